/*
 * Activity that only inflates the activity_showlistitemlistview layout and has no logic of its
 * own.
 */
package com.example.ali.betacentral;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ShowlistitemlistviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showlistitemlistview);
    }
}
