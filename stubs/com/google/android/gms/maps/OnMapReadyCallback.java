// Stand-in for the Google Maps SDK (Google Play services), which no usable package serves here:
// only the members the app calls, so that its map screens run without a device.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
