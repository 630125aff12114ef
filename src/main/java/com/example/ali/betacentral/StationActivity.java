/*
 * Shows one station's remote-control screen and turns its buttons into SMS commands. onCreate
 * reads the station name and SIM number from the launching intent. It then takes the station
 * password from the first matching row of statename.DB, fills the event list and the latest-event
 * header from state.DB through list(), and reads the confirm-before-send flag from setting.DB.
 * Every command button goes through sendSMSMessage, which builds "*password*code" and sends it to
 * the station number, after a confirmation dialog when the flag is set. Back always returns to
 * MainActivity and finishes this screen.
 */
package com.example.ali.betacentral;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class StationActivity extends AppCompatActivity {
    /**
     * Station password taken from the first statename.DB row; it is embedded in every command and
     * handed to AddsharjeActivity.
     */
    String Password;
    /**
     * Destination number for every SMS, copied from the "Shomaresimkart" intent extra.
     */
    String PhoneNumber;
    /**
     * Static, so each new StationActivity overwrites it; onCreate and list() use it as the lookup
     * key in state.DB and statename.DB.
     */
    public static String name;
    /**
     * Static header views, reassigned on every onCreate; list() writes the latest event's color,
     * name and time into them.
     */
    public static FrameLayout image_event_BTN;
    public static TextView endEvent_TXT;
    public static TextView timeEndEvent_TXT;
    public ListView list_event_LIS;
    public DBHandler dbHandler ;
    /**
     * The dialog's positive button reads this field at click time, so it sends whatever
     * sendSMSMessage built most recently.
     */
    String message;
    /**
     * Stays false when setting.DB has no rows, so commands are sent without confirmation by
     * default.
     */
    Boolean Pishnamaiesh_SMS = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Loaded once here and applied to each TextView below.
        final Typeface yekan = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");
        name=getIntent().getStringExtra("StateName");
        String Shomaresimkart=getIntent().getStringExtra("Shomaresimkart");
        PhoneNumber=Shomaresimkart ;

       list_event_LIS = findViewById(R.id.list_event_LIS);
        image_event_BTN =findViewById(R.id.image_event_BTN) ;
        endEvent_TXT=findViewById(R.id.endEvent_TXT);
        timeEndEvent_TXT=findViewById(R.id.timeEndEvent_TXT);
        final FrameLayout tavaghofHoshdar_BTB=findViewById(R.id.tavaghofHoshdar_BTB);
        final FrameLayout unlock_BTB=findViewById(R.id.unlock_BTB);
        final FrameLayout lock_BTN=findViewById(R.id.lock_BTN);
        final FrameLayout controlsharge_BTN=findViewById(R.id.controlsharge_BTN);
        final FrameLayout addSharge_BTN=findViewById(R.id.addSharge_BTN);
        final FrameLayout status_BTN=findViewById(R.id.status_BTN);
        final FrameLayout setting_BTB=findViewById(R.id.setting_BTB);
        final TextView tavaghofHostar_TXT=findViewById(R.id.tavaghofHostar_TXT);
        final TextView unlock_TXT=findViewById(R.id.unlock_TXT);
        final TextView lock_TXT=findViewById(R.id.lock_TXT);
        final TextView controlsharge_TXT=findViewById(R.id.controlsharge_TXT);
        final TextView status_TXT=findViewById(R.id.status_TXT);
        final TextView setting_TXT=findViewById(R.id.setting_TXT);
        final TextView addSharge_TXT=findViewById(R.id.addSharge_TXT);
        final TextView nodate_TXT=findViewById(R.id.nodate_TXT);
        final TextView enddEvent_TXT=findViewById(R.id.enddEvent_TXT);
        final TextView control_TXT=findViewById(R.id.control_TXT);
        final TextView namestateStation_TXT=findViewById(R.id.namestateStation_TXT);
        // Appends to the layout's existing text; with number "5551234" and name "North" the label
        // ends in "5551234(North)".
        namestateStation_TXT.setText(namestateStation_TXT.getText().toString()+Shomaresimkart+"("+name+")");

        namestateStation_TXT.setTypeface(yekan);
        endEvent_TXT.setTypeface(yekan);
        timeEndEvent_TXT.setTypeface(yekan);
        tavaghofHostar_TXT.setTypeface(yekan);
        unlock_TXT.setTypeface(yekan);
        lock_TXT.setTypeface(yekan);
        controlsharge_TXT.setTypeface(yekan);
        status_TXT.setTypeface(yekan);
        setting_TXT.setTypeface(yekan);
        addSharge_TXT.setTypeface(yekan);
        nodate_TXT.setTypeface(yekan);
        enddEvent_TXT.setTypeface(yekan);
        control_TXT.setTypeface(yekan);

        // Must run after the findViewById calls above and after name is set, because list() uses
        // list_event_LIS, the static header views and name.
        list();
        DBHandler db = new DBHandler(this,"statename.DB",null,1);
        // The station must have at least one row in statename.DB: stationRows.get(0) below throws
        // IndexOutOfBoundsException on an empty list.
        List<CenterModel> stationRows=db.getModelFrom_statenameForStaionCall(name);
        Password = stationRows.get(0).getRamzobordastgah().toString();

        // Each command button passes only a two-character code; with password "1234" this one
        // sends "*1234*00".
        tavaghofHoshdar_BTB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendSMSMessage("00");
            }
        });
        unlock_BTB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendSMSMessage("02");
            }
        });
        lock_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendSMSMessage("01");
            }
        });
        controlsharge_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendSMSMessage("91");

            }
        });
        // Sends no SMS; opens AddsharjeActivity and passes the number and password so that screen
        // can build its own command.
        addSharge_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentstation =new Intent(StationActivity.this, AddsharjeActivity.class);
                intentstation.putExtra("PhoneNumber",PhoneNumber);
                intentstation.putExtra("Password",Password);
                startActivity(intentstation); }
        });
        status_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendSMSMessage("90");

            }
        });
        setting_BTB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The event list is read again here only to choose the nodate_TXT text: one fixed string
        // when the station has no events, a heading otherwise.
        DBHandler db1 = new DBHandler(this,"state.DB",null,1);
        List<CenterModel> events=db1.getModelFrom_state(name);
        if (events.size() == 0){
            nodate_TXT.setText("\u0627\u0637\u0644\u0627\u0639\u0627\u062a\u06cc \u0628\u0631\u0627\u06cc \u0646\u0645\u0627\u06cc\u0634 \u0648\u062c\u0648\u062f \u0646\u062f\u0631\u062f!");
        }else{
            nodate_TXT.setText("گزارش رویدادهای دستگاه:");

        }
