/*
 * Gson target for a response whose data array lists ShippingAddress entries; getData returns the
 * list, or null if absent.
 */
package com.jalranor.unleash.Retrofit.Model.ShippingAddress;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AddressResponse {
    @SerializedName(value = "data")
    ArrayList<ShippingAddress> data;

    public AddressResponse() {
    }

    public ArrayList<ShippingAddress> getData() {
        return data;
    }
}
