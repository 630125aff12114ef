/*
 * Base class for the Robolectric tests, which run the app's activities on the JVM. A test starts a
 * screen with start, acts with click or deliverSms, and follows each startActivity call with next,
 * so the screens are driven in the same order a user would meet them. Main-looper work runs only
 * when idle or afterSplash is called. The station and settings data live in the app's SQLite files
 * through DBHandler, which the helpers write to directly.
 */
package com.example.ali.betacentral;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: Android as the host gives it, and the way from one screen to the next. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Registers a one-second clip with no preparation delay for the default ringtone and
     * notification sounds, so that a MediaPlayer the app opens on either sound can be prepared and
     * played in the test.
     */
    @Before
    public void hostHasSounds() {
        for (int type : new int[]{RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION}) {
            Uri uri = RingtoneManager.getDefaultUri(type);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    static void idle() {
        // Runs the main-looper tasks that are already due, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the splash screen's 4-second delay pass. */
    static void afterSplash() {
        // Five seconds moves the clock past the splash delay with a margin, so its delayed task is
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** Starts, as Android would, the activity that the given one asked for last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        // The shadow hands out each started intent once and in order, so a second call returns the
        // next start, or null when there is none.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        try {
            // The started component's class name decides the activity type; T is unchecked, so a
            // caller expecting the wrong type gets a ClassCastException at its assignment.
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and making it visible, as a
        // launch would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The click listener runs synchronously; idle then runs whatever it posted to the main
        // looper.
        view.performClick();
        idle();
    }

    /** Android's delivery of an SMS from +989121234567: a GSM SMS-DELIVER PDU with 7-bit text. */
    static void deliverSms(String body) {
        deliverSms("0C91891912325476", body);
    }

    /** The same from the sender in the PDU's address field, e.g. 0B819021214365F7 for 09121234567. */
    static void deliverSms(String sender, String body) {
        // The sender's address field is placed inside the fixed header, and the septet count
        // follows it.
        StringBuilder pdu = new StringBuilder("0004" + sender + "000042102030405000");
        // The length is counted in characters, not bytes, e.g. "#1A3" gives 04.
        pdu.append(String.format("%02X", body.length()));
        // Packs each 7-bit character into octets: octet i takes character i shifted right by i mod
        // 8, with the low bits of the next character filling its top; e.g. '#' (0x23) followed by
        // '1' (0x31) gives (0x23 | 0x31 << 7) & 0xFF = 0xA3.
        for (int i = 0; i < body.length(); i++) {
            int septet = body.charAt(i);
            int shift = i % 8;
            // At shift 7, the previous octet has already taken all seven bits of this character,
            // so it adds no octet of its own; eight characters fill seven octets.
            if (shift == 7) {
                continue;
            }
            int next = i + 1 < body.length() ? body.charAt(i + 1) : 0;
            pdu.append(String.format("%02X", ((septet >> shift) | (next << (7 - shift))) & 0xFF));
        }
        // Turns the hex text into raw bytes, two digits per byte.
        byte[] bytes = new byte[pdu.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(pdu.substring(2 * i, 2 * i + 2), 16);
        }
        // The broadcast carries one PDU under "pdus" and goes through the app's receivers; idle
        // delivers it before the test reads the result.
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", new Object[]{bytes});
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle();
    }

    /** Today's Jalali date as the screens write it, year/month/day. */
    static String today() {
        // Reads the date in the device's default time zone and passes the zero-based month
        // straight in, as the screens' own date text does.
        Calendar c = Calendar.getInstance();
        JalaliCalendar.gDate j = JalaliCalendar.MiladiToJalali(
                new JalaliCalendar.gDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)));
        return j.getYear() + "/" + j.getMonth() + "/" + j.getDay();
    }

    /** The text of a clock label once its thread has set it. */
    static String clock(TextView label) throws InterruptedException {
        // Polls at most 40 times, 50 ms apart, about two seconds in all; the clock thread's text
        // reaches the label through the main looper, so idle runs its updates. When the label
        // stays empty, the empty text is returned.
        for (int i = 0; i < 40 && label.getText().length() == 0; i++) {
            Thread.sleep(50);
            idle();
        }
        return label.getText().toString();
    }

    /** Starts the screen, has Android destroy it, and waits for the clock thread it started to end. */
    static void clockEndsWithTheScreen(Class<? extends Activity> screen) throws InterruptedException {
        // Clock threads are recognised by their class being nested in the screen class, so threads
        // left by earlier screens are recorded first and left out of the count.
        Set<Thread> before = clocks(screen);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        Set<Thread> started = clocks(screen);
        started.removeAll(before);
        assertEquals(1, started.size());
        // Destroying the screen must end its clock; each thread gets three seconds to stop.
        controller.pause().stop().destroy();
        for (Thread clock : started) {
            clock.join(3000);
            assertFalse(clock.isAlive());
        }
    }

    private static Set<Thread> clocks(Class<?> screen) {
        Set<Thread> running = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getEnclosingClass() == screen) running.add(thread);
        }
        return running;
    }

    static void addStation(String name, String sim, String password, String formula, String tol, String arz) {
        // The station row is written straight to statename.DB, without going through the
        // add-station screens.
        CenterModel station = new CenterModel();
        station.setStateName(name);
        station.setShomaresimkart(sim);
        station.setRamzobordastgah(password);
        station.setFormolbaresisharj(formula);
        station.setTol(tol);
        station.setArz(arz);
        new DBHandler(RuntimeEnvironment.getApplication(), "statename.DB", null, 1).insert_statename(station);
    }
}
