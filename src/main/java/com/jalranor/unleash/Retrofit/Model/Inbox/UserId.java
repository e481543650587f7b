/*
 * Request body carrying one user_id. With Gson's default settings an unset id is omitted, giving
 * {}.
 */
package com.jalranor.unleash.Retrofit.Model.Inbox;

import com.google.gson.annotations.SerializedName;

public class UserId {

    @SerializedName(value = "user_id")
    String user_id;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
