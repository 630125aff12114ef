/*
 * Shows and edits the single settings row kept in setting.DB. On create it loads that row into the
 * text fields and toggles, inserting a default row first if the table is empty. It then wires
 * listeners that write each change straight back through DBHandler. Text edits, toggle clicks and
 * ringtone picks each re-read the row and pass its stored center name as the first argument of the
 * matching update call. Ringtone pickers are launched with request codes 1, 2 and 3, and their
 * results arrive in onActivityResult. A background thread started in onCreate and interrupted in
 * onDestroy keeps a date-and-time label current.
 */
package com.example.ali.betacentral;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.util.Calendar;
import java.util.List;

public class SettingActivity extends AppCompatActivity {

    /**
     * These three labels are fields, unlike the other views, because onActivityResult writes the
     * chosen ringtone URI into them after onCreate has returned.
     */
    TextView warningName_TXT;
    TextView nonicName_TXT;
    TextView alarmName_TXT;
    /**
     * Clock updater started in onCreate; onDestroy interrupts it so its loop ends.
     */
    Thread thread;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Locks this screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Final so the toggle listeners below can reuse the same handler; the row list read here
        // decides whether a default row must be created first.
        final DBHandler dbHandler3 = new DBHandler(this,"setting.DB",null,1);
        final List<CenterModel> centerModelList = dbHandler3.get_from_setting();

        final EditText nameCenter_ETX=findViewById(R.id.nameCenter_ETX);
        final EditText pass_ETX=findViewById(R.id.pass_ETX);

        TextView shomaresimkart_TXT=findViewById(R.id.shomaresimkart_TXT);
        TextView tanzimatBarname_TXT=findViewById(R.id.tanzimatBarname_TXT);
        TextView faalPass_TXT=findViewById(R.id.faalPass_TXT);
        TextView pishnamayeshSMS_TXT=findViewById(R.id.pishnamayeshSMS_TXT);
        TextView setAlert_TXT=findViewById(R.id.setAlert_TXT);
        TextView setWarning_TXT=findViewById(R.id.setWarning_TXT);
        TextView tanzimatfrist_TXT=findViewById(R.id.tanzimatfrist_TXT);
        TextView back_Res_TXT=findViewById(R.id.back_Res_TXT);
        TextView pass_TXT=findViewById(R.id.pass_TXT);
        warningName_TXT=findViewById(R.id.warningName_TXT);
        nonicName_TXT=findViewById(R.id.nonicName_TXT);
         alarmName_TXT=findViewById(R.id.alarmName_TXT);

        final ToggleButton faalPass_TGB=findViewById(R.id.faalPass_TGB);
        final ToggleButton pishnamayesh_TGB=findViewById(R.id.pishnamayesh_TGB);

        Button mapsetting_BTN=findViewById(R.id.mapsetting_BTN);

        TextView setNotice_TXT=findViewById(R.id.setNotice_TXT);

        FrameLayout setAlert_FRM=findViewById(R.id.setAlert_FRM);
        FrameLayout setWarning_FRM=findViewById(R.id.setWarning_FRM);

        Button clear_nameCenter_BTN=findViewById(R.id.clear_nameCenter_BTN);
        Button Resetapp_BTN=findViewById(R.id.Resetapp_BTN);
        Button restor_BTN=findViewById(R.id.restor_BTN);
        Button backup_BTN=findViewById(R.id.backup_BTN);
        Button clear_pass_BTN=findViewById(R.id.clear_pass_BTN);

        FrameLayout setNotice_FRM=findViewById(R.id.setNotice_FRM);

        final TextView time_setting=findViewById(R.id.time_setting);

        Typeface yekan= Typeface.createFromAsset(getAssets(),
                "BYekan+.ttf");

        nameCenter_ETX.setTypeface(yekan);
        shomaresimkart_TXT.setTypeface(yekan);
        tanzimatBarname_TXT.setTypeface(yekan);
        faalPass_TXT.setTypeface(yekan);
        pishnamayeshSMS_TXT.setTypeface(yekan);
        faalPass_TGB.setTypeface(yekan);
        pishnamayesh_TGB.setTypeface(yekan);
        setAlert_TXT.setTypeface(yekan);
        setWarning_TXT.setTypeface(yekan);
        setNotice_TXT.setTypeface(yekan);
        tanzimatfrist_TXT.setTypeface(yekan);
        Resetapp_BTN.setTypeface(yekan);
        back_Res_TXT.setTypeface(yekan);
        restor_BTN.setTypeface(yekan);
        backup_BTN.setTypeface(yekan);
        pass_ETX.setTypeface(yekan);
        pass_TXT.setTypeface(yekan);

