/*
 * Stand-in for Google Maps' camera updates.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current) {
                return position;
            }
        };
    }

    /** Centres the camera on the bounds, keeping its zoom and tilt. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current) {
                return new CameraPosition(bounds.getCenter(), current.zoom, current.tilt);
            }
        };
    }
}
