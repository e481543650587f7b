/*
 * A body pairing a user id with a push token; Gson sends the id as "user_id", as the annotation
 * names it.
 */
package com.jalranor.unleash.Retrofit.Model.Token;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that stores the user's push token.
 */
public class Token {

    @SerializedName(value = "user_id") String user_id;
    @SerializedName(value = "token") String token;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
