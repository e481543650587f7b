/*
 * Read-only Gson model for one boarding record. Fields are filled from the JSON keys in their
 * annotations and read back through getters, and Serializable lets the whole object be carried
 * through Java serialization.
 */
package com.jalranor.unleash.Retrofit.Model.Inbox;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InboxBoarding implements Serializable {

    /**
     * Gson reads this as an int, so a missing key gives 0, and a fractional number such as 12.5
     * makes parsing fail.
     */
    @SerializedName(value = "amount")
    int amount;

    @SerializedName(value = "fromDate")
    String fromDate;

    @SerializedName(value = "toDate")
    String toDate;

    @SerializedName(value = "petType")
    String petType;

    @SerializedName(value = "updatedAt")
    double updatedAt;

    @SerializedName(value = "paymentID")
    String paymentID;

    @SerializedName(value = "ownerNumber")
    String ownerNumber;

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getPetType() {
        return petType;
    }

    public double getUpdatedAt() {
        return updatedAt;
    }

    public String getPaymentID() {
        return paymentID;
    }

    public String getOwnerNumber() {
        return ownerNumber;
    }

    public int getAmount() {
        return amount;
    }
}
