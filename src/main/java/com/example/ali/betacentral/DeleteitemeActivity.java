/*
 * Offers two actions for one station whose fields arrive as Intent extras. Edit forwards those
 * fields to EditStateActivity under the key names that screen reads. Delete asks for confirmation,
 * then removes the station and its events from two database files and returns to MainActivity.
 */
package com.example.ali.betacentral;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class DeleteitemeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_deleteiteme );

        // Loads the font from the app's assets on every onCreate; a missing asset file throws here
        // before any view is set up.
        Typeface yekan = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");

        // getStringExtra returns null for an absent key; name is the only extra used as a database
        // key, and a null one matches no rows.
        final String name = getIntent().getStringExtra( "name" );
        final String shomare = getIntent().getStringExtra( "shomare" );
        final String ramz = getIntent().getStringExtra( "ramz" );
        final String formoul = getIntent().getStringExtra( "formoul" );
        final String tol = getIntent().getStringExtra( "tollll" );
        final String arz = getIntent().getStringExtra( "arzzz" );


        FrameLayout deletee_FRM = findViewById( R.id.deletee_FRM );
        FrameLayout editt_FRM = findViewById( R.id.editt_FRM );

        TextView ediitt_TXT=findViewById(R.id.ediitt_TXT);
        TextView delettt_TXT=findViewById(R.id.delettt_TXT);
        TextView amaliat_TXT=findViewById(R.id.amaliat_TXT);

        ediitt_TXT.setTypeface(yekan);
        delettt_TXT.setTypeface(yekan);
        amaliat_TXT.setTypeface(yekan);



        editt_FRM.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the extras to the edit screen under that screen's own keys. "tollll" is
                // passed on as "longitude" and "arzzz" as "latitude".
                Intent intent = new Intent( DeleteitemeActivity.this, EditStateActivity.class );
                intent.putExtra( "mahalNasbDastgah_ETX", name );
                intent.putExtra( "shomaresimkart_ETX", shomare );
                intent.putExtra( "ramzOborDastgah_ETX", ramz );
                intent.putExtra( "formolBarseSharg_ETX", formoul );
                intent.putExtra( "longitude", tol );
                intent.putExtra( "latitude", arz );
                startActivity( intent );
            }
        } );

        // The delete runs only from the positive dialog button; the negative button just cancels
        // the dialog.
        deletee_FRM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder( DeleteitemeActivity.this  );
                // Shows the station's number (shomare) in the question, while the delete itself
                // uses name.
                alertDialog.setMessage( "آیا از حذف ایستگاه "+shomare +" هستید؟" );
                alertDialog.setPositiveButton( "بلی", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each helper opens its own file and deletes from both statename and state
                        // there, so the station is removed from both "statename.DB" and
                        // "state.DB".
                        DBHandler dbHandler = new DBHandler( DeleteitemeActivity.this, "statename.DB", null, 1  );
                        dbHandler.Delete_StateName( name );
                        new DBHandler( DeleteitemeActivity.this, "state.DB", null, 1 ).Delete_StateName( name );
                        // Starts a new MainActivity and finishes this screen, whose station is gone.
                        Intent intent=new Intent( DeleteitemeActivity.this,MainActivity.class );
                        startActivity(intent );
                        finish();
                    }
                } );
                alertDialog.setNegativeButton( "خیر", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling only closes the dialog; this screen stays open with its
                        // extras unchanged.
                        dialog.cancel();
                    }
                } );


                alertDialog.show();
            }
        });

    }
}
