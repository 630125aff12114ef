/*
 * Keeps station data in SQLite across three tables. statename holds one row per station
 * (shomaresimkart, ramzobordastgah, formolbaresisharj, tol, arz). state holds event rows tied to a
 * station only by the same statename text. setting holds one center's option strings. Each method
 * opens the helper's database itself, so callers only construct the helper with a file name, and
 * the tables are created on first open by onCreate. Writers bind String.valueOf values as
 * parameters; readers copy cursor rows into a new CenterModel list, then close the cursor and the
 * database before returning.
 */
package com.example.ali.betacentral;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance is bound to the file name given to its constructor, so two instances with
 * different names work on separate databases that each hold all three tables.
 */
public class DBHandler extends SQLiteOpenHelper {
    /**
     * Creates the statename table; readers that select from it rely on the column order statename,
     * shomaresimkart, ramzobordastgah, formolbaresisharj, tol, arz.
     */
    String create_table_query_event = "CREATE TABLE statename (_id INTEGER PRIMARY KEY AUTOINCREMENT,  statename TEXT , shomaresimkart TEXT " +
            ", ramzobordastgah TEXT , formolbaresisharj TEXT , tol TEXT , arz " +
            "TEXT )";

    /**
     * Creates the state table. It repeats the station columns, but insert fills only statename,
     * timeevent, eventname and color, so rows written through this class leave the other columns
     * NULL.
     */
    String create_table_query = "CREATE TABLE state (_id INTEGER PRIMARY KEY AUTOINCREMENT,  statename TEXT " +
            ", timeevent TEXT , eventname TEXT " +
            ", color TEXT , shomaresimkart TEXT" +
            " , ramzobordastgah TEXT , formolbaresisharj TEXT " +
            ", tol TEXT " +
            ", arz TEXT " +
            ")";

    /**
     * Creates the setting table; insert_to_Setting writes its single default row and every update
     * method finds that row by its namecenter value.
     */
    String create_table_query_setting = "CREATE TABLE setting (_id INTEGER PRIMARY KEY AUTOINCREMENT,  namecenter TEXT " +
            ", noticring TEXT , warningring TEXT " +
            ", alarmring TEXT , password TEXT" +
            " , login TEXT , pishnamayesh TEXT " +
            ")";


