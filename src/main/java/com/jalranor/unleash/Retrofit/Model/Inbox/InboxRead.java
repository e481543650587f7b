package com.jalranor.unleash.Retrofit.Model.Inbox;

import com.google.a.a.c_2;

/**
 * Request body that carries only the id of an inbox item.
 */
public class InboxRead {

    @c_2(a = "id")
    String id;

    public void setId(String id) {
        this.id = id;
    }
}
