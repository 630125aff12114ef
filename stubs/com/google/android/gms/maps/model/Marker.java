// Stand-in for the Google Maps SDK (Google Play services), which no usable package serves here:
// keeps the position, title and icon the app gives a marker.
package com.google.android.gms.maps.model;

public class Marker {

    private final LatLng position;
    private final String title;
    private BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
