/*
 * Request body for a password reset; Gson serialises the email set here under the "email" key.
 */
package com.jalranor.unleash.Retrofit.Model.ForgotPassword;

import com.google.gson.annotations.SerializedName;

public class ForgotPassword {
    @SerializedName(value = "email")
    String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
