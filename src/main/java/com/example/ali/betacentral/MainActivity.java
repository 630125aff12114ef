/*
 * Shows the home list of stations read from statename.DB, with a live Jalali date and clock, a
 * search box, and buttons that open the add-station, settings and map screens. onCreate sets up
 * the views and requests runtime permissions. It then starts a background thread that posts a
 * clock update to the UI thread every second, and fills the list through list_main. list_main must
 * run before any search, because the search listener reuses the dbHandler field that list_main
 * sets. Tapping a station closes this screen and opens the station screen with its name and
 * number, and onDestroy interrupts the clock thread so it ends.
 */
package com.example.ali.betacentral;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.LOCATION_HARDWARE;
import static android.Manifest.permission.SEND_SMS;

public class MainActivity extends AppCompatActivity {

    /**
     * Set by list_main and read by the search listener; it stays null until list_main first runs.
     */
    public DBHandler dbHandler;
    /**
     * Shared by all instances; each onCreate points these at the views of the newest layout.
     */
    public static TextView totalstate_TXT;
    public static TextView time_main;
    public static TextView baner_main;
    /**
     * Name of the last tapped station, set in the item click handler just before StationActivity
     * starts.
     */
    public static String name;
    public ListView listState_LIS;
    /**
     * Clock thread, started in onCreate and interrupted in onDestroy.
     */
    Thread th;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Button mapMain_BTN = findViewById(R.id.mapMain_BTN);
        Button Setting_BTN = findViewById(R.id.Setting_BTN);
        Button add_state_BTN=findViewById(R.id.add_state_BTN);
        final EditText search_TXT =findViewById(R.id.search_TXT);
         final TextView noset_TXT = findViewById(R.id.noset_TXT);
         totalstate_TXT = findViewById(R.id.totalstate_TXT);
       time_main = findViewById(R.id.time_main);
        baner_main = findViewById(R.id.baner_main);
        listState_LIS = findViewById(R.id.listState_LIS);

        // Loads the bundled font from assets; only these four views get it, and the other buttons
        // and text views keep the default typeface.
        Typeface face = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");
        mapMain_BTN.setTypeface(face);
        search_TXT.setTypeface(face);
        noset_TXT.setTypeface(face);
        totalstate_TXT.setTypeface(face);

        // Reads the full station list here only to decide whether the placeholder is needed;
        // list_main reads it again to fill the list.
        DBHandler db=new DBHandler(this,"statename.DB",null,1);
        List<CenterModel>items=db.getModelFrom_statename();

