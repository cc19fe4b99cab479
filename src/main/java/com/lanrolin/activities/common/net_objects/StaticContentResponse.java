/*
 * Carries one text body that Gson reads from the "Body" key of a static content response.
 */
package com.lanrolin.activities.common.net_objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class StaticContentResponse implements Serializable {

    @SerializedName("Body")
    private String body;
}
