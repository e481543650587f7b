package com.jalranor.unleash.Retrofit.Model.Inbox;

import com.google.a.a.c_2;

/**
 * Request body that carries only user_id.
 */
public class UserId {

    @c_2(a = "user_id")
    String user_id;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
