/*
 * Read-only Gson model for one food record, mapping each annotated JSON key onto a field that has
 * a getter. Serializable lets the parsed object travel through Java serialization.
 */
package com.jalranor.unleash.Retrofit.Model.Inbox;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InboxFood implements Serializable {

    @SerializedName(value = "address")
    String address;

    @SerializedName(value = "frequency")
    String frequency;

    /**
     * The meal fields are Strings here, though PetFood sends them as ints. Gson's String reading
     * also accepts a JSON number, so a value of 2 arrives as "2".
     */
    @SerializedName(value = "meal_options")
    String meal_options;

    @SerializedName(value = "meal_proportions")
    String meal_proportions;

    @SerializedName(value = "meal_toppings")
    String meal_toppings;

    @SerializedName(value = "updatedAt")
    double updatedAt;

    @SerializedName(value = "paymentID")
    String paymentID;

    @SerializedName(value = "amount")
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