        // Both branches fill the same views from row 0. When the table is empty, a default row is
        // inserted and read back first, so the screen starts from a stored row and later updates
        // have a center name to pass.
        if (centerModelList.size()>0){
            nameCenter_ETX.setText(centerModelList.get(0).getNamecenter().toString());
            nonicName_TXT.setText(centerModelList.get(0).getNoticring().toString());
            warningName_TXT.setText(centerModelList.get(0).getWarningring().toString());
            alarmName_TXT.setText(centerModelList.get(0).getAlarmring().toString());
            pass_ETX.setText(centerModelList.get(0).getPassword().toString());
            // Flags are stored as the strings "true" or "false"; any other stored value leaves the
            // toggle unchecked.
            if (centerModelList.get(0).getLogin().toString().equals("true")){
                faalPass_TGB.setChecked(true);
            }else {
                faalPass_TGB.setChecked(false);
            }

            if (centerModelList.get(0).getPishnamayesh().toString().equals("true")){
                pishnamayesh_TGB.setChecked(true);
            }else {
                pishnamayesh_TGB.setChecked(false);
            }
        }else {
            dbHandler3.insert_to_Setting();
            List<CenterModel> centerModelList2 = dbHandler3.get_from_setting();
            nameCenter_ETX.setText(centerModelList2.get(0).getNamecenter().toString());
            nonicName_TXT.setText(centerModelList2.get(0).getNoticring().toString());
            warningName_TXT.setText(centerModelList2.get(0).getWarningring().toString());
            alarmName_TXT.setText(centerModelList2.get(0).getAlarmring().toString());
            pass_ETX.setText(centerModelList2.get(0).getPassword().toString());
            if (centerModelList2.get(0).getLogin().toString().equals("true")){
                faalPass_TGB.setChecked(true);
            }else {
                faalPass_TGB.setChecked(false);
            }

            if (centerModelList2.get(0).getPishnamayesh().toString().equals("true")){
                pishnamayesh_TGB.setChecked(true);
            }else {
                pishnamayesh_TGB.setChecked(false);
            }
        }

        // Asks for confirmation before wiping stored data; only the positive button does any work.
        Resetapp_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                AlertDialog.Builder alertDialog = new AlertDialog.Builder(SettingActivity.this);


