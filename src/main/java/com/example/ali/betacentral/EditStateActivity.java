/*
 * Lets the user edit one stored station record: the fields are prefilled from intent extras, and
 * the save button writes them back through DBHandler.Update_StateName before returning to
 * MainActivity. The map button closes this screen and passes the current text, plus coordinates,
 * to MapseditActivity under the same field keys with a "2" suffix. Cancel, back and a successful
 * save each start MainActivity and finish this activity. Each of the four clear icons empties one
 * text field.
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

public class EditStateActivity extends Activity {
    /**
     * Opened on "statename.DB" with version 1 in onCreate; the save handler opens its own
     * DBHandler on the same database name rather than using this field.
     */
    public DBHandler dbHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_state);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        final TextView nameestgaht_TXT = findViewById(R.id.nameestgaht_TXT);
        final TextView shomaresimkart_TXT = findViewById(R.id.shomaresimkart_TXT);
        final TextView ramzObourDastgah_TXT = findViewById(R.id.ramzObourDastgah_TXT);
        final TextView formolBarresiSharj_TXT = findViewById(R.id.formolBarresiSharj_TXT);
        final TextView mokhtasat_TXT = findViewById(R.id.mokhtasat_TXT);
        final TextView edit_TXT = findViewById(R.id.edit_TXT);

        final EditText mahalNasbDastgah_ETX = findViewById(R.id.mahalNasbDastgah_ETX);
        final EditText shomaresimkart_ETX = findViewById(R.id.shomaresimkart_ETX);
        final EditText ramzOborDastgah_ETX = findViewById(R.id.ramzOborDastgah_ETX);
        final EditText formolBarseSharg_ETX = findViewById(R.id.formolBarseSharg_ETX);
        final EditText tol_ETX = findViewById(R.id.tol_ETX);
        final EditText arz_ETX = findViewById(R.id.arz_ETX);

        // Each field is filled from the extra of the same key, except the coordinate fields:
        // tol_ETX reads "longitude" and arz_ETX reads "latitude". A missing extra gives null,
        // which leaves the field empty.
        mahalNasbDastgah_ETX.setText(getIntent().getStringExtra("mahalNasbDastgah_ETX"));
        // Captured once at launch, so the update call later receives the name as it was before any
        // edit, alongside the new field values.
        final String name = getIntent().getStringExtra("mahalNasbDastgah_ETX");
        shomaresimkart_ETX.setText(getIntent().getStringExtra("shomaresimkart_ETX"));
        ramzOborDastgah_ETX.setText(getIntent().getStringExtra("ramzOborDastgah_ETX"));
        formolBarseSharg_ETX.setText(getIntent().getStringExtra("formolBarseSharg_ETX"));
        tol_ETX.setText(getIntent().getStringExtra("longitude"));
        arz_ETX.setText(getIntent().getStringExtra("latitude"));

        final Button saveState_BTN = findViewById(R.id.saveState_BTN);
        final Button cancell_BTN = findViewById(R.id.cancell_BTN);
        final Button mapAdd_BTN = findViewById(R.id.mapAdd_BTN);

        final ImageView clear_mahalNasb_BTN = findViewById(R.id.clear_mahalNasb_BTN);
        final ImageView clear_shomareSimkart_BTN = findViewById(R.id.clear_shomareSimkart_BTN);
        final ImageView clear_ramzObourDastgah_BTN = findViewById(R.id.clear_ramzObourDastgah_BTN);
        final ImageView clear_formolBarseiSharg_BTN = findViewById(R.id.clear_formolBarseiSharg_BTN);

        // The font is loaded from the app's assets and applied to the labels, the inputs and the
        // cancel and save buttons; the map button keeps its default font.
        Typeface yekan = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");

        nameestgaht_TXT.setTypeface(yekan);
        shomaresimkart_TXT.setTypeface(yekan);
        ramzObourDastgah_TXT.setTypeface(yekan);
        formolBarresiSharj_TXT.setTypeface(yekan);
        mokhtasat_TXT.setTypeface(yekan);
        edit_TXT.setTypeface(yekan);
        mahalNasbDastgah_ETX.setTypeface(yekan);
        shomaresimkart_ETX.setTypeface(yekan);
        ramzOborDastgah_ETX.setTypeface(yekan);
        formolBarseSharg_ETX.setTypeface(yekan);
        tol_ETX.setTypeface(yekan);
        arz_ETX.setTypeface(yekan);
        cancell_BTN.setTypeface(yekan);
        saveState_BTN.setTypeface(yekan);

        dbHandler = new DBHandler(this, "statename.DB", null, 1);

        //// egde kollid btn map ////
        mapAdd_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Coordinates are passed on only when both fields are non-empty, so one filled
                // field counts as none; text made only of spaces counts as filled.
                if (!tol_ETX.getText().toString().equals("") && !arz_ETX.getText().toString().equals("")) {
                    // This screen finishes before the map opens, so leaving the map does not
                    // return here. The map screen receives the current, possibly unsaved, text
                    // rather than the stored record.
                    finish();
                    Intent intent = new Intent(EditStateActivity.this, MapseditActivity.class);
                    intent.putExtra("mahalNasbDastgah_ETX2", mahalNasbDastgah_ETX.getText().toString());
                    intent.putExtra("shomaresimkart_ETX2", shomaresimkart_ETX.getText().toString());
                    intent.putExtra("ramzOborDastgah_ETX2", ramzOborDastgah_ETX.getText().toString());
                    intent.putExtra("formolBarseSharg_ETX2", formolBarseSharg_ETX.getText().toString());
                    intent.putExtra("longitude", tol_ETX.getText().toString());
                    intent.putExtra("latitude", arz_ETX.getText().toString());
                    startActivity(intent);
                } else {
                    finish();
                    // no coordinates entered: open the map at the default position
                    Intent intent = new Intent(EditStateActivity.this, MapseditActivity.class);
                    intent.putExtra("mahalNasbDastgah_ETX2", mahalNasbDastgah_ETX.getText().toString());
                    intent.putExtra("shomaresimkart_ETX2", shomaresimkart_ETX.getText().toString());
                    intent.putExtra("ramzOborDastgah_ETX2", ramzOborDastgah_ETX.getText().toString());
                    intent.putExtra("formolBarseSharg_ETX2", formolBarseSharg_ETX.getText().toString());
                    // Fixed default position, sent whenever either coordinate is missing, under
                    // the same "longitude" and "latitude" keys as entered values.
                    intent.putExtra("longitude", "51.695307");
                    intent.putExtra("latitude", "34.28005");
                    startActivity(intent);
                }

            }
        });
        //// egde kollid btn map ////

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

        /////// egde  cancellBTN////////

        cancell_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel writes nothing, so edits are discarded; MainActivity is started before
                // this screen finishes.
                Intent intent = new Intent(EditStateActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

        });

        /////// egede  saveStateBTN///////
        saveState_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // mahalNasbDastgah_ETX, shomaresimkart_ETX and ramzOborDastgah_ETX must be
                // non-empty. formolBarseSharg_ETX and both coordinate fields may be empty and are
                // then passed as empty strings.
                if (!mahalNasbDastgah_ETX.getText().toString().equals("") && !shomaresimkart_ETX.getText().toString().equals("") && !ramzOborDastgah_ETX.getText().toString().equals("")) {
                    DBHandler dbHandler = new DBHandler(EditStateActivity.this, "statename.DB", null, 1);
                    // The arguments are the six current field values, followed by the name
                    // captured at launch.
                    dbHandler.Update_StateName(mahalNasbDastgah_ETX.getText().toString(), shomaresimkart_ETX.getText().toString(), ramzOborDastgah_ETX.getText().toString(), formolBarseSharg_ETX.getText().toString(), tol_ETX.getText().toString(), arz_ETX.getText().toString(), name);
                    Intent intent = new Intent(EditStateActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // Shown when any required field is empty; the screen stays open and keeps the
                    // text already entered.
                    Toast.makeText(EditStateActivity.this, "لطفْ فیلد های بالا را پر کنید!", Toast.LENGTH_LONG).show();

                }
            }

        });
    }

    /**
     * Back works like cancel: it starts MainActivity and finishes this screen, rather than
     * returning to whatever activity launched it.
     */
    @Override
    public void onBackPressed() {
        backButtonHandler();
    }

    public void backButtonHandler() {
        Intent intent = new Intent(EditStateActivity.this, MainActivity.class);
        startActivity(intent);
        finish();

    }
}
