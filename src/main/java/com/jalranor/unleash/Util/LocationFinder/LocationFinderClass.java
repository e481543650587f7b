/*
 * The constructor does all the work: for each enabled provider it passes that provider's last
 * known fix, if there is one, to onLocationChanged and then registers this object for updates.
 * onLocationChanged forwards latitude and longitude to the listener, while the three status
 * callbacks do nothing. The registration stays until something removes this listener from the
 * LocationManager.
 */
package com.jalranor.unleash.Util.LocationFinder;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Hands the location fixes of Android's location service to its listener, starting with the last
 * known fix. The caller holds the location permission before making one.
 */
public class LocationFinderClass implements LocationListener {

    private final LocationFinderListener listener;

    @SuppressWarnings("MissingPermission")
    public LocationFinderClass(Context context, LocationFinderListener listener) {
        this.listener = listener;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // With several providers enabled, the listener can get several cached fixes in a row, one
        // per provider, in the order getProviders returns them.
        for (String provider : locationManager.getProviders(true)) {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                onLocationChanged(last);
            }
            // Asks each provider for updates no more than about 10000 ms apart and only after a
            // move of at least 10 metres; each provider reports on its own.
            locationManager.requestLocationUpdates(provider, 10000, 10, this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        listener.locationChanged(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