                alertDialog.setTitle("ریست تنظیمات برنامه!");
                alertDialog.setMessage("آیا از انجام این عملیات اطمینان دارید؟");
                alertDialog.setPositiveButton("بلی",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Clears three separate database files. The setting row is then
                                // re-created with defaults, so the next launch through the splash
                                // screen finds a row, and finishAffinity closes every activity in
                                // this task.
                                DBHandler dbHandler = new DBHandler(SettingActivity.this,"state.DB",null,1);
                                dbHandler.Delete_State();
                                DBHandler dbHandler2 = new DBHandler(SettingActivity.this,"statename.DB",null,1);
                                dbHandler2.Delete_Statename();
                                DBHandler dbHandler3 = new DBHandler(SettingActivity.this,"setting.DB",null,1);
                                dbHandler3.Delete_setting();
                                dbHandler3.insert_to_Setting();
                                finishAffinity();
                            }
                        });

                alertDialog.setNegativeButton("خیر",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                alertDialog.show();
            }
        });
        restor_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(SettingActivity.this,"Can Not Access to Restore",Toast.LENGTH_SHORT).show();

            }
        });
        backup_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(SettingActivity.this,"Can Not Access to BackUp",Toast.LENGTH_SHORT).show();

            }
        });
        mapsetting_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MapsActivity on top; this screen stays on the back stack.
                Intent i = new Intent(SettingActivity.this,MapsActivity.class);
                startActivity(i);
            }
        });
        final Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        final Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), alert);
        ringtone.setStreamType(AudioManager.STREAM_RING);
            // Watchers are attached only after the fields were filled above, so loading the stored
            // values does not trigger writes. From here on, every keystroke writes the current
            // text to the database, and so does the clear button's setText("").
            pass_ETX.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Re-reads the row on each change, so the center name passed as the first
                    // argument is the one currently stored, not the one seen at load time.
                    DBHandler dbHandler = new DBHandler(SettingActivity.this,"setting.DB",null,1);
                    List<CenterModel> centerModel = dbHandler.get_from_setting();
                    dbHandler.Update_to_Setting_password(centerModel.get(0).getNamecenter().toString(),pass_ETX.getText().toString());

                }
            });

        nameCenter_ETX.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                DBHandler dbHandler = new DBHandler(SettingActivity.this,"setting.DB",null,1);
                List<CenterModel> centerModel = dbHandler.get_from_setting();
                // Passes the stored name and the new text; for example, typing B after A sends the
                // stored name "A" together with the text "AB".
                dbHandler.Update_to_Setting_nameCenter(centerModel.get(0).getNamecenter().toString(),nameCenter_ETX.getText().toString());

            }
        });
        clear_pass_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field fires the password watcher, so the empty password is stored
                // as well.
                pass_ETX.setText("");

            }
        });
        clear_nameCenter_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field fires the name watcher, so the empty name is written through
                // Update_to_Setting_nameCenter.
                nameCenter_ETX.setText("");

            }
        });
        setAlert_FRM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "نظیم صدای خطر");
                // Request code 3 tells onActivityResult to store the pick as the alarm ringtone;
                // the pickers below use 2 for warning and 1 for notice.
                startActivityForResult(intent, 3);


            }
        });
        setWarning_FRM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "نظیم صدای هشدار");
                startActivityForResult(intent, 2);
            }
        });
        setNotice_FRM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "نظیم صدای اطلاع رسانی");
                startActivityForResult(intent, 1);
            }
        });


        try {
            // Refreshes the Jalali date and time label once a second, until onDestroy interrupts it
            thread = new Thread() {

                @Override
                public void run() {
                    while (true) {

                        // Views may only be touched on the UI thread, so each tick posts the label
                        // update there instead of setting the text from this thread.
                        SettingActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Calendar c = Calendar.getInstance();
                                int yeari = c.get(Calendar.YEAR);
                                int moheni = c.get(Calendar.MONTH);
                                int dayi = c.get(Calendar.DAY_OF_MONTH);
                                // Converts today's Gregorian date to the Jalali date shown in the
                                // label. The time part comes straight from Calendar without zero
                                // padding, so 9:05:07 prints as 9:5:7.
                                JalaliCalendar.gDate miladi = new JalaliCalendar.gDate(yeari,moheni,dayi);
                                JalaliCalendar.gDate shamsi = JalaliCalendar.MiladiToJalali(miladi);
                                time_setting.setText(Integer.toString(shamsi.getYear()) + "/" + Integer.toString(shamsi.getMonth()) + "/" + Integer.toString(shamsi.getDay()) + "  " + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND));
                            }
                        });
                        try {
                            // An interrupt from onDestroy makes sleep throw, whether it arrives
                            // during the sleep or while the update is being posted, because a
                            // pending interrupt flag makes the next sleep throw at once; the
                            // return then ends the thread.
                            sleep(1000);
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }


            };

            thread.start();
        }catch (Exception e){
            Toast.makeText(SettingActivity.this,"لطفاً دسترسی های نرم افزار را بررسی نمایید",Toast.LENGTH_SHORT).show();
        }

        pishnamayesh_TGB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The toggle has already flipped when onClick runs, so isChecked gives the new
                // state. It is stored as the string "true" or "false", which is what the load code
                // above compares against.
                List<CenterModel> centerModelList = dbHandler3.get_from_setting();

                if (pishnamayesh_TGB.isChecked()){

                    dbHandler3.Update_to_Setting_pishnamayesh(centerModelList.get(0).getNamecenter().toString(),"true");
                    Toast.makeText(SettingActivity.this,"پیش نمایش پیامک فعال شد!",Toast.LENGTH_SHORT).show();

                }else {
                    dbHandler3.Update_to_Setting_pishnamayesh(centerModelList.get(0).getNamecenter().toString(),"false");
                    Toast.makeText(SettingActivity.this,"پیش نمایش پیامک غیر فعال شد!",Toast.LENGTH_SHORT).show();

                }

            }
        });

        faalPass_TGB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stores the new login flag as "true" or "false"; the splash screen reads it on
                // the next launch to choose between LoginActivity and MainActivity.
                List<CenterModel> centerModelList = dbHandler3.get_from_setting();
                if (faalPass_TGB.isChecked()){

                    dbHandler3.Update_to_Setting_pass(centerModelList.get(0).getNamecenter().toString(),"true");
                    Toast.makeText(SettingActivity.this,"رمز ورود به فعال شد!",Toast.LENGTH_SHORT).show();

                }else {
                    dbHandler3.Update_to_Setting_pass(centerModelList.get(0).getNamecenter().toString(),"false");
                    Toast.makeText(SettingActivity.this,"رمز ورود به غیر فعال شد!",Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the clock thread so it no longer posts label updates to this destroyed activity.
        thread.interrupt();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled picker returns no data, and choosing silent returns a null picked URI; in
        // either case nothing is shown or stored.
        if (data == null || data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI) == null) {
            return;
        }

        final DBHandler dbHandler = new DBHandler(SettingActivity.this,"setting.DB",null,1);
        final List<CenterModel> centerModelList = dbHandler.get_from_setting();

        if (resultCode == RESULT_OK) {
            // Request codes match the three pickers in onCreate: 1 is notice, 2 is warning and 3
            // is alarm. Each case shows the URI string in its label and in a toast, then stores it
            // against the row's current center name.
            switch (requestCode) {
                case 1:
                    nonicName_TXT.setText(data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI).toString());
                    Toast.makeText(SettingActivity.this,data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI).toString(),Toast.LENGTH_SHORT).show();
                    dbHandler.Update_to_Setting_noticRing(centerModelList.get(0).getNamecenter().toString(),data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI).toString());
                    break;
                case 2:
                    Toast.makeText(SettingActivity.this,data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI).toString(),Toast.LENGTH_SHORT).show();
                    warningName_TXT.setText(data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI).toString());
                    dbHandler.Update_to_Setting_warning(centerModelList.get(0).getNamecenter().toString(),data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI).toString());
                    break;

                case 3:
                    Toast.makeText(SettingActivity.this,data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI).toString(),Toast.LENGTH_SHORT).show();
                    alarmName_TXT.setText(data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI).toString());
                    dbHandler.Update_to_Setting_Alarm(centerModelList.get(0).getNamecenter().toString(),data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI).toString());
                    break;

            }
        }
    }

}
