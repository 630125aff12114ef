/*
 * Launch screen that first makes sure setting.DB holds a settings row, inserting a default one if
 * the table is empty. After a four-second delay it routes on that row's login flag: "true" opens
 * LoginActivity, and any other value opens MainActivity.
 */
package com.example.ali.betacentral;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

public class StartsplashscreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startsplashscreen);

        final DBHandler dbHandler3 = new DBHandler(this,"setting.DB",null,1);
        List<CenterModel> centerModelList2 = dbHandler3.get_from_setting();

        if (centerModelList2.size()<1){
            dbHandler3.insert_to_Setting();
        }

        // Read again after the possible insert and captured before the delay, so the routing uses
        // the row as it stood at launch.
        final  List<CenterModel> centerModelList  = dbHandler3.get_from_setting();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The Handler is created on the main thread, so the delayed Runnable runs there after 4000
        // ms. finish() in each branch removes the splash, so Back does not return to it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // If the table is still empty, no activity is started and the splash stays open.
                if (centerModelList.size()>0){
                    if (centerModelList.get(0).getLogin().toString().equals("true")){
                        Intent i = new Intent(StartsplashscreenActivity.this,LoginActivity.class);
                        startActivity(i);
                        finish();
                    }else {

                        Intent i = new Intent(StartsplashscreenActivity.this,MainActivity.class);
                        startActivity(i);
                        finish();

                    }
                }
            }
        },4000);

    }
}
