package com.jalranor.unleash.Util.LocationFinder;

/**
 * Told of each location fix.
 */
public interface LocationFinderListener {
    void locationChanged(Double latitude, Double longitude);
}
