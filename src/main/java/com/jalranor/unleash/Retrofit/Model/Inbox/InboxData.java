/*
 * Gson fills each field from the server's JSON under the name in its annotation, and the getters
 * hand the values back unchanged. setRead is the only setter, so a screen can mark an item read on
 * this object alone. Each nested payload field stays null when the JSON has no object under its
 * name.
 */
package com.jalranor.unleash.Retrofit.Model.Inbox;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One inbox item: a booking of the type named in "type", with the payload of that type in its own
 * object. Serializable so that it travels to InboxDetailActivity in an Intent.
 */
public class InboxData implements Serializable {

    /**
     * The server's own id for this item, read from "_id", kept apart from bookingId.
     */
    @SerializedName(value = "_id") String id;
    @SerializedName(value = "type") String type;
    @SerializedName(value = "bookingId") String bookingId;
    @SerializedName(value = "businessName") String businessName;
    @SerializedName(value = "address") String address;
    /**
     * Coordinates are kept as the strings the JSON gives; nothing here parses or checks them.
     */
    @SerializedName(value = "latitude") String latitude;
    @SerializedName(value = "longitude") String longitude;
    /**
     * A primitive, so an item whose JSON lacks "updatedAt" reads 0 here rather than null.
     */
    @SerializedName(value = "updatedAt") long updatedAt;
    /**
     * Named read in Java but "isRead" in the JSON; it stays false when the JSON leaves it out.
     */
    @SerializedName(value = "isRead") boolean read;
    @SerializedName(value = "shouldProcessPayment") boolean shouldProcessPayment;
    @SerializedName(value = "appointmentData") InboxAppointment appointmentData;
    @SerializedName(value = "foodData") InboxFood foodData;
    @SerializedName(value = "boardingData") InboxBoarding boardingData;
    @SerializedName(value = "relocationData") InboxRelocation relocationData;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Changes only this object; nothing here sends the new state to the server.
     */
    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isShouldProcessPayment() {
        return shouldProcessPayment;
    }

    public InboxAppointment getAppointmentData() {
        return appointmentData;
    }

    public InboxFood getFoodData() {
        return foodData;
    }

    public InboxBoarding getBoardingData() {
        return boardingData;
    }

    public InboxRelocation getRelocationData() {
        return relocationData;
    }
}
