/*
 * One error entry from a server response, read by Gson from the FriendlyMessage, Message and Code
 * keys. Lombok adds getters, equality and toString, but no setters.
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
public class ErrorMessage implements Serializable {
    /**
     * The JSON key "FriendlyMessage" fills friendlyMessage, so the getter is getFriendlyMessage().
     */
    @SerializedName("FriendlyMessage")
    private String friendlyMessage;

    @SerializedName("Message")
    private String message;

    /**
     * The code is boxed, so it stays null when the key is absent.
     */
    @SerializedName("Code")
    private Integer code;
}
