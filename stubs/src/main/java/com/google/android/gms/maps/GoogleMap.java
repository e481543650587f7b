/*
 * Stand-in for a Google map, which needs Google Play services: it draws no map, but keeps the
 * camera's position; moving the camera sets it and tells the camera-change listener.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class GoogleMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2, 0);
    private OnCameraChangeListener listener;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.listener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.apply(cameraPosition);
        if (listener != null) {
            listener.onCameraChange(cameraPosition);
        }
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }
}
