package com.jalranor.unleash.Retrofit.Model.VerifyOTP;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that checks the OTP sent to an e-mail address.
 */
public class VerifyOtp {

    @SerializedName(value = "email") String email;
    @SerializedName(value = "otp") int otp;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setOtp(int otp) {
        this.otp = otp;
    }
}
