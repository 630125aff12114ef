/*
 * Provides a form for adding a device site: name, SIM number, device password, charge formula and
 * coordinates. Fields are prefilled from intent extras, and the longitude and latitude extras fill
 * the two coordinate fields. The map button hands the current texts to MapsaddActivity and closes
 * this screen. Save requires the first three fields, copies every field into a CenterModel,
 * inserts it through DBHandler into "statename.DB", and returns to MainActivity. Back and cancel
 * also return to MainActivity.
 */
package com.example.ali.betacentral;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class AddstateActivity extends Activity {




    /**
     * Opened in onCreate on "statename.DB", version 1, and used only by the save button.
     */
    public DBHandler dbHandler;



    /**
     * Replaces the default back behaviour so leaving always starts MainActivity rather than just
     * popping this screen.
     */
    @Override
    public void onBackPressed() {
        backButtonHandler();
    }


    public void backButtonHandler() {
        Intent intent = new Intent(AddstateActivity.this,MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addstate);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Either extra may be absent. The values are shown as text and are never parsed as
        // numbers.
        String longitude = getIntent().getStringExtra("longitude");
        String latitude = getIntent().getStringExtra("latitude");

        TextView nameestgaht_TXT = findViewById(R.id.nameestgaht_TXT);
        TextView shomaresimkart_TXT = findViewById(R.id.shomaresimkart_TXT);
        TextView ramzObourDastgah_TXT = findViewById(R.id.ramzObourDastgah_TXT);
        TextView formolBarresiSharj_TXT = findViewById(R.id.formolBarresiSharj_TXT);
        TextView mokhtasat_TXT = findViewById(R.id.mokhtasat_TXT);

        final EditText mahalNasbDastgah_ETX = findViewById(R.id.mahalNasbDastgah_ETX);
        final EditText shomaresimkart_ETX = findViewById(R.id.shomaresimkart_ETX);
        final EditText ramzOborDastgah_ETX = findViewById(R.id.ramzOborDastgah_ETX);
        final EditText formolBarseSharg_ETX = findViewById(R.id.formolBarseSharg_ETX);
        final EditText tol_ETX = findViewById(R.id.tol_ETX);
        final EditText arz_ETX = findViewById(R.id.arz_ETX);
        // The keys read here end in "2", unlike the keys the map button writes, so the two sets of
        // names are not interchangeable.
        mahalNasbDastgah_ETX.setText(getIntent().getStringExtra("mahalNasbDastgah_ETX2"));
        shomaresimkart_ETX.setText(getIntent().getStringExtra("shomaresimkart_ETX2"));
        ramzOborDastgah_ETX.setText(getIntent().getStringExtra("ramzOborDastgah_ETX2"));
        formolBarseSharg_ETX.setText(getIntent().getStringExtra("formolBarseSharg_ETX2"));

        Button saveState_BTN = findViewById(R.id.saveState_BTN);
        Button cancell_BTN = findViewById(R.id.cancell_BTN);
        Button mapAdd_BTN = findViewById(R.id.mapAdd_BTN);

        ImageView clear_mahalNasb_BTN = findViewById(R.id.clear_mahalNasb_BTN);
        ImageView clear_shomareSimkart_BTN = findViewById(R.id.clear_shomareSimkart_BTN);
        ImageView clear_ramzObourDastgah_BTN = findViewById(R.id.clear_ramzObourDastgah_BTN);
        ImageView clear_formolBarseiSharg_BTN = findViewById(R.id.clear_formolBarseiSharg_BTN);

        //set Font
        Typeface yekan = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");
        nameestgaht_TXT.setTypeface(yekan);
        shomaresimkart_TXT.setTypeface(yekan);
        ramzObourDastgah_TXT.setTypeface(yekan);
        formolBarresiSharj_TXT.setTypeface(yekan);
        mokhtasat_TXT.setTypeface(yekan);

        mahalNasbDastgah_ETX.setTypeface(yekan);
        shomaresimkart_ETX.setTypeface(yekan);
        ramzOborDastgah_ETX.setTypeface(yekan);
        formolBarseSharg_ETX.setTypeface(yekan);
        tol_ETX.setTypeface(yekan);
        arz_ETX.setTypeface(yekan);

        cancell_BTN.setTypeface(yekan);
        saveState_BTN.setTypeface(yekan);

       tol_ETX.setText(longitude);
        arz_ETX.setText(latitude);
        //for save states
        dbHandler = new DBHandler(this, "statename.DB", null, 1);
        // One instance is reused. Each save overwrites the six fields it sets before inserting,
        // and the remaining fields stay null.
        final CenterModel centerModel = new CenterModel();

        mapAdd_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen closes before the map opens, so the typed text survives only through
                // the extras added below.
                finish();
                Intent intent = new Intent(AddstateActivity.this, MapsaddActivity.class);
                intent.putExtra("mahalNasbDastgah_ETX",mahalNasbDastgah_ETX.getText().toString() );
                intent.putExtra("shomaresimkart_ETX", shomaresimkart_ETX.getText().toString());
                intent.putExtra("ramzOborDastgah_ETX", ramzOborDastgah_ETX.getText().toString());
                intent.putExtra("formolBarseSharg_ETX", formolBarseSharg_ETX.getText().toString());
                startActivity(intent);
            }
        });

        clear_shomareSimkart_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shomaresimkart_ETX.setText("");
            }
        });
        clear_formolBarseiSharg_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                formolBarseSharg_ETX.setText("");
            }
        });
        clear_mahalNasb_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mahalNasbDastgah_ETX.setText("");
            }
        });
        clear_ramzObourDastgah_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ramzOborDastgah_ETX.setText("");
            }
        });
        cancell_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(AddstateActivity.this,MainActivity.class);
                startActivity(intent1);
                finish();
            }
        });

        saveState_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the site name, SIM number and device password are required. An empty
                // formula or empty coordinates are still saved.
                if((mahalNasbDastgah_ETX.getText().toString().equals("")==false) && (shomaresimkart_ETX.getText().toString().equals("")==false) && (ramzOborDastgah_ETX.getText().toString().equals("")==false)) {

                    centerModel.setStateName(mahalNasbDastgah_ETX.getText().toString());
                    centerModel.setShomaresimkart(shomaresimkart_ETX.getText().toString());
                    centerModel.setRamzobordastgah(ramzOborDastgah_ETX.getText().toString());
                    centerModel.setFormolbaresisharj(formolBarseSharg_ETX.getText().toString());
                    centerModel.setTol(tol_ETX.getText().toString());
                    centerModel.setArz(arz_ETX.getText().toString());
                    dbHandler.insert_statename(centerModel);
                    // After inserting, this screen is closed and MainActivity is started fresh
                    // rather than returned to.
                    finish();
                    Intent intent = new Intent(AddstateActivity.this, MainActivity.class);
                    startActivity(intent);
                }else{
                    // When any required field is empty, a toast is shown and nothing is saved.
                    Toast.makeText(AddstateActivity.this, "لطفْ فیلد های بالا را پر کنید!", Toast.LENGTH_LONG).show();
                }

            }
        });

    }
}
