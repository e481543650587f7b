package com.jalranor.unleash.Retrofit.Model;

import com.google.a.a.c_2;

/**
 * Request body that carries a single "id" field.
 */
public class ID {
    @c_2(a = "id") String id;

    public void setId(String id) {
        this.id = id;
    }
}
