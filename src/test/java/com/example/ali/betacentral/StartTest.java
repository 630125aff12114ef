package com.example.ali.betacentral;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    private static void afterSplash() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void launcherOpensMainWithTheJalaliDate() throws InterruptedException {
        StartsplashscreenActivity splash = start(StartsplashscreenActivity.class, new Intent());
        List<CenterModel> settings = new DBHandler(splash, "setting.DB", null, 1).get_from_setting();
        assertEquals("Beta Central", settings.get(0).getNamecenter());
        assertEquals("1234", settings.get(0).getPassword());
        assertEquals("false", settings.get(0).getLogin());
        assertEquals("false", settings.get(0).getPishnamayesh());

        afterSplash();
        assertTrue(splash.isFinishing());
        MainActivity main = next(splash);
        assertEquals("ایستگاهی برای نمایش ثبت نشده است!", ((TextView) main.findViewById(R.id.noset_TXT)).getText().toString());

        Calendar c = Calendar.getInstance();
        JalaliCalendar.gDate today = JalaliCalendar.MiladiToJalali(
                new JalaliCalendar.gDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)));
        TextView time = main.findViewById(R.id.time_main);
        for (int i = 0; i < 40 && time.getText().length() == 0; i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(time.getText().toString(), time.getText().toString().startsWith(
                today.getYear() + "/" + today.getMonth() + "/" + today.getDay() + "  "));
    }

    @Test
    public void launcherOpensLoginWhenTheLoginFlagIsOn() {
        DBHandler settings = new DBHandler(RuntimeEnvironment.getApplication(), "setting.DB", null, 1);
        settings.insert_to_Setting();
        settings.Update_to_Setting_pass("Beta Central", "true");

        StartsplashscreenActivity splash = start(StartsplashscreenActivity.class, new Intent());
        afterSplash();
        assertTrue(next(splash) instanceof LoginActivity);
        assertEquals(1, settings.get_from_setting().size());
    }
}
