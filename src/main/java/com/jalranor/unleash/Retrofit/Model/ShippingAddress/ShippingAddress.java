/*
 * Setters fill an address before it is sent, and getters read one back after Gson parses the list.
 * Gson writes and reads each field under the JSON name in its annotation. The Java names keep the
 * JSON's underscores, as in address_line1.
 */
package com.jalranor.unleash.Retrofit.Model.ShippingAddress;

import com.google.gson.annotations.SerializedName;

/**
 * A shipping address, sent when added and read back in the address list.
 */
public class ShippingAddress {

    @SerializedName(value = "name") String name;
    @SerializedName(value = "address_line1") String address_line1;
    @SerializedName(value = "address_line2") String address_line2;
    @SerializedName(value = "city") String city;
    @SerializedName(value = "state") String state;
    @SerializedName(value = "zip") String zip;
    @SerializedName(value = "landmark") String landmark;
    /**
     * Latitude and longitude are kept as strings, as in the JSON, with no parsing or range check
     * here.
     */
    @SerializedName(value = "lat") String lat;
    @SerializedName(value = "lon") String lon;
    /**
     * phone has a setter but no getter, so it goes into the request body but cannot be read back
     * from a parsed address through this class.
     */
    @SerializedName(value = "phone") String phone;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setAddress_line1(String address_line1) {
        this.address_line1 = address_line1;
    }

    public String getAddress_line1() {
        return address_line1;
    }

    public void setAddress_line2(String address_line2) {
        this.address_line2 = address_line2;
    }

    public String getAddress_line2() {
        return address_line2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getZip() {
        return zip;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLat() {
        return lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLon() {
        return lon;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
