package com.jalranor.unleash.Retrofit.Model.Auth;

import com.google.a.a.c_2;

/**
 * Login request carrying the push token, user id and OS type.
 */
public class AuthLogin {
    @c_2(a = "token") String token;
    @c_2(a = "userId") String userId;
    @c_2(a = "osType") String osType;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
