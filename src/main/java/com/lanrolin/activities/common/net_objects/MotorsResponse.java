/*
 * Generic response envelope: a payload of type T, a list of errors, a validity flag and an untyped
 * alert object.
 */
package com.lanrolin.activities.common.net_objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class MotorsResponse<T> implements Serializable {

    /**
     * T is erased at runtime, so Gson needs the full generic type to parse data as T.
     */
    @SerializedName("Data")
    private T data;

    @SerializedName("ErrorMessages")
    private List<ErrorMessage> errorMessages;

    /**
     * Primitive, so it reads false when the key is absent.
     */
    @SerializedName("IsValid")
    private boolean valid;

    @SerializedName("AppAlert")
    private Object appAlert;
}
