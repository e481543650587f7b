/*
 * Innermost object of the sign-up reply, holding only the userId string.
 */
package com.jalranor.unleash.Retrofit.Model.SignUp;

import com.google.gson.annotations.SerializedName;

public class SignUpDataParams {

    @SerializedName(value = "userId") String userId;

    public SignUpDataParams() {
    }

    public String getUserId() {
        return userId;
    }
}
