/*
 * Follows the launcher path: the splash screen stores the default settings row, waits, and then
 * opens the main screen or, when the login flag is on, the login screen. It also checks that the
 * main screen shows today's Jalali date and that its clock thread stops when the screen is
 * destroyed.
 */
package com.example.ali.betacentral;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void launcherOpensMainWithTheJalaliDate() throws InterruptedException {
        StartsplashscreenActivity splash = start(StartsplashscreenActivity.class, new Intent());
        // The default settings row is already there as soon as the splash screen is created,
        // before its delay ends.
        List<CenterModel> settings = new DBHandler(splash, "setting.DB", null, 1).get_from_setting();
        assertEquals("Beta Central", settings.get(0).getNamecenter());
        assertEquals("1234", settings.get(0).getPassword());
        assertEquals("false", settings.get(0).getLogin());
        assertEquals("false", settings.get(0).getPishnamayesh());

        afterSplash();
        assertTrue(splash.isFinishing());
        MainActivity main = next(splash);
        // With no stations stored, the main screen shows the empty-list message.
        assertEquals("ایستگاهی برای نمایش ثبت نشده است!", ((TextView) main.findViewById(R.id.noset_TXT)).getText().toString());

        String time = clock((TextView) main.findViewById(R.id.time_main));
        assertTrue(time, time.startsWith(today() + "  "));
        clockEndsWithTheScreen(MainActivity.class);
    }

    @Test
    public void launcherOpensLoginWhenTheLoginFlagIsOn() {
        DBHandler settings = new DBHandler(RuntimeEnvironment.getApplication(), "setting.DB", null, 1);
        settings.insert_to_Setting();
        // Switches the stored login flag on for the default centre.
        settings.Update_to_Setting_pass("Beta Central", "true");

        StartsplashscreenActivity splash = start(StartsplashscreenActivity.class, new Intent());
        afterSplash();
        assertTrue(next(splash) instanceof LoginActivity);
        // The splash screen adds no second row when one already exists.
        assertEquals(1, settings.get_from_setting().size());
    }
}
