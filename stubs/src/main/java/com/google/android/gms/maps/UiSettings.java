/*
 * Stand-in for Google Maps' map controls.
 */
package com.google.android.gms.maps;

public class UiSettings {

    boolean myLocationButtonEnabled;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
