/*
 * Shows each station that has coordinates as a marker on a Google map, with an icon chosen from
 * its latest recorded state. onCreate only requests the map. onMapReady then reads the stations
 * from statename.DB and, for each station, looks up its records in state.DB by name to pick the
 * marker icon.
 */
package com.example.ali.betacentral;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {
    public DBHandler dbHandler;
    private GoogleMap mMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map loads asynchronously; onMapReady is called once it is ready, and all markers are
        // added there.
        mapFragment.getMapAsync(this);


    }

    @Override
    public void onMapReady(GoogleMap googleMap) {


        mMap = googleMap;

        DBHandler db = new DBHandler(MapsActivity.this, "statename.DB", null, 1);
        List<CenterModel> model = db.getModelFrom_statename_formaps();

        if (model.size() > 0) {
            for (int i = 0; i < model.size(); i++) {

                // Stations with an empty longitude or latitude string are skipped; any other
                // non-numeric text makes parseDouble throw.
                if (!model.get(i).getTol().equals("") && !model.get(i).getArz().equals("")) {
                    String markerName = model.get(i).getStateName();
                    String shomarstate=model.get(i).getShomaresimkart();
                    String tol = model.get(i).getTol();
                    String arz = model.get(i).getArz();
                    // LatLng takes latitude first, so arz is used as latitude and tol as
                    // longitude.
                    LatLng maeker=new LatLng(Double.parseDouble(arz), Double.parseDouble(tol));


                    // A second database, state.DB, holds the recorded states for each station
                    // name.
                    DBHandler db3 = new DBHandler(MapsActivity.this, "state.DB", null, 1);
                    List<CenterModel> modelcolor = db3.getModelFrom_state(markerName);
                    if (modelcolor.size()>0)
                    {
                        // The last record returned sets the color: red, yellow and blue each get
                        // their own icon, and any other value adds no marker at all.
                        String color = modelcolor.get(modelcolor.size()-1).getColor().toString();
                        if (color.equals("red"))mMap.addMarker(new MarkerOptions().position(maeker).title(markerName)).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.red_key_map));
                    else  if (color.equals("yellow"))mMap.addMarker(new MarkerOptions().position(maeker).title(markerName)).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.yellow_key_map));
                     else   if (color.equals("blue"))mMap.addMarker(new MarkerOptions().position(maeker).title(markerName)).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.blue_key_map));
                    }
                   else
                    {
                        // A station with no records at all gets the gray icon.
                        mMap.addMarker(new MarkerOptions().position(maeker).title(markerName)).setIcon(BitmapDescriptorFactory.fromResource(R.drawable.gray_key_map));
                    }
                }
            }
        }
    }
}
