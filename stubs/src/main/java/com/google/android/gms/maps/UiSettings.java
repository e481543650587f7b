/*
 * Stand-in for Google Maps' map controls: there is no map to control.
 */
package com.google.android.gms.maps;

public class UiSettings {

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
