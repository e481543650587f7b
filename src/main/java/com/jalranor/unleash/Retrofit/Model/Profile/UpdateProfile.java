/*
 * A write-only body with no getters: Gson sends each field under its annotated name, and String
 * fields never set stay null.
 */
package com.jalranor.unleash.Retrofit.Model.Profile;

import com.google.gson.annotations.SerializedName;

/**
 * Request body with the profile fields the user edits.
 */
public class UpdateProfile {

    @SerializedName(value = "id") String id;
    @SerializedName(value = "name") String name;
    @SerializedName(value = "email") String email;
    @SerializedName(value = "number") String number;
    @SerializedName(value = "city") String city;
    /**
     * A primitive, so a notification flag that was never set is sent as false rather than left out
     * like the null String fields.
     */
    @SerializedName(value = "notification") boolean notification;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setNotification(boolean notification) {
        this.notification = notification;
    }
}
