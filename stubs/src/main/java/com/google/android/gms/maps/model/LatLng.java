/*
 * Stand-in for Google Maps' point, for the map stand-in (Maps needs Google Play services).
 */
package com.google.android.gms.maps.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
