package com.lanrolin.activities.common.net_objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class ErrorMessage implements Serializable {
    /**
     * The JSON key "FriendlyMessage" fills friendMessage, so the getter is getFriendMessage().
     */
    @SerializedName("FriendlyMessage")
    private String friendMessage;

    @SerializedName("Message")
    private String message;

    @SerializedName("Code")
    private Integer code;
}