        // When the table is empty, the placeholder message is shown; otherwise its text size is
        // set to zero pixels so it takes no visible room.
        if (items.size() == 0) noset_TXT.setText("ایستگاهی برای نمایش ثبت نشده است!");
        else noset_TXT.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0);



        // Runtime grants exist only from API 23 (Android 6.0); below that, permissions come at
        // install. Each permission is asked for in its own request, all three with request code
        // 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(CALL_PHONE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{CALL_PHONE},
                    100);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(SEND_SMS) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{SEND_SMS},
                    100);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(LOCATION_HARDWARE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{LOCATION_HARDWARE},
                    100);
        }


        // Refreshes the Jalali date and time once per second
        try {

            // The loop sleeps one second per pass until onDestroy interrupts it.
            th = new Thread() {
                @Override
                public void run() {
                    // Each pass posts the update to the UI thread, because views may only be
                    // changed there, and then sleeps.
                    while (true) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Calendar c = Calendar.getInstance();
                                int yeari = c.get(Calendar.YEAR); // gets year in 4-digit format
                                int moheni = c.get(Calendar.MONTH);        // gets month number, NOTE: month number is zero based
                                int dayi = c.get(Calendar.DAY_OF_MONTH);

                                JalaliCalendar.gDate NewG = new JalaliCalendar.gDate(yeari, moheni, dayi);
                                JalaliCalendar.gDate NewJ = JalaliCalendar.MiladiToJalali(NewG);

                                // Hours, minutes and seconds are not zero-padded, so 9:05:03 is
                                // shown as 9:5:3.
                                time_main.setText(Integer.toString(NewJ.getYear()) + "/" + Integer.toString(NewJ.getMonth()) + "/" + Integer.toString(NewJ.getDay()) + "  " + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND));

                            }
                        });
                        // If the interrupt arrives while the update is being posted, the thread's
                        // interrupt flag stays set, so the next sleep throws at once and the loop
                        // still ends.
                        try {
                            // Thread will sleep for 1000 ms = 1s
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            // The activity is destroyed: the clock stops with it.
                            return;
                        }

                    }
                }

            };

            // Any exception thrown while creating or starting the thread is caught and ignored,
            // and the clock text then never updates.
            th.start();
        } catch (Exception ignore) {

        }

        search_TXT.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty query restores the full list through list_main; any other text is
                // passed as typed to the database search.
                if (search_TXT.getText().toString().equals("")) {
                    list_main();
                } else {

                    List<CenterModel> items = dbHandler.getModelFrom_statename_withsearch(search_TXT.getText().toString());


                    // A new adapter is built and set on every text change.
                    ListstateAdapter listAdapter = new ListstateAdapter(MainActivity.this, items);
                    listState_LIS.setAdapter(listAdapter);
                    listAdapter.notifyDataSetChanged();
                }
            }
        });

        add_state_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(MainActivity.this, AddstateActivity.class);
                startActivity(intent);

                // This screen is finished after AddstateActivity starts, so back from there does
                // not return here; the settings and map buttons keep it open.
                MainActivity.this.finish();
            }
        });
        Setting_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                startActivity(intent);

            }
        });




        // Fills the list and creates dbHandler, which the search listener depends on.
        list_main();

        mapMain_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Intent intent = new Intent(MainActivity.this, MapsActivity.class);
                startActivity(intent);

            }
        });

        listState_LIS.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

             // Takes the row from whatever adapter is current, so taps work on both the full list
             // and a filtered search result.
             CenterModel model = (CenterModel)parent.getAdapter().getItem(position);
              name = model.getStateName().toString();
             final String shomare=model.getShomaresimkart().toString();

                // finish only schedules the close, so the intent below still starts normally.
                MainActivity.this.finish();


                final Intent intent = new Intent(MainActivity.this, StationActivity.class);
                intent.putExtra("StateName",name);
                intent.putExtra("Shomaresimkart",shomare);
                startActivity(intent);

            }
        });


    }

    /**
     * Reloads all stations, sets the total-count label and replaces the list adapter. The table is
     * read twice: items feeds the adapter, and items1 is used only for the check and the count.
     * With an empty table, neither the label nor the adapter changes, so the list keeps its
     * previous content, for example the last search result.
     */
    public void list_main() {


        dbHandler = new DBHandler(MainActivity.this, "statename.DB", null, 1);
        List<CenterModel> items = dbHandler.getModelFrom_statename();

        DBHandler db = new DBHandler(MainActivity.this, "statename.DB", null, 1);
        List<CenterModel> items1 = db.getModelFrom_statename();

        if (items1.size()>0)
        {
            // With 3 stations, the label becomes the prefix text, then 3, then the suffix text.
            totalstate_TXT.setText("تعداد کل: " + Integer.toString(items1.size()) + " ایستگاه");

            ListstateAdapter listAdapter = new ListstateAdapter(MainActivity.this, items);
            listState_LIS.setAdapter(listAdapter);
            listAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The interrupt makes the sleeping thread return from run, so it stops posting updates for
        // this finished activity.
        th.interrupt();
    }

    @Override
    public void onBackPressed() {

        // Back asks for confirmation instead of closing the screen at once.
        backButtonHandler();
    }

    public void backButtonHandler() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
        alertDialog.setTitle("خروج از برنامه");
        alertDialog.setMessage("آیا مایل به خروج از برنامه هستید؟");
        alertDialog.setPositiveButton("بلی",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        MainActivity.this.finish();
                        // finishAffinity also closes the activities below this one that share its
                        // task affinity, so the whole app is left.
                        finishAffinity();
                    }
                });

        alertDialog.setNegativeButton("خیر",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling closes only the dialog and keeps the app open.
                        dialog.cancel();
                    }
                });


        alertDialog.show();

    }

}
