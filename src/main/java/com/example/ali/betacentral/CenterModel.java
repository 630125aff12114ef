/*
 * Holds one record as plain strings, shared by several screens: site details (name, SIM number,
 * device password, charge formula, coordinates), event data, ring settings, login data and the
 * preview flag. No field is typed beyond String, so flags and coordinates are stored and compared
 * as text. The no-argument constructor plus setters fill a subset of fields, while the full
 * constructor sets every field positionally.
 */
package com.example.ali.betacentral;

public class CenterModel {

    String stateName;
    String shomaresimkart;
    String ramzobordastgah;
    String formolbaresisharj;
    /**
     * tol receives the longitude text and arz the latitude text, copied unparsed from the form
     * fields.
     */
    String tol;
    String arz;
    String namecenter;
    String eventName;
    String timeEvent;
    String color;
    String noticring;
    String warningring;
    String alarmring;
    String password;
    String login;
    /**
     * Stored as text. AddsharjeActivity turns SMS preview on only when this equals "true".
     */
    String pishnamayesh;

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getTimeEvent() {
        return timeEvent;
    }

    public void setTimeEvent(String timeEvent) {
        this.timeEvent = timeEvent;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getShomaresimkart() {
        return shomaresimkart;
    }

    public void setShomaresimkart(String shomaresimkart) {
        this.shomaresimkart = shomaresimkart;
    }

    public String getRamzobordastgah() {
        return ramzobordastgah;
    }

    public void setRamzobordastgah(String ramzobordastgah) {
        this.ramzobordastgah = ramzobordastgah;
    }

    public String getFormolbaresisharj() {
        return formolbaresisharj;
    }

    public void setFormolbaresisharj(String formolbaresisharj) {
        this.formolbaresisharj = formolbaresisharj;
    }

    public String getTol() {
        return tol;
    }

    public void setTol(String tol) {
        this.tol = tol;
    }

    public String getArz() {
        return arz;
    }

    public void setArz(String arz) {
        this.arz = arz;
    }

    public String getNamecenter() {
        return namecenter;
    }

    public void setNamecenter(String namecenter) {
        this.namecenter = namecenter;
    }

    public String getNoticring() {
        return noticring;
    }

    public void setNoticring(String noticring) {
        this.noticring = noticring;
    }

    public String getWarningring() {
        return warningring;
    }

    public void setWarningring(String warningring) {
        this.warningring = warningring;
    }

    public String getAlarmring() {
        return alarmring;
    }

    public void setAlarmring(String alarmring) {
        this.alarmring = alarmring;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPishnamayesh() {
        return pishnamayesh;
    }

    public void setPishnamayesh(String pishnamayesh) {
        this.pishnamayesh = pishnamayesh;
    }

    /**
     * Leaves every field null. AddstateActivity sets six of them, and the others stay null when it
     * inserts.
     */
    public CenterModel(){}
    /**
     * Parameter order differs from field declaration order: timeEvent comes before eventName and
     * color, and SIM, password, formula and coordinates follow. Callers must pass values in
     * exactly this order, because every parameter is a String and a swap would still compile.
     */
    public CenterModel(String stateName,String timeEvent,String eventName,String color, String shomaresimkart, String ramzobordastgah, String formolbaresisharj,String tol,String arz, String namecenter,String noticring,String warningring,String alarmring, String password,String login, String Pishnamayesh) {
        this.stateName = stateName;
        this.timeEvent = timeEvent;
        this.eventName = eventName;
        this.color = color;
        this.shomaresimkart = shomaresimkart;
        this.ramzobordastgah = ramzobordastgah;
        this.formolbaresisharj = formolbaresisharj;
        this.tol = tol;
        this.arz = arz;
        this.namecenter = namecenter;
        this.noticring = noticring;
        this.warningring = warningring;
        this.alarmring = alarmring;
        this.password = password;
        this.login = login;
        // The capitalised parameter Pishnamayesh is the value stored in the lowercase field.
        this.pishnamayesh = Pishnamayesh;
    }

}
