/*
 * Stand-in for Google Maps' map fragment: a plain grey area that hands its map to the ready
 * callback once the fragment has its view.
 */
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> callbacks = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : callbacks) {
            callback.onMapReady(map);
        }
        callbacks.clear();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (getView() != null) {
            callback.onMapReady(map);
        } else {
            callbacks.add(callback);
        }
    }
}
