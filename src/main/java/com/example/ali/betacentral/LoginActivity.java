/*
 * Gates the app behind a password held in "setting.DB". The settings list is read once in
 * onCreate, and the login button compares the typed text with the password of its first entry. On
 * a match it opens MainActivity and finishes; otherwise it shows a toast. When no settings exist,
 * the button first calls insert_to_Setting, reads the settings again and compares against that new
 * list. A text watcher hides the soft keyboard when the input reaches four characters.
 */
package com.example.ali.betacentral;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class LoginActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        final DBHandler dbHandler = new DBHandler(this, "setting.DB", null, 1);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        final TextView vorod_TXT = findViewById(R.id.vorod_TXT);
        final EditText RamzVorod_ETX = findViewById(R.id.RamzVorod_ETX);
        final Button login_BTN = findViewById(R.id.login_BTN);

        Typeface yekan = Typeface.createFromAsset(getAssets(), "BYekan+.ttf");
        vorod_TXT.setTypeface(yekan);
        RamzVorod_ETX.setTypeface(yekan);

        // Read only once here, and the click handler keeps using this result, so rows inserted
        // later are not seen through this list.
        final List<CenterModel> centerModelList = dbHandler.get_from_setting();
        login_BTN.setFocusableInTouchMode(true);

        RamzVorod_ETX.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // hide the keyboard once the four-digit password is entered
                if (RamzVorod_ETX.length() == 4) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    // Closes the keyboard using the window token of the view that currently has
                    // focus.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
            }
        });

        login_BTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (centerModelList.size() > 0) {
                    // Exact string comparison, so extra spaces or a shorter entry do not match.
                    if (centerModelList.get(0).getPassword().toString().equals(RamzVorod_ETX.getText().toString())) {
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(LoginActivity.this, "رمز عبور اشتباه است!", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // no settings stored yet: create the defaults, then check against them
                    dbHandler.insert_to_Setting();
                    // Read again after the insert because centerModelList still holds the empty
                    // result from onCreate; entry 0 now comes from the rows just inserted.
                    List<CenterModel> centerModelList1 = dbHandler.get_from_setting();
                    if (centerModelList1.get(0).getPassword().toString().equals(RamzVorod_ETX.getText().toString())) {
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(LoginActivity.this, "رمز عبور اشتباه است!", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }
}