    /**
     * Opening is lazy: the file is created or opened only when a get*Database call first runs, and
     * onCreate fires then only if the file is new.
     */
    public DBHandler(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);

    }

    /**
     * Removes every setting row. With AUTOINCREMENT the _id counter is not reset, so a row
     * inserted afterwards gets a higher id than any deleted one.
     */
    public void Delete_setting() {
         String insert_query = "delete from setting ";
        SQLiteDatabase sqLiteDatabase =getWritableDatabase();

        sqLiteDatabase.execSQL(insert_query);
    }
    public void Delete_State() {
        String insert_query = "delete from state ";

        SQLiteDatabase sqLiteDatabase =getWritableDatabase();

        sqLiteDatabase.execSQL(insert_query);

    }
    /**
     * Clears the whole statename table; the state rows that name those stations are left in place
     * unless Delete_State is also called.
     */
    public void Delete_Statename() {
        String insert2_query = "delete from statename ";

        SQLiteDatabase sqLiteDatabase =getWritableDatabase();

        sqLiteDatabase.execSQL(insert2_query);

    }
    /**
     * The first six arguments are the new values and name is the current station name used in
     * WHERE. Passing the same text as statename and name keeps the name and changes only the other
     * columns. Only statename rows are touched; state rows that carry the old name keep it.
     */
    public void Update_StateName(String statename,String  shomaresimkart, String ramzobordastgah,
                                 String  formolbaresisharj,String  tol,String  arz,String name) {

        String insert_query = "UPDATE statename SET statename=?, shomaresimkart=?"
                +", ramzobordastgah=?"
                +", formolbaresisharj=?"
                +", tol=?"
                +" , arz=?"
                +" WHERE statename=? ";

        SQLiteDatabase sqLiteDatabase =getWritableDatabase();

        // String.valueOf turns a null argument into the four-letter text "null", so a missing tol,
        // for example, is stored as "null" rather than as SQL NULL.
        sqLiteDatabase.execSQL(insert_query, new Object[]{String.valueOf(statename), String.valueOf(shomaresimkart),
                String.valueOf(ramzobordastgah), String.valueOf(formolbaresisharj), String.valueOf(tol),
                String.valueOf(arz), String.valueOf(name)});
    }

    /**
     * Runs two deletes on the same connection, the station row first and then its event rows in
     * state, both matched on the exact statename text. If no row has that name, nothing changes.
     */
    public void Delete_StateName(String namecenter) {

        String insert_query = "DELETE FROM statename WHERE statename=? ";
        String insert_query1 = "DELETE FROM state WHERE statename=? ";
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();

        sqLiteDatabase.execSQL(insert_query, new Object[]{String.valueOf(namecenter)});
        sqLiteDatabase.execSQL(insert_query1, new Object[]{String.valueOf(namecenter)});

    }

       /**
        * Like the other setting updates, this matches rows by namecenter. If no row holds that
        * name, zero rows change and no error is raised.
        */
       public void Update_to_Setting_pishnamayesh(String namecenter, String newname) {

        String insert_query = "UPDATE setting SET pishnamayesh=? WHERE namecenter=? ";
        SQLiteDatabase sqLiteDatabase =getWritableDatabase();

        sqLiteDatabase.execSQL( insert_query, new Object[]{String.valueOf(newname), String.valueOf(namecenter)} );
    }

    /**
     * Writes the login column, not password; Update_to_Setting_password is the method that changes
     * password.
     */
    public void Update_to_Setting_pass(String namecenter, String newname) {

        String insert_query = "UPDATE setting SET login=? WHERE namecenter=? ";
        SQLiteDatabase sqLiteDatabase =getWritableDatabase();

        sqLiteDatabase.execSQL( insert_query, new Object[]{String.valueOf(newname), String.valueOf(namecenter)} );
    }

    public void Update_to_Setting_Alarm(String namecenter, String newname) {

        String insert_query = "UPDATE setting SET alarmring=? WHERE namecenter=? ";
        SQLiteDatabase sqLiteDatabase =getWritableDatabase();
        sqLiteDatabase.execSQL( insert_query, new Object[]{String.valueOf(newname), String.valueOf(namecenter)} );
    }

    public void Update_to_Setting_warning(String namecenter, String newname) {

        String insert_query = "UPDATE setting SET warningring=? WHERE namecenter=? ";
        SQLiteDatabase sqLiteDatabase =getWritableDatabase();
        sqLiteDatabase.execSQL( insert_query, new Object[]{String.valueOf(newname), String.valueOf(namecenter)} );
    }
    public void Update_to_Setting_noticRing(String namecenter, String newname) {

        String insert_query = "UPDATE setting SET noticring=? WHERE namecenter=? ";
        SQLiteDatabase sqLiteDatabase =getWritableDatabase();
        sqLiteDatabase.execSQL( insert_query, new Object[]{String.valueOf(newname), String.valueOf(namecenter)} );
    }

    public void Update_to_Setting_password(String namecenter, String newname) {
        String insert_query = "UPDATE setting SET password=? WHERE namecenter=? ";
        SQLiteDatabase sqLiteDatabase =getWritableDatabase();
        sqLiteDatabase.execSQL( insert_query, new Object[]{String.valueOf(newname), String.valueOf(namecenter)} );
    }

    /**
     * Changes the key the other setting updates search on, so after renaming "Beta Central" to
     * "X", later updates must pass "X" as namecenter.
     */
    public void Update_to_Setting_nameCenter(String namecenter, String newname) {
        String insert_query = "UPDATE setting SET namecenter=? WHERE namecenter=? ";
        SQLiteDatabase sqLiteDatabase =getWritableDatabase();
        sqLiteDatabase.execSQL(insert_query, new Object[]{String.valueOf(newname), String.valueOf(namecenter)});
    }



    public void insert_to_Setting( ) {

        // Inserts the default row with namecenter 'Beta Central'. Each call adds another row, and
        // because the updates match by namecenter, they would then change every such row at once.
        String insert_query = "INSERT INTO setting( namecenter,noticring,warningring,alarmring,password,login,pishnamayesh ) VALUES( 'Beta Central','no set','no set','no set','1234','false','false')";
        SQLiteDatabase sqLiteDatabase =getWritableDatabase();

        sqLiteDatabase.execSQL(insert_query);
    }

    /**
     * Returns every setting row in insertion-independent cursor order; the list is empty before
     * insert_to_Setting has run.
     */
    public List<CenterModel> get_from_setting() {

        List<CenterModel> model = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT namecenter,noticring,warningring,alarmring,password,login,pishnamayesh from setting", null);

        // The getString indexes follow the SELECT column order, so adding or reordering a selected
        // column means shifting these indexes too.
        while (cursor.moveToNext()) {
            CenterModel modele = new CenterModel();

            modele.setNamecenter(cursor.getString(0));
            modele.setNoticring(cursor.getString(1));
            modele.setWarningring(cursor.getString(2));
            modele.setAlarmring(cursor.getString(3));
            modele.setPassword(cursor.getString(4));
            modele.setLogin(cursor.getString(5));
            modele.setPishnamayesh(cursor.getString(6));

            model.add(modele);
        }

        // Closes the cursor, then the shared database of this helper; any other holder of the
        // same connection sees it closed.
        cursor.close();
        db.close();
        return model;

    }

    /**
     * Only four columns are bound. A state row read back by getModelFrom_state therefore has a
     * NULL shomaresimkart unless something else wrote it.
     */
    public void insert(CenterModel centerModel) {


        String insert_query = "INSERT INTO state( statename,timeevent,eventname,color ) VALUES( ? , ? , ? , ?)";

        SQLiteDatabase sqLiteDatabase =getWritableDatabase();

        sqLiteDatabase.execSQL(insert_query, new Object[]{
                String.valueOf(centerModel.getStateName()),
                String.valueOf(centerModel.getTimeEvent()),
                String.valueOf(centerModel.getEventName()),
                String.valueOf(centerModel.getColor())});
    }


    /**
     * Nothing stops a second row with the same statename. Lookups by name would then return both
     * rows, and Update_StateName and Delete_StateName would affect both.
     */
    public void insert_statename( CenterModel centerModel ) {

        String insert_query_setting = "INSERT INTO statename( statename,shomaresimkart,ramzobordastgah" +
                ",formolbaresisharj,tol,arz ) " +
                "VALUES( ? , ? , ? , ?,?,?)";

        SQLiteDatabase sqLiteDatabase =getWritableDatabase();
        sqLiteDatabase.execSQL( insert_query_setting, new Object[]{
                String.valueOf(centerModel.getStateName()),
                String.valueOf(centerModel.getShomaresimkart()),
                String.valueOf(centerModel.getRamzobordastgah()),
                String.valueOf(centerModel.getFormolbaresisharj()),
                String.valueOf(centerModel.getTol()),
                String.valueOf(centerModel.getArz())} );
    }



    /**
     * Loads all station columns for every row; an empty table gives an empty list.
     */
    public List<CenterModel> getModelFrom_statename() {

        List<CenterModel> model = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT statename,shomaresimkart,ramzobordastgah,formolbaresisharj,tol,arz from statename", null);

        while (cursor.moveToNext()) {
            CenterModel modele = new CenterModel();

            modele.setStateName(cursor.getString(0));
            modele.setShomaresimkart(cursor.getString(1));
            modele.setRamzobordastgah(cursor.getString(2));
            modele.setFormolbaresisharj(cursor.getString(3));
            modele.setTol(cursor.getString(4));
            modele.setArz(cursor.getString(5));
            model.add( modele );
        }

        cursor.close();
        db.close();
        return model;

    }

    public List<CenterModel> getModelFrom_statename_withsearch( String search) {

        List<CenterModel> model = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Matches the search text anywhere in shomaresimkart. For example, "912" matches
        // "09121234567". A null search becomes "%null%", and % or _ typed by the user act as LIKE
        // wildcards.
        Cursor cursor = db.rawQuery("SELECT statename,shomaresimkart from statename where shomaresimkart LIKE ?", new String[]{"%"+search+"%"});

        while (cursor.moveToNext()) {
            CenterModel modele = new CenterModel();
            modele.setStateName(cursor.getString(0));
            modele.setShomaresimkart(cursor.getString(1));
            model.add(modele);
        }

        cursor.close();
        db.close();
        return model;
    }

    public List<CenterModel> getModelFrom_state_select(String search) {

        List<CenterModel> model = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Selects event rows whose color equals the argument exactly, returning only statename and
        // shomaresimkart for each.
        Cursor cursor = db.rawQuery("SELECT statename,shomaresimkart from state where color=?", new String[]{String.valueOf(search)});

        while (cursor.moveToNext()) {
            CenterModel modele = new CenterModel();
            modele.setStateName(cursor.getString(0));
            modele.setShomaresimkart(cursor.getString(1));
            model.add(modele);
        }

        cursor.close();
        db.close();
        return model;
    }
    /**
     * Looks up one station by exact name with all its columns; the result has one element per
     * matching row, or none.
     */
    public List<CenterModel> getModelFrom_statenameForStaionCall(String namestatecall) {

        List<CenterModel> model = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT statename,shomaresimkart ,ramzobordastgah,formolbaresisharj,tol,arz from statename where  statename=?", new String[]{String.valueOf(namestatecall)});

        while (cursor.moveToNext()) {
            CenterModel modele = new CenterModel();
            modele.setStateName(cursor.getString(0));
            modele.setShomaresimkart(cursor.getString(1));
            modele.setRamzobordastgah(cursor.getString(2));
            modele.setFormolbaresisharj(cursor.getString(3));
            modele.setTol(cursor.getString(4));
            modele.setArz(cursor.getString(5));

            model.add(modele);
        }

        cursor.close();
        db.close();
        return model;

    }

    /**
     * Fills only statename and shomaresimkart, so the other getters on these models return
     * whatever CenterModel defaults to.
     */
    public List<CenterModel> getModelFrom_statename_inArray() {

        List<CenterModel> model = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT statename,shomaresimkart from statename ", null);

        while (cursor.moveToNext()) {
            CenterModel modele = new CenterModel();
            modele.setStateName(cursor.getString(0));
            modele.setShomaresimkart(cursor.getString(1));
            model.add(modele);
        }

        cursor.close();
        db.close();
        return model;

    }

    /**
     * Selects name, number and the tol and arz coordinates; the values stay text exactly as
     * stored, including "null" for a missing one.
     */
    public List<CenterModel> getModelFrom_statename_formaps() {

        List<CenterModel> model = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT statename,shomaresimkart,tol,arz from statename ", null);

        while (cursor.moveToNext()) {
            CenterModel modele = new CenterModel();
            modele.setStateName(cursor.getString(0));
            modele.setShomaresimkart(cursor.getString(1));
            modele.setTol(cursor.getString(2));
            modele.setArz(cursor.getString(3));

            model.add(modele);
        }

        cursor.close();
        db.close();
        return model;

    }


    /**
     * Returns the event rows for one station in the order SQLite yields them, since the query has
     * no ORDER BY.
     */
    public List<CenterModel> getModelFrom_state(String name ) {
        List<CenterModel> model = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT statename,timeevent,eventname,color,shomaresimkart from state where  statename=?", new String[]{String.valueOf(name)});

        while (cursor.moveToNext()) {
            CenterModel modele = new CenterModel();
            modele.setStateName(cursor.getString(0));
            modele.setTimeEvent(cursor.getString(1));
            modele.setEventName(cursor.getString(2));
            modele.setColor(cursor.getString(3));
            modele.setShomaresimkart(cursor.getString(4));

            model.add(modele);
        }

        cursor.close();
        db.close();
        return model;
    }

    /**
     * Runs the same select and mapping as getModelFrom_state and returns every matching row.
     */
    public List<CenterModel> getModelFrom_state_top1( String name){
        List<CenterModel> model = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT  statename,timeevent,eventname,color,shomaresimkart from state where  statename=?", new String[]{String.valueOf(name)});

        while (cursor.moveToNext()) {
            CenterModel modele = new CenterModel();

            modele.setStateName(cursor.getString(0));
            modele.setTimeEvent(cursor.getString(1));
            modele.setEventName(cursor.getString(2));
            modele.setColor(cursor.getString(3));
            modele.setShomaresimkart(cursor.getString(4));

            model.add(modele);
        }

       cursor.close();
       db.close();
        return model;
    }


    /**
     * Called only when the database file does not exist yet, so it creates all three tables in
     * each file opened with this helper.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(create_table_query_event);
        sqLiteDatabase.execSQL(create_table_query);
        sqLiteDatabase.execSQL(create_table_query_setting);
    }

    /**
     * Left empty, so opening with a higher version number keeps the existing tables and rows
     * unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}
