package com.jalranor.unleash.Retrofit.Model.ForgotPassword;

import com.google.a.a.c_2;

/**
 * Request body; only the email field is sent, and it stays null until setEmail is called.
 */
public class ForgotPassword {
    @c_2(a = "email")
    String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
