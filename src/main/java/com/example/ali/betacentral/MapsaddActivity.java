/*
 * Waits for the map to load, then turns the first tap on it into a new add-station form: the four
 * strings typed before the map opened go back under renamed keys, together with the tapped point,
 * and the map screen closes.
 */
package com.example.ali.betacentral;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

/**
 * Picks a new station's point on the map: a tap hands the point, and the text typed before the
 * map opened, back to a new AddstateActivity.
 */
public class MapsaddActivity extends FragmentActivity implements OnMapReadyCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map loads asynchronously, so onMapReady runs later; until then no tap listener is
        // set and taps do nothing.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // AddstateActivity restores its fields from the "...2" extras.
                Intent intent = new Intent(MapsaddActivity.this, AddstateActivity.class);
                // A key that the opening intent lacks gives null here, and the new form receives
                // that null under its "...2" key.
                intent.putExtra("mahalNasbDastgah_ETX2", getIntent().getStringExtra("mahalNasbDastgah_ETX"));
                intent.putExtra("shomaresimkart_ETX2", getIntent().getStringExtra("shomaresimkart_ETX"));
                intent.putExtra("ramzOborDastgah_ETX2", getIntent().getStringExtra("ramzOborDastgah_ETX"));
                intent.putExtra("formolBarseSharg_ETX2", getIntent().getStringExtra("formolBarseSharg_ETX"));
                // Coordinates travel as decimal text, not doubles, e.g. 51.38 becomes "51.38";
                // MapseditActivity reads the same pair back with Double.parseDouble.
                intent.putExtra("longitude", Double.toString(latLng.longitude));
                intent.putExtra("latitude", Double.toString(latLng.latitude));
                startActivity(intent);
                // Finishing removes the map from the back stack, so Back from the new form does
                // not return to it.
                finish();
            }
        });
    }
}
