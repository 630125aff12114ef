// Stand-in for the Google Maps SDK (Google Play services), which no usable package serves here:
// a support Fragment with an empty view in place of the map, handing its one GoogleMap to the app.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // Runs the callback at once; the SDK runs it later.
        callback.onMapReady(map);
    }

    public GoogleMap getMap() {
        return map;
    }
}
