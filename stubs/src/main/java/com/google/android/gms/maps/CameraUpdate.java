/*
 * Stand-in for Google Maps' camera update: the position the camera moves to from the current one.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraUpdate {

    abstract CameraPosition apply(CameraPosition current);
}
