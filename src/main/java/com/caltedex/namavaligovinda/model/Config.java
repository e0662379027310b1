/*
 * Stores a few settings taken from a JSON object in SharedPreferences and reads them back with a
 * fixed fallback for each. Every setting has two static overloads under one name: one takes an
 * Editor and a JSONObject and commits the value, the other takes SharedPreferences and returns it.
 */
package com.caltedex.namavaligovinda.model;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class Config {
    public static int max_naam_length(SharedPreferences sp){
        return sp.getInt("max_naam_length",0);
    }
    /**
     * getInt throws JSONException when the key is missing or not numeric, so nothing is written
     * then; commit writes synchronously and its boolean result is dropped.
     */
    public static void max_naam_length(SharedPreferences.Editor ed,JSONObject jsonObject) throws JSONException {
        int max_naam_length= jsonObject.getInt("max_naam_length");
        ed.putInt("max_naam_length",max_naam_length).commit();
    }
    public static String naamKeyPrefix(SharedPreferences sp) {
        return sp.getString("naamKeyPrefix","");
    }
    public static void naamKeyPrefix(SharedPreferences.Editor ed,JSONObject jsonObject) throws JSONException {
        String naamKeyPrefix = jsonObject.getString("naamKeyPrefix");
        ed.putString("naamKeyPrefix",naamKeyPrefix).commit();
    }
    /**
     * Unlike max_naam_length, this falls back to 1 rather than 0 when unset.
     */
    public  static int noOfDivisions (SharedPreferences sp){
        return sp.getInt("noOfDivisions",1);
    }
    public static void noOfDivisions(SharedPreferences.Editor ed,JSONObject jsonObject) throws JSONException {
        int noOfDivisions = jsonObject.getInt("noOfDivisions");
        ed.putInt("noOfDivisions",noOfDivisions).commit();
    }
    public static String lastNaamKey(SharedPreferences sp) {
        return sp.getString("lastNaamKey","");
    }
    public static void lastNaamKey(SharedPreferences.Editor ed,JSONObject jsonObject)
            throws JSONException {
        String lastNaamKey = jsonObject.getString("lastNaamKey");
        ed.putString("lastNaamKey",lastNaamKey).commit();
    }
    /**
     * SharedPreferencesHandler.noOfLines uses this as its fallback, so 5 applies only when neither
     * the user count nor a JSON value was stored.
     */
    public static int defaultNoOfLines(SharedPreferences sp){
        return sp.getInt("defaultNoOfLines",5);
    }
    public static void defaultNoOfLines(SharedPreferences.Editor ed,JSONObject jsonObject)
            throws JSONException {
        int defaultNoOfLines = jsonObject.getInt("defaultNoOfLines");
        ed.putInt("defaultNoOfLines",defaultNoOfLines).commit();
    }
}
