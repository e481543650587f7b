/*
 * Response wrapper exposing the server's "message" text, which is null when the key is absent.
 */
package com.jalranor.unleash.Retrofit.Model;

import com.google.gson.annotations.SerializedName;

public class Message {
    @SerializedName(value = "message") String message;

    public String getMessage() {
        return message;
    }
}
