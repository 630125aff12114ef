package com.example.ali.betacentral;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Moves a stored station's point: the map shows a marker at the current point, and a tap hands
 * the new point, and the form's text, back to a new EditStateActivity.
 */
public class MapseditActivity extends FragmentActivity implements OnMapReadyCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // EditStateActivity always sends both coordinates, falling back to its default point.
        LatLng point = new LatLng(Double.parseDouble(getIntent().getStringExtra("latitude")),
                Double.parseDouble(getIntent().getStringExtra("longitude")));
        // Both coordinates must be present and numeric, or parseDouble throws before the marker is
        // drawn. The marker only shows the old point; a tap does not move it.
        googleMap.addMarker(new MarkerOptions().position(point).title(getIntent().getStringExtra("mahalNasbDastgah_ETX2")));

        // One tap anywhere picks the new point and closes this screen.
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // EditStateActivity reads its fields from the extras without the "2".
                Intent intent = new Intent(MapseditActivity.this, EditStateActivity.class);
                // The key names swap here. This screen reads the "2" keys and writes the plain
                // ones, which is the reverse of MapsaddActivity.
                intent.putExtra("mahalNasbDastgah_ETX", getIntent().getStringExtra("mahalNasbDastgah_ETX2"));
                intent.putExtra("shomaresimkart_ETX", getIntent().getStringExtra("shomaresimkart_ETX2"));
                intent.putExtra("ramzOborDastgah_ETX", getIntent().getStringExtra("ramzOborDastgah_ETX2"));
                intent.putExtra("formolBarseSharg_ETX", getIntent().getStringExtra("formolBarseSharg_ETX2"));
                intent.putExtra("longitude", Double.toString(latLng.longitude));
                intent.putExtra("latitude", Double.toString(latLng.latitude));
                startActivity(intent);
                finish();
            }
        });
    }
}
