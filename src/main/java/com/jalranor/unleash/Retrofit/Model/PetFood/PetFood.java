package com.jalranor.unleash.Retrofit.Model.PetFood;

import com.google.a.a.c_2;

/**
 * Request body for a food order. It has setters but no getters, so it is only ever sent.
 */
public class PetFood {

    @c_2(a = "pet_id")
    String pet_id;

    @c_2(a = "user_id")
    String user_id;

    @c_2(a = "address")
    String address;

    /**
     * Primitive doubles default to 0 when unset, so a missing location goes out as 0,0 instead of
     * being left out.
     */
    @c_2(a = "latitude")
    double latitude;

    @c_2(a = "longitude")
    double longitude;

    /**
     * These meal fields are ints here but arrive as strings in InboxFood. Unset values go out as
     * 0.
     */
    @c_2(a = "frequency")
    int frequency;

    @c_2(a = "meal_options")
    int meal_options;

    @c_2(a = "meal_proportions")
    int meal_proportions;

    @c_2(a = "meal_toppings")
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
