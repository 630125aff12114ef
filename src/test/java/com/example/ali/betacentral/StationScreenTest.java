/*
 * Tests the station screen and the SMS side of the app against one stored station, Shop, whose SIM
 * number is 09121234567 and whose device password is 1234. Commands go out through SmsManager,
 * whose shadow records the last message sent; panel messages come in through deliverSms and are
 * stored in state.DB. Each stored event then shows on the station screen, on the main list and on
 * the map. With the preview flag on in setting.DB, each command waits for an answer in a dialog
 * before it is sent.
 */
package com.example.ali.betacentral;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.example.ali.betacentral.StationsTest.answer;
import static com.example.ali.betacentral.StationsTest.drawn;
import static com.example.ali.betacentral.StationsTest.mapOf;
import static com.example.ali.betacentral.StationsTest.row;
import static com.example.ali.betacentral.StationsTest.text;
import static com.example.ali.betacentral.StationsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StationScreenTest extends AppTest {

    /**
     * The toast shown once a command has been sent.
     */
    private static final String SENT = "پیام ارسال شد!";

    private DBHandler events;

    @Before
    public void shop() {
        events = new DBHandler(RuntimeEnvironment.getApplication(), "state.DB", null, 1);
        new DBHandler(RuntimeEnvironment.getApplication(), "setting.DB", null, 1).insert_to_Setting();
        addStation("Shop", "09121234567", "1234", "*141#", "51.38", "35.68");
        // The recorded message is cleared so that a null after a test's step shows that nothing
        // was sent.
        sms().clearLastSentTextMessageParams();
    }

    private static StationActivity openShop() {
        MainActivity main = start(MainActivity.class, new Intent());
        ((ListView) main.findViewById(R.id.listState_LIS)).performItemClick(row(main, 0), 0, 0);
        return next(main);
    }

    private static ShadowSmsManager sms() {
        return shadowOf(SmsManager.getDefault());
    }

    private static void previewOn() {
        // Turns the SMS preview flag on, so each command first asks for confirmation in a dialog.
        new DBHandler(RuntimeEnvironment.getApplication(), "setting.DB", null, 1)
                .Update_to_Setting_pishnamayesh("Beta Central", "true");
    }

    private List<CenterModel> shopEvents() {
        return events.getModelFrom_state("Shop");
    }

    @Test
    public void stationScreenListsItsEvents() {
        StationActivity empty = openShop();
        assertTrue(text(empty, R.id.namestateStation_TXT).endsWith("09121234567(Shop)"));
        assertEquals("\u0627\u0637\u0644\u0627\u0639\u0627\u062a\u06cc \u0628\u0631\u0627\u06cc \u0646\u0645\u0627\u06cc\u0634 \u0648\u062c\u0648\u062f \u0646\u062f\u0631\u062f!",
                text(empty, R.id.nodate_TXT));

        // Both messages come from Shop's number; the screen is opened again because a screen lists
        // its events only when it is created.
        deliverSms("#1A3");
        deliverSms("#01A");
        StationActivity station = openShop();
        assertEquals("گزارش رویدادهای دستگاه:", text(station, R.id.nodate_TXT));
        ListView list = station.findViewById(R.id.list_event_LIS);
        // Events are listed in the order they arrived, numbered from #1, while the bottom bar
        // shows the latest one, here the blue "#01A".
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("ایستگاه: Shop", ((TextView) first.findViewById(R.id.stateName_item_TXT)).getText().toString());
        assertEquals("پیغام: توجه! برق 220 ولت دستگاه قطع شد.", ((TextView) first.findViewById(R.id.eventName_item_TXT)).getText().toString());
        assertEquals(shopEvents().get(0).getTimeEvent(), ((TextView) first.findViewById(R.id.eventLastTime_item_TXT)).getText().toString());
        assertEquals("#1", ((TextView) first.findViewById(R.id.number_item_TXT)).getText().toString());
        assertEquals(R.drawable.yellow_key_map, drawn(first.findViewById(R.id.icone)));
        assertEquals("#2", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.number_item_TXT)).getText().toString());

        assertEquals("دستگاه به وسیله ریموت 10 فعال شد", text(station, R.id.endEvent_TXT));
        assertEquals(shopEvents().get(1).getTimeEvent(), text(station, R.id.timeEndEvent_TXT));
        assertEquals(R.drawable.blue_keye, drawn(station.findViewById(R.id.image_event_BTN)));

        // Back both closes the station screen and starts the main screen.
        station.onBackPressed();
        assertTrue(station.isFinishing());
        assertTrue(next(station) instanceof MainActivity);
    }

    @Test
    public void commandsGoToTheStationsSimNumber() {
        StationActivity station = openShop();
        // Each command is "*" plus the station password, "*" and a two-digit code, sent to the
        // station's SIM number, e.g. lock gives "*1234*01".
        int[] buttons = {R.id.tavaghofHoshdar_BTB, R.id.lock_BTN, R.id.unlock_BTB, R.id.status_BTN, R.id.controlsharge_BTN};
        String[] messages = {"*1234*00", "*1234*01", "*1234*02", "*1234*90", "*1234*91"};
        for (int i = 0; i < buttons.length; i++) {
            click(station, buttons[i]);
            assertEquals("09121234567", sms().getLastSentTextMessageParams().getDestinationAddress());
            assertEquals(messages[i], sms().getLastSentTextMessageParams().getText());
            assertEquals(SENT, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void previewAsksBeforeACommandIsSent() {
        previewOn();
        StationActivity station = openShop();
        click(station, R.id.lock_BTN);
        assertEquals("Send Message : *1234*01\nTo : 09121234567",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Answering no sends nothing.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertNull(sms().getLastSentTextMessageParams());

        click(station, R.id.lock_BTN);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("*1234*01", sms().getLastSentTextMessageParams().getText());
        assertEquals("09121234567", sms().getLastSentTextMessageParams().getDestinationAddress());
    }

    @Test
    public void chargeSendsTheTypedFormula() {
        StationActivity station = openShop();
        click(station, R.id.addSharge_BTN);
        AddsharjeActivity charge = next(station);

        // With the field empty, a toast asks for the formula and nothing is sent.
        click(charge, R.id.formolVaRamzSharzhtrig_BTN);
        assertEquals("لطفاً فرمول و رمز شارژ را وارد نمایید!", ShadowToast.getTextOfLatestToast());
        assertNull(sms().getLastSentTextMessageParams());

        type(charge, R.id.formolVaRamztrig_ETX, "5678");
        click(charge, R.id.formolVaRamzSharzhtrig_BTN);
        // The typed text follows the charge code 93: "*1234*93" plus "5678".
        assertEquals("*1234*935678", sms().getLastSentTextMessageParams().getText());
        assertEquals("09121234567", sms().getLastSentTextMessageParams().getDestinationAddress());
        assertTrue(charge.isFinishing());
    }

    @Test
    public void chargePreviewAsksFirst() {
        previewOn();
        StationActivity station = openShop();
        click(station, R.id.addSharge_BTN);
        AddsharjeActivity charge = next(station);
        type(charge, R.id.formolVaRamztrig_ETX, "5678");

        click(charge, R.id.formolVaRamzSharzhtrig_BTN);
        // Answering no sends nothing and keeps the charge screen open.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertNull(sms().getLastSentTextMessageParams());
        assertFalse(charge.isFinishing());

        click(charge, R.id.formolVaRamzSharzhtrig_BTN);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("*1234*935678", sms().getLastSentTextMessageParams().getText());
        assertTrue(charge.isFinishing());
    }

    @Test
    public void panelSmsBecomesTheStationsLatestEvent() {
        final List<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer the app creates, so the test can check that the alert sound
        // plays.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        StationActivity station = openShop();

        deliverSms("#01A");
        String text = "دستگاه به وسیله ریموت 10 فعال شد";
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        CenterModel event = shopEvents().get(0);
        assertEquals(text, event.getEventName());
        assertEquals("blue", event.getColor());
        // The stored time is today's Jalali date, " - ", and the time, e.g. "1405/9/21 - 9:5:3".
        assertTrue(event.getTimeEvent(), event.getTimeEvent().startsWith(today() + " - "));

        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // An incoming panel event vibrates for two seconds.
        assertEquals(2000, shadowOf(vibrator).getMilliseconds());
        assertTrue(players.get(0).isPlaying());

        // The station screen that is already open updates its bottom bar without being reopened.
        assertEquals(text, text(station, R.id.endEvent_TXT));
        assertEquals(event.getTimeEvent(), text(station, R.id.timeEndEvent_TXT));
        assertEquals(R.drawable.blue_keye, drawn(station.findViewById(R.id.image_event_BTN)));

        MainActivity main = start(MainActivity.class, new Intent());
        View row = row(main, 0);
        assertEquals(R.drawable.blue_keye, drawn(row.findViewById(R.id.imageView)));
        assertEquals(event.getTimeEvent(), ((TextView) row.findViewById(R.id.eventLastTime_itemState_TXT)).getText().toString());
        Marker marker = mapOf(start(MapsActivity.class, new Intent())).getMarkers().get(0);
        assertEquals(R.drawable.blue_key_map, marker.getIcon().getResourceId());

        // The same number written in national form, 09121234567, is still matched to Shop, so a
        // second event is stored for it.
        deliverSms("0B819021214365F7", "#01A");
        assertEquals(2, shopEvents().size());
    }

    @Test
    public void eachStateAndKindHasItsTextAndColour() {
        // Each case is a message body, its expected text and its colour. In the cases shown, the
        // second character picks the colour (0 blue, 1 yellow, 2 red), and where the text carries
        // a number, the last character is that number in hex, e.g. F in "#21F" gives sensor 15.
        String[][] cases = {
                {"#1A3", "توجه! برق 220 ولت دستگاه قطع شد.", "yellow"},
                {"#2A5", "هشدار! آژیر به دلیل قطع فیوز!", "red"},
                {"#02C", "دستگاه به وسیله ریموت 12 غیر فعال شد", "blue"},
                {"#21F", "هشدار! آژیر به دلیل تحریک سنسور بی سیم 15", "red"},
                {"#0AB", "پایان آژیر", "blue"},
                {"#11D", "هشدار! ریموت شماره 13 مسدود شده", "yellow"},
                {"#2AA", "توجه! آژیر به دلیل تحریک سنسور دود", "red"},
        };
        for (int i = 0; i < cases.length; i++) {
            deliverSms(cases[i][0]);
            CenterModel event = shopEvents().get(i);
            assertEquals(cases[i][0], cases[i][1], event.getEventName());
            assertEquals(cases[i][0], cases[i][2], event.getColor());
            assertEquals(cases[i][1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void messagesThatAreNotPanelEventsAddNothing() {
        // These messages are empty, too short, too long, lack the leading "#" or are plain text;
        // none of them is stored.
        for (String body : new String[]{"", "#01", "#01AB", "01AB", "Hello"}) {
            deliverSms(body);
        }
        assertEquals(0, shopEvents().size());
        // Nothing is stored under the sender's number either.
        assertEquals(0, events.getModelFrom_state("09121234567").size());
    }

    @Test
    public void aNumberNoStationHasKeepsTheNumber() {
        // With no station stored, the event is still saved, under the sender's number as its
        // station name.
        new DBHandler(RuntimeEnvironment.getApplication(), "statename.DB", null, 1).Delete_Statename();
        deliverSms("#2A5");
        assertEquals("red", events.getModelFrom_state("09121234567").get(0).getColor());
    }
}