//setting config get
        DBHandler db2 = new DBHandler(this,"setting.DB",null,1);
        List<CenterModel> settings=db2.get_from_setting();
        if (settings.size()>0) {
            if (settings.get(0).getPishnamayesh().toString().equals("true")) {
                Pishnamaiesh_SMS=true;
            } else{
                Pishnamaiesh_SMS=false;
            }
        }
    }

    /**
     * Binds a ListAdapter over the station's events, then treats the last element as the latest
     * event. Its color picks the key drawable: "red", "yellow" or "blue". Any other color leaves
     * the background unchanged. Its name and time fill the header. With no events the header keeps
     * whatever it showed before.
     */
    public final void list() {
        this.dbHandler = new DBHandler(this,"state.DB",null,1);
        List<CenterModel> listedEvents=this.dbHandler.getModelFrom_state(name);
        DBHandler db = new DBHandler(this,"state.DB",null,1);
        List<CenterModel> events=db.getModelFrom_state(name);
        ListAdapter adapter1 =new ListAdapter(StationActivity.this,listedEvents);
        list_event_LIS.setAdapter(adapter1);
        adapter1.notifyDataSetChanged();
        if (events.size() > 0) {
            if (events.get(events.size() - 1).getColor().equals("red")) {
                image_event_BTN.setBackgroundResource(R.drawable.red_key);
            } else if (events.get(events.size() - 1).getColor().equals("yellow")) {
                image_event_BTN.setBackgroundResource(R.drawable.yellow_key);
            } else if (events.get(events.size() - 1).getColor().equals("blue")) {
                image_event_BTN.setBackgroundResource(R.drawable.blue_keye);

            }
            endEvent_TXT.setText(events.get(events.size()-1).getEventName());
            timeEndEvent_TXT.setText(events.get(events.size() - 1).getTimeEvent());

        }
    }
    /**
     * The parameter is the command code and shadows the static name field. The message is "*" +
     * Password + "*" + code, so password "1234" and code "91" give "*1234*91". It is stored in the
     * message field before either send path runs.
     */
    public void sendSMSMessage( String name) {
        message="*" + Password + "*" + name;


        if(Pishnamaiesh_SMS){
            // The dialog shows the exact text and number. Sending happens only on the positive
            // button, and the negative button just closes the dialog.
            new AlertDialog.Builder(this)
                    .setTitle("Are you sure you want to send SMS?")
                    .setMessage("Send Message : " +message  + "\nTo : "  + PhoneNumber)

                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // No sent or delivery intents are passed, so the toast only means
                            // sendTextMessage returned without throwing, not that the SMS arrived.
                            try {

                                SmsManager smsManager = SmsManager.getDefault();
                                smsManager.sendTextMessage(PhoneNumber, null, message, null, null);
                                Toast.makeText(getApplicationContext(),
                                        "پیام ارسال شد!", Toast.LENGTH_LONG).show();

                            } catch (Exception e) {
                                // Any exception, such as a SecurityException when SMS permission
                                // is missing, leads here. It shows the toast, then opens this
                                // package's app-details settings screen with request code 100.
                                Toast.makeText(getApplicationContext(),
                                        "لطفاً دسترسی های برنامه را بررسی نمایید!",
                                        Toast.LENGTH_LONG).show();
                                e.printStackTrace();
                                Intent intentstation = new Intent();
                                intentstation.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intentstation.setData(uri);
                                startActivityForResult(intentstation, 100);
                            }

                        }
                    })

                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })

                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();


        }else{
            // Same send and failure handling as the dialog's positive button, run immediately when
            // confirmation is off.
            try {

                SmsManager smsManager = SmsManager.getDefault();
                smsManager.sendTextMessage(PhoneNumber, null, message, null, null);
                Toast.makeText(getApplicationContext(),
                        "پیام ارسال شد!", Toast.LENGTH_LONG).show();

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),
                        "لطفاً دسترسی های برنامه را بررسی نمایید!",
                        Toast.LENGTH_LONG).show();
                e.printStackTrace();
                Intent intentstation = new Intent();
                intentstation.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intentstation.setData(uri);
                startActivityForResult(intentstation, 100);
            }


        }

    }
    @Override
    public void onBackPressed() {

    // Replaces the default back behavior: it starts MainActivity and finishes this activity.
    backButtonHandler();

    }
    public void backButtonHandler() {
        Intent intentstation=new Intent(StationActivity.this,MainActivity.class);
        startActivity(intentstation);
        finish();
    }

}
