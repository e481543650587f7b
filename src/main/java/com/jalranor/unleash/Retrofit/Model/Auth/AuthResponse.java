package com.jalranor.unleash.Retrofit.Model.Auth;

import com.google.a.a.c_2;

public class AuthResponse {
    @c_2(a = "data") AuthData data;
    /**
     * The key is spelled "suceess" to match the server's JSON; renaming it makes success always
     * false.
     */
    @c_2(a = "suceess") boolean success;

    public boolean isSuccess() {
        return success;
    }

    public AuthData getData() {
        return data;
    }
}
