// Stand-in for the Google Maps SDK (Google Play services), which no usable package serves here:
// draws nothing; it keeps the markers the app adds and hands a tap to the app's click listener.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final List<Marker> markers = new ArrayList<>();
    private OnMapClickListener onMapClickListener;

    public Marker addMarker(MarkerOptions options) {
        // No position check here; the SDK's addMarker throws IllegalArgumentException when the
        // position is missing.
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return markers;
    }

    /** A tap on the map at the given point, as the user's finger would give it. */
    public void click(LatLng latLng) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(latLng);
        }
    }
}
