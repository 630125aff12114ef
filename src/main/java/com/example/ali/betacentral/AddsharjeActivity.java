/*
 * Lets the user send a recharge code by SMS. The target number and the device password come from
 * the launching intent, and the code is typed into one field. Pressing the button checks the
 * inputs in order, then builds the message as "*password*93<code>" and sends it to that number. A
 * settings row read in onCreate decides whether a confirmation dialog shows the text first. A
 * successful send closes the screen, and a failed one opens the app's system settings page.
 */
package com.example.ali.betacentral;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class AddsharjeActivity extends Activity {
    /**
     * Kept as a field so the dialog's click listener, which runs later, sends exactly the text the
     * dialog displayed.
     */
    String message;
    String PhoneNumber;
    String Password;
    /**
     * Starts false, so when the settings table has no rows the SMS goes out at once with no
     * confirmation.
     */
    Boolean Pishnamaiesh_SMS = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addsharje);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        final EditText formolVaRamztrig_ETX = findViewById(R.id.formolVaRamztrig_ETX);
        Button formolVaRamzSharzhtrig_BTN = findViewById(R.id.formolVaRamzSharzhtrig_BTN);
        TextView nokte3_TXT = findViewById(R.id.nokte3_TXT);

        Typeface yekan = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");
        formolVaRamztrig_ETX.setTypeface(yekan);
        formolVaRamzSharzhtrig_BTN.setTypeface(yekan);
        nokte3_TXT.setTypeface(yekan);

         // These extras are the recipient and the password placed between the asterisks of the
         // message.
         PhoneNumber = getIntent().getStringExtra("PhoneNumber");
         Password = getIntent().getStringExtra("Password");

        formolVaRamzSharzhtrig_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks run in order: recipient, code field, then password. The first empty
                // one shows a toast and nothing is sent. Only when all three are non-empty is the
                // SMS built.
                if(PhoneNumber.toString().equals(""))
                {
                    Toast.makeText(AddsharjeActivity.this, "لطفاً شماره سیم کارت را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }
                else if(formolVaRamztrig_ETX.getText().toString().equals(""))
                {
                    Toast.makeText(AddsharjeActivity.this, "لطفاً فرمول و رمز شارژ را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }
                else if(Password.toString().equals(""))
                {
                    Toast.makeText(AddsharjeActivity.this, "لطفاً کلمه عبور دستگاه را وارد نمایید!", Toast.LENGTH_SHORT).show();
                }
                else {
                    // For example, typing "X" calls sendSMSMessage("93X").
                    sendSMSMessage("93" + formolVaRamztrig_ETX.getText().toString());
                }

            }
        });
        // Only the first settings row is read. Preview is turned on only when its value equals the
        // text "true" exactly, and any other value turns it off.
        DBHandler dbHandler3 = new DBHandler(this, "setting.DB", null, 1);
        List<CenterModel> g3 = dbHandler3.get_from_setting();

        if(g3.size() > 0) {
           if(g3.get(0).getPishnamayesh().toString().equals("true"))
            {
                Pishnamaiesh_SMS = true;

            }
            else {
               Pishnamaiesh_SMS = false;
           }
        }

    }

    /**
     * Builds the message from the password and the given code. For example, with Password "1234"
     * and argument "93X" the text is "*1234*93X". It then either asks first or sends at once,
     * depending on Pishnamaiesh_SMS.
     */
    public void sendSMSMessage(String formolVaRamztrig_ETX) {

        message = "*"+Password+"*" + formolVaRamztrig_ETX;
        if (Pishnamaiesh_SMS) {
            // With preview on, nothing is sent until the positive button is pressed.
            new AlertDialog.Builder(this)
                    .setTitle("Are you sure you want to send SMS?")
                    .setMessage("Send Message : " + message + "\n" + "To : " + PhoneNumber)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            SmsManager smsManager;
                            try {
                                smsManager = SmsManager.getDefault();
                                smsManager.sendTextMessage(PhoneNumber, null, message, null, null);
                                Toast.makeText(getApplicationContext(), "پیام ارسال شد!",
                                        Toast.LENGTH_LONG).show();
                                // Closing the screen only after a successful send leaves the form
                                // open when sending throws.
                                finish();
                            }
                            catch(Exception e)
                            {
                                Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!",
                                        Toast.LENGTH_LONG).show();
                                e.printStackTrace();
                                // On any exception the app-details settings screen for this
                                // package opens, so the user can grant the SMS permission.
                                Intent i = new Intent();
                                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                i.setData(uri);
                                startActivityForResult(i, 100);
                            }

                        }})
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        // Declining only dismisses the dialog, and the entered code stays on
                        // screen.
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }})
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
        else {
            // Same send path as the dialog's positive button, used when preview is off.
            SmsManager smsManager;
            try {
                smsManager = SmsManager.getDefault();
                smsManager.sendTextMessage(PhoneNumber, null, message, null, null);
                Toast.makeText(getApplicationContext(), "پیام ارسال شد!",
                        Toast.LENGTH_LONG).show();
                finish();
            }
            catch (Exception e) {
                Toast.makeText(getApplicationContext(), "لطفاً دسترسی های برنامه را بررسی نمایید!",
                        Toast.LENGTH_LONG).show();
                e.printStackTrace();
                Intent i = new Intent();
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                i.setData(uri);
                startActivityForResult(i, 100);

            }
        }
    }
}
