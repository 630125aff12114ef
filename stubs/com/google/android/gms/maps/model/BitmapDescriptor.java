// Stand-in for the Google Maps SDK (Google Play services), which no usable package serves here:
// names the drawable resource a marker is drawn with.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
