/*
 * A write-only registration body: each setter fills one field, Gson sends it under its annotated
 * name, and fields never set stay null.
 */
package com.jalranor.unleash.Retrofit.Model.SignUp;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that registers a new user.
 */
public class SignUp {

    @SerializedName(value = "name") String name;
    @SerializedName(value = "email") String email;
    @SerializedName(value = "password") String password;
    @SerializedName(value = "number") String number;
    /**
     * osType and token travel with the account details; the class gives neither a default, so the
     * caller sets both.
     */
    @SerializedName(value = "osType") String osType;
    @SerializedName(value = "token") String token;

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
