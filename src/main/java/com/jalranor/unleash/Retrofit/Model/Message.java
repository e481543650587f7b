package com.jalranor.unleash.Retrofit.Model;

import com.google.a.a.c_2;

/**
 * Response that carries a single "message" string.
 */
public class Message {
    @c_2(a = "message") String message;

    public String getMessage() {
        return message;
    }
}
