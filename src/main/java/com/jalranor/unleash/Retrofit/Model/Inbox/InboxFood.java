package com.jalranor.unleash.Retrofit.Model.Inbox;

import com.google.a.a.c_2;

import java.io.Serializable;

/**
 * Inbox payload for a food order. Meal fields arrive here as strings, while PetFood sends the same
 * keys as ints, so the two shapes differ by direction.
 */
public class InboxFood implements Serializable {

    @c_2(a = "address")
    String address;

    @c_2(a = "frequency")
    String frequency;

    @c_2(a = "meal_options")
    String meal_options;

    @c_2(a = "meal_proportions")
    String meal_proportions;

    @c_2(a = "meal_toppings")
    String meal_toppings;

    /**
     * A double keeps fractional or large numeric timestamps intact.
     */
    @c_2(a = "updatedAt")
    double updatedAt;

    @c_2(a = "paymentID")
    String paymentID;

    @c_2(a = "amount")
    int amount;

    public String getAddress() {
        return address;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getMeal_options() {
        return meal_options;
    }

    public String getMeal_proportions() {
        return meal_proportions;
    }

    public String getMeal_toppings() {
        return meal_toppings;
    }

    public double getUpdatedAt() {
        return updatedAt;
    }

    public String getPaymentID() {
        return paymentID;
    }

    public int getAmount() {
        return amount;
    }
}
