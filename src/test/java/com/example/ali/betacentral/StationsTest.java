/*
 * Robolectric tests that drive the station screens of the app end to end: the station list,
 * search, adding, editing on a form or on the map, and deletion. Each test starts from two
 * stations seeded in one database, with events for the list written to a second one. Tests chain
 * screens by clicking widgets and then taking the activity the previous one launched through
 * next(...). Map screens are driven by handing a point to the map fragment's GoogleMap, whose
 * click(...) passes it to the click listener the app registered.
 */
package com.example.ali.betacentral;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StationsTest extends AppTest {

    /**
     * Toast text the add and edit screens show when a required field is left empty; the validation
     * tests compare against it exactly.
     */
    private static final String REQUIRED = "لطفْ فیلد های بالا را پر کنید!";

    /**
     * Handle on the station database, opened fresh before each test; events live in a separate
     * database, written by event(...).
     */
    private DBHandler stations;

    @Before
    public void shopAndHome() {
        // Opens the database before seeding so that stored(...) and the size checks later read the
        // same tables the screens write.
        stations = new DBHandler(RuntimeEnvironment.getApplication(), "statename.DB", null, 1);
        // Shop is the only seeded station with coordinates: the edit tests expect 51.38 in the tol
        // field and 35.68 in the arz field, which puts its map marker at latitude 35.68, longitude
        // 51.38.
        addStation("Shop", "09121234567", "1234", "*141#", "51.38", "35.68");
        // Home has no map point, which the default marker test relies on, and no events, so its
        // list row shows the gray key.
        addStation("Home", "09351112233", "4321", "", "", "");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns the drawable resource the view's background was created from, so a test can tell
     * which key image a row shows.
     */
    static int drawn(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Asks the adapter to build the row with no view to recycle, so the result reflects the
     * adapter's current data rather than what happens to be on screen.
     */
    static View row(MainActivity main, int position) {
        ListView list = main.findViewById(R.id.listState_LIS);
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Clicks a button on the most recently shown alert dialog, then lets queued work run so that
     * its effects, such as finishing or deleting, are visible to the next assertion.
     */
    static void answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        idle();
    }

    /**
     * Writes one event for a station into the event database, which the list reads for each row's
     * latest time and key color.
     */
    static void event(String station, String time, String color) {
        CenterModel event = new CenterModel();
        event.setStateName(station);
        event.setTimeEvent(time);
        event.setEventName("پایان آژیر");
        event.setColor(color);
        new DBHandler(RuntimeEnvironment.getApplication(), "state.DB", null, 1).insert(event);
    }

    /**
     * Returns the first station stored under that name, or null when none exists, which lets tests
     * assert that a rename or delete removed the old entry.
     */
    private CenterModel stored(String name) {
        List<CenterModel> found = stations.getModelFrom_statenameForStaionCall(name);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Reaches the edit form in two hops: the row's edit button opens the item menu, and its edit
     * entry opens the form for that station.
     */
    private static EditStateActivity openEdit(MainActivity main, int position) {
        row(main, position).findViewById(R.id.edit_BTN).performClick();
        DeleteitemeActivity item = next(main);
        click(item, R.id.editt_FRM);
        return next(item);
    }

    @Test
    public void listShowsEachStationWithItsLatestEvent() {
        // Two events for Shop, the second one later and red, so the row must show the newest
        // event's time and color rather than the first inserted.
        event("Shop", "1405/9/20 - 8:0:0", "blue");
        event("Shop", "1405/9/21 - 9:5:3", "red");
        MainActivity main = start(MainActivity.class, new Intent());

        assertEquals("تعداد کل: 2 ایستگاه", text(main, R.id.totalstate_TXT));
        ListView list = main.findViewById(R.id.listState_LIS);
        assertEquals(2, list.getAdapter().getCount());
        View shop = row(main, 0);
        // The row's name field shows the SIM number, not the station name.
        assertEquals("09121234567", ((TextView) shop.findViewById(R.id.stateName_itemState_TXT)).getText().toString());
        assertEquals(" -1", ((TextView) shop.findViewById(R.id.stateName_numState_TXT)).getText().toString());
        assertEquals("1405/9/21 - 9:5:3", ((TextView) shop.findViewById(R.id.eventLastTime_itemState_TXT)).getText().toString());
        assertEquals(R.drawable.red_key, drawn(shop.findViewById(R.id.imageView)));
        // Row 1 is Home, which has no events, so it falls back to the gray key.
        assertEquals(R.drawable.gray_key, drawn(row(main, 1).findViewById(R.id.imageView)));

        // Clicking a row opens the station screen with its name and SIM number passed as extras.
        list.performItemClick(row(main, 1), 1, 1);
        StationActivity station = next(main);
        assertEquals("Home", station.getIntent().getStringExtra("StateName"));
        assertEquals("09351112233", station.getIntent().getStringExtra("Shomaresimkart"));
    }

    @Test
    public void backAsksBeforeClosingTheApp() {
        MainActivity main = start(MainActivity.class, new Intent());
        main.onBackPressed();
        assertEquals("خروج از برنامه", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Declining leaves the activity running; only the positive answer finishes it.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());

        main.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void searchKeepsTheStationsWhoseSimNumberHoldsTheText() {
        MainActivity main = start(MainActivity.class, new Intent());
        ListView list = main.findViewById(R.id.listState_LIS);

        // The filter matches on the SIM number: "0935" keeps only Home, "0936" matches nothing,
        // and an empty text restores the full list.
        type(main, R.id.search_TXT, "0935");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Home", ((CenterModel) list.getAdapter().getItem(0)).getStateName());

        type(main, R.id.search_TXT, "0936");
        assertEquals(0, list.getAdapter().getCount());

        type(main, R.id.search_TXT, "");
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void addStoresTheStationAndListsIt() {
        // Empties the station table so the list shows its no-station message before the first add.
        stations.Delete_Statename();
        MainActivity main = start(MainActivity.class, new Intent());
        assertEquals("ایستگاهی برای نمایش ثبت نشده است!", text(main, R.id.noset_TXT));
        click(main, R.id.add_state_BTN);
        AddstateActivity add = next(main);

        type(add, R.id.mahalNasbDastgah_ETX, "Shop");
        type(add, R.id.shomaresimkart_ETX, "09121234567");
        type(add, R.id.ramzOborDastgah_ETX, "1234");
        type(add, R.id.formolBarseSharg_ETX, "*141#");
        click(add, R.id.saveState_BTN);

        CenterModel shop = stored("Shop");
        assertEquals("09121234567", shop.getShomaresimkart());
        assertEquals("1234", shop.getRamzobordastgah());
        assertEquals("*141#", shop.getFormolbaresisharj());
        // No map point was picked, so the longitude is stored as an empty string.
        assertEquals("", shop.getTol());
        MainActivity listed = next(add);
        assertEquals("تعداد کل: 1 ایستگاه", text(listed, R.id.totalstate_TXT));
    }

    @Test
    public void addNeedsPlaceSimNumberAndPassword() {
        int[] required = {R.id.mahalNasbDastgah_ETX, R.id.shomaresimkart_ETX, R.id.ramzOborDastgah_ETX};
        // Each pass blanks a different required field while the other two hold values; any one
        // empty field must block the save.
        for (int empty : required) {
            AddstateActivity add = start(AddstateActivity.class, new Intent());
            type(add, R.id.mahalNasbDastgah_ETX, "Office");
            type(add, R.id.shomaresimkart_ETX, "09120000000");
            type(add, R.id.ramzOborDastgah_ETX, "1111");
            type(add, empty, "");
            click(add, R.id.saveState_BTN);
            assertEquals(REQUIRED, ShadowToast.getTextOfLatestToast());
            assertFalse(add.isFinishing());
        }
        // Only the two seeded stations remain, so none of the three rejected saves wrote a row.
        assertEquals(2, stations.getModelFrom_statename().size());
    }

    @Test
    public void addClearButtonsCancelAndBack() {
        AddstateActivity add = start(AddstateActivity.class, new Intent());
        int[][] clears = {{R.id.clear_mahalNasb_BTN, R.id.mahalNasbDastgah_ETX},
                {R.id.clear_shomareSimkart_BTN, R.id.shomaresimkart_ETX},
                {R.id.clear_ramzObourDastgah_BTN, R.id.ramzOborDastgah_ETX},
                {R.id.clear_formolBarseiSharg_BTN, R.id.formolBarseSharg_ETX}};
        for (int[] clear : clears) {
            type(add, clear[1], "x");
            click(add, clear[0]);
            assertEquals("", text(add, clear[1]));
        }

        click(add, R.id.cancell_BTN);
        // Cancel and back both finish the add form and return to the list.
        assertTrue(add.isFinishing());
        assertTrue(next(add) instanceof MainActivity);

        AddstateActivity again = start(AddstateActivity.class, new Intent());
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertTrue(next(again) instanceof MainActivity);
    }

    @Test
    public void addPicksThePointOnTheMap() {
        AddstateActivity add = start(AddstateActivity.class, new Intent());
        type(add, R.id.mahalNasbDastgah_ETX, "Office");
        type(add, R.id.shomaresimkart_ETX, "09120000000");
        type(add, R.id.ramzOborDastgah_ETX, "1111");
        click(add, R.id.mapAdd_BTN);
        // The add form finishes when the map opens, yet the values typed so far come back on the
        // new form.
        assertTrue(add.isFinishing());

        MapsaddActivity map = next(add);
        mapOf(map).click(new LatLng(35.7, 51.4));
        assertTrue(map.isFinishing());
        AddstateActivity back = next(map);
        assertEquals("Office", text(back, R.id.mahalNasbDastgah_ETX));
        assertEquals("09120000000", text(back, R.id.shomaresimkart_ETX));
        assertEquals("1111", text(back, R.id.ramzOborDastgah_ETX));
        // The tapped point's longitude 51.4 fills tol and its latitude 35.7 fills arz.
        assertEquals("51.4", text(back, R.id.tol_ETX));
        assertEquals("35.7", text(back, R.id.arz_ETX));

        click(back, R.id.saveState_BTN);
        assertEquals("51.4", stored("Office").getTol());
        assertEquals("35.7", stored("Office").getArz());
    }

    static GoogleMap mapOf(android.support.v4.app.FragmentActivity activity) {
        return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    @Test
    public void editRenamesTheStoredStation() {
        MainActivity main = start(MainActivity.class, new Intent());
        EditStateActivity edit = openEdit(main, 0);
        assertEquals("Shop", text(edit, R.id.mahalNasbDastgah_ETX));
        assertEquals("09121234567", text(edit, R.id.shomaresimkart_ETX));
        assertEquals("1234", text(edit, R.id.ramzOborDastgah_ETX));
        assertEquals("*141#", text(edit, R.id.formolBarseSharg_ETX));
        assertEquals("51.38", text(edit, R.id.tol_ETX));
        assertEquals("35.68", text(edit, R.id.arz_ETX));

        type(edit, R.id.mahalNasbDastgah_ETX, "Store");
        type(edit, R.id.ramzOborDastgah_ETX, "5555");
        click(edit, R.id.saveState_BTN);

        // Saving an edit replaces the stored row under the new name: the old name is gone and the
        // station count stays at 2.
        assertNull(stored("Shop"));
        assertEquals("5555", stored("Store").getRamzobordastgah());
        assertEquals("09121234567", stored("Store").getShomaresimkart());
        assertEquals(2, stations.getModelFrom_statename().size());
        assertTrue(next(edit) instanceof MainActivity);
    }

    @Test
    public void editWithAnEmptyRequiredFieldChangesNothing() {
        MainActivity main = start(MainActivity.class, new Intent());
        EditStateActivity edit = openEdit(main, 0);
        // Clearing the SIM number and saving must show the required-field toast and leave the
        // stored value unchanged.
        click(edit, R.id.clear_shomareSimkart_BTN);
        click(edit, R.id.saveState_BTN);
        assertEquals(REQUIRED, ShadowToast.getTextOfLatestToast());
        assertEquals("09121234567", stored("Shop").getShomaresimkart());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void editMovesThePointOnTheMap() {
        MainActivity main = start(MainActivity.class, new Intent());
        EditStateActivity edit = openEdit(main, 0);
        click(edit, R.id.mapAdd_BTN);
        MapseditActivity map = next(edit);
        Marker marker = mapOf(map).getMarkers().get(0);
        // The map opens with one marker at the stored point; a delta of 0 demands an exact match.
        assertEquals(35.68, marker.getPosition().latitude, 0);
        assertEquals(51.38, marker.getPosition().longitude, 0);

        mapOf(map).click(new LatLng(35.7, 51.4));
        EditStateActivity back = next(map);
        assertEquals("Shop", text(back, R.id.mahalNasbDastgah_ETX));
        assertEquals("51.4", text(back, R.id.tol_ETX));
        click(back, R.id.saveState_BTN);
        assertEquals("51.4", stored("Shop").getTol());
        assertEquals("35.7", stored("Shop").getArz());
    }

    @Test
    public void editMapStartsAtTheDefaultPointWithoutCoordinates() {
        MainActivity main = start(MainActivity.class, new Intent());
        EditStateActivity edit = openEdit(main, 1);
        click(edit, R.id.mapAdd_BTN);
        // Home's coordinates are empty, so the edit map places its marker at a fixed default point
        // instead.
        Marker marker = mapOf((MapseditActivity) next(edit)).getMarkers().get(0);
        assertEquals(34.28005, marker.getPosition().latitude, 0);
        assertEquals(51.695307, marker.getPosition().longitude, 0);
    }

    @Test
    public void deleteRemovesTheStationAndItsEvents() {
        event("Shop", "1405/9/21 - 9:5:3", "red");
        event("Home", "1405/9/21 - 9:6:0", "blue");
        MainActivity main = start(MainActivity.class, new Intent());
        row(main, 0).findViewById(R.id.edit_BTN).performClick();
        DeleteitemeActivity item = next(main);

        click(item, R.id.deletee_FRM);
        // The confirmation names the station by its SIM number; declining leaves both stations
        // stored.
        assertEquals("آیا از حذف ایستگاه 09121234567 هستید؟", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, stations.getModelFrom_statename().size());

        click(item, R.id.deletee_FRM);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertNull(stored("Shop"));
        // Deleting a station also removes its events from the event database, while another
        // station's events are kept.
        DBHandler events = new DBHandler(item, "state.DB", null, 1);
        assertEquals(0, events.getModelFrom_state("Shop").size());
        assertEquals(1, events.getModelFrom_state("Home").size());
        MainActivity listed = next(item);
        assertEquals(1, ((ListView) listed.findViewById(R.id.listState_LIS)).getAdapter().getCount());
    }
}
