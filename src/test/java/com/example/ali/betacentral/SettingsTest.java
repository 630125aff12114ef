/*
 * Tests the settings that live in setting.DB as the screens show, change and act on them: the
 * login password and flag, the SMS preview flag, the centre name, the three alert sounds, the
 * reset, and the station map. A test reaches each screen the way a user would, from MainActivity
 * or the splash screen, and then reads the stored row back to check what the screen wrote.
 */
package com.example.ali.betacentral;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.example.ali.betacentral.StationsTest.answer;
import static com.example.ali.betacentral.StationsTest.event;
import static com.example.ali.betacentral.StationsTest.mapOf;
import static com.example.ali.betacentral.StationsTest.text;
import static com.example.ali.betacentral.StationsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    /**
     * Opens the same setting.DB file that the screens use, so the stored row can be read straight
     * back.
     */
    private DBHandler settings;

    @Before
    public void defaults() {
        // Each test starts with the default row, which the tests below expect to hold the name
        // Beta Central and the password 1234.
        settings = new DBHandler(RuntimeEnvironment.getApplication(), "setting.DB", null, 1);
        settings.insert_to_Setting();
    }

    private CenterModel stored() {
        // The tests expect a single settings row and read the first one.
        return settings.get_from_setting().get(0);
    }

    private static SettingActivity openSettings() {
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.Setting_BTN);
        return next(main);
    }

    private static LoginActivity startApp() {
        StartsplashscreenActivity splash = start(StartsplashscreenActivity.class, new Intent());
        afterSplash();
        return next(splash);
    }

    private static void typePassword(LoginActivity login, String password) {
        // Puts focus on the password field before typing into it, as it would be during a user's
        // typing.
        shadowOf(login).setCurrentFocus(login.findViewById(R.id.RamzVorod_ETX));
        type(login, R.id.RamzVorod_ETX, password);
    }

    @Test
    public void loginOpensMainOnlyWithTheStoredPassword() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        typePassword(login, "9999");
        click(login, R.id.login_BTN);
        // A wrong password shows the toast and keeps the login screen open; nothing is started.
        assertEquals("رمز عبور اشتباه است!", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        typePassword(login, "1234");
        click(login, R.id.login_BTN);
        assertTrue(login.isFinishing());
        assertTrue(next(login) instanceof MainActivity);
    }

    @Test
    public void loginWithoutSettingsStoresTheDefaultsFirst() {
        // With no settings row, login must still accept the default 1234; the row count of 1 after
        // login shows the defaults are stored once.
        settings.Delete_setting();
        LoginActivity login = start(LoginActivity.class, new Intent());
        typePassword(login, "1234");
        click(login, R.id.login_BTN);
        assertTrue(next(login) instanceof MainActivity);
        assertEquals(1, settings.get_from_setting().size());
    }

    @Test
    public void settingsShowAndStoreTheCentreNameAndPassword() throws InterruptedException {
        SettingActivity setting = openSettings();
        assertEquals("Beta Central", text(setting, R.id.nameCenter_ETX));
        assertEquals("1234", text(setting, R.id.pass_ETX));
        // The clock label begins with today's Jalali date followed by two spaces and then the
        // time.
        assertTrue(clock((TextView) setting.findViewById(R.id.time_setting)).startsWith(today() + "  "));
        // This builds a separate instance of the screen; the screen opened above stays in use for
        // the steps below.
        clockEndsWithTheScreen(SettingActivity.class);

        // No save button is pressed: each typed change is written to the settings row at once.
        type(setting, R.id.nameCenter_ETX, "Tehran");
        type(setting, R.id.pass_ETX, "4321");
        assertEquals("Tehran", stored().getNamecenter());
        assertEquals("4321", stored().getPassword());

        // Turning the login flag on makes the launcher open the login screen, which now accepts
        // only the password typed above, 4321.
        click(setting, R.id.faalPass_TGB);
        assertEquals("رمز ورود به فعال شد!", ShadowToast.getTextOfLatestToast());
        assertEquals("true", stored().getLogin());

        LoginActivity login = startApp();
        typePassword(login, "1234");
        click(login, R.id.login_BTN);
        assertEquals("رمز عبور اشتباه است!", ShadowToast.getTextOfLatestToast());
        typePassword(login, "4321");
        click(login, R.id.login_BTN);
        assertTrue(next(login) instanceof MainActivity);
    }

    @Test
    public void togglesStoreTheFlagsBothWays() {
        SettingActivity setting = openSettings();
        // The toggle flips both ways, and each click stores "true" or "false" and shows its own
        // toast.
        click(setting, R.id.pishnamayesh_TGB);
        assertEquals("پیش نمایش پیامک فعال شد!", ShadowToast.getTextOfLatestToast());
        assertEquals("true", stored().getPishnamayesh());
        click(setting, R.id.pishnamayesh_TGB);
        assertEquals("پیش نمایش پیامک غیر فعال شد!", ShadowToast.getTextOfLatestToast());
        assertEquals("false", stored().getPishnamayesh());

        // Two clicks turn the login flag on and then off again.
        click(setting, R.id.faalPass_TGB);
        click(setting, R.id.faalPass_TGB);
        assertEquals("رمز ورود به غیر فعال شد!", ShadowToast.getTextOfLatestToast());
        assertEquals("false", stored().getLogin());
    }

    @Test
    public void clearButtonsEmptyTheFields() {
        SettingActivity setting = openSettings();
        // Each clear button empties both the field and the stored value.
        click(setting, R.id.clear_pass_BTN);
        assertEquals("", text(setting, R.id.pass_ETX));
        assertEquals("", stored().getPassword());
        click(setting, R.id.clear_nameCenter_BTN);
        assertEquals("", text(setting, R.id.nameCenter_ETX));
        assertEquals("", stored().getNamecenter());
    }

    @Test
    public void eachPickedRingIsStoredAndShown() {
        SettingActivity setting = openSettings();
        // Each row holds the frame to click, the request code the picker must use, and the label
        // that shows the choice.
        int[][] rings = {{R.id.setNotice_FRM, 1, R.id.nonicName_TXT}, {R.id.setWarning_FRM, 2, R.id.warningName_TXT},
                {R.id.setAlert_FRM, 3, R.id.alarmName_TXT}};
        for (int[] ring : rings) {
            click(setting, ring[0]);
            ShadowActivity.IntentForResult picker = shadowOf(setting).getNextStartedActivityForResult();
            assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());
            assertEquals(ring[1], picker.requestCode);

            // Cancelling the picker leaves the label at "no set".
            shadowOf(setting).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
            assertEquals("no set", text(setting, ring[2]));

            // A different URI for each sound, ending in its request code, shows that every pick
            // lands in its own column.
            Uri picked = Uri.parse("content://media/internal/audio/media/" + ring[1]);
            shadowOf(setting).receiveResult(picker.intent, Activity.RESULT_OK,
                    new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked));
            assertEquals(picked.toString(), text(setting, ring[2]));
        }
        assertEquals("content://media/internal/audio/media/1", stored().getNoticring());
        assertEquals("content://media/internal/audio/media/2", stored().getWarningring());
        assertEquals("content://media/internal/audio/media/3", stored().getAlarmring());
    }

    @Test
    public void resetEmptiesEverythingAfterAsking() {
        // One station with one event, so the reset has rows to remove in both files.
        addStation("Shop", "09121234567", "1234", "*141#", "51.38", "35.68");
        event("Shop", "1405/9/21 - 9:5:3", "red");
        DBHandler events = new DBHandler(RuntimeEnvironment.getApplication(), "state.DB", null, 1);
        DBHandler stations = new DBHandler(RuntimeEnvironment.getApplication(), "statename.DB", null, 1);
        SettingActivity setting = openSettings();
        type(setting, R.id.pass_ETX, "4321");

        click(setting, R.id.Resetapp_BTN);
        // Answering no leaves the station list and the screen as they were.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, stations.getModelFrom_statename().size());
        assertFalse(setting.isFinishing());

        click(setting, R.id.Resetapp_BTN);
        // Answering yes empties the stations and their events, leaves one settings row whose
        // password is back to 1234 although 4321 was typed, and closes the screen.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, stations.getModelFrom_statename().size());
        assertEquals(0, events.getModelFrom_state("Shop").size());
        List<CenterModel> rows = settings.get_from_setting();
        assertEquals(1, rows.size());
        assertEquals("1234", rows.get(0).getPassword());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void mapShowsStationsWithCoordinatesByTheirLatestEvent() {
        // Home has no coordinates and gets no marker; Office has no event and shows gray; Shop's
        // later red event wins over its blue one; Farm shows yellow. The markers come in the order
        // the stations were added.
        addStation("Shop", "09121234567", "1234", "", "51.38", "35.68");
        addStation("Home", "09351112233", "1234", "", "", "");
        addStation("Office", "09120000000", "1234", "", "51.4", "35.7");
        addStation("Farm", "09130000000", "1234", "", "51.5", "35.8");
        event("Shop", "1405/9/20 - 8:0:0", "blue");
        event("Shop", "1405/9/21 - 9:5:3", "red");
        event("Farm", "1405/9/21 - 9:6:0", "yellow");
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.mapMain_BTN);
        List<Marker> markers = mapOf((MapsActivity) next(main)).getMarkers();

        assertEquals(3, markers.size());
        assertEquals("Shop", markers.get(0).getTitle());
        assertEquals(35.68, markers.get(0).getPosition().latitude, 0);
        assertEquals(51.38, markers.get(0).getPosition().longitude, 0);
        assertEquals(R.drawable.red_key_map, markers.get(0).getIcon().getResourceId());
        assertEquals("Office", markers.get(1).getTitle());
        assertEquals(R.drawable.gray_key_map, markers.get(1).getIcon().getResourceId());
        assertEquals(R.drawable.yellow_key_map, markers.get(2).getIcon().getResourceId());

        SettingActivity setting = openSettings();
        // The map button on the settings screen opens the same map with the same three markers.
        click(setting, R.id.mapsetting_BTN);
        assertEquals(3, mapOf((MapsActivity) next(setting)).getMarkers().size());
    }
}
