package com.jalranor.unleash.Retrofit.Model.Inbox;

import com.google.a.a.c_2;

import java.io.Serializable;

/**
 * Inbox payload for a boarding booking. The JSON key in each annotation, not the field name,
 * decides what gets filled. Serializable so it can be passed between screens.
 */
public class InboxBoarding implements Serializable {

    @c_2(a = "amount")
    int amount;

    @c_2(a = "fromDate")
    String fromDate;

    @c_2(a = "toDate")
    String toDate;

    @c_2(a = "petType")
    String petType;

    @c_2(a = "updatedAt")
    double updatedAt;

    @c_2(a = "paymentID")
    String paymentID;

    @c_2(a = "ownerNumber")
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
