/*
 * Write-only request body for a food order: callers fill it through setters, and Gson serializes
 * each field under its annotated key. It has no getters, so its values leave the object only
 * through serialization.
 */
package com.jalranor.unleash.Retrofit.Model.PetFood;

import com.google.gson.annotations.SerializedName;

public class PetFood {

    @SerializedName(value = "pet_id")
    String pet_id;

    @SerializedName(value = "user_id")
    String user_id;

    @SerializedName(value = "address")
    String address;

    /**
     * Primitive fields are always written, even if never set. With no setLatitude call the JSON
     * carries "latitude": 0.0, whereas an unset String such as address is left out under Gson's
     * default settings.
     */
    @SerializedName(value = "latitude")
    double latitude;

    @SerializedName(value = "longitude")
    double longitude;

    @SerializedName(value = "frequency")
    int frequency;

    @SerializedName(value = "meal_options")
    int meal_options;

    @SerializedName(value = "meal_proportions")
    int meal_proportions;

    @SerializedName(value = "meal_toppings")
    int meal_toppings;


    public void setPet_id(String pet_id) {
        this.pet_id = pet_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setMeal_options(int meal_options) {
        this.meal_options = meal_options;
    }

    public void setMeal_proportions(int meal_proportions) {
        this.meal_proportions = meal_proportions;
    }

    public void setMeal_toppings(int meal_toppings) {
        this.meal_toppings = meal_toppings;
    }
}
