/*
 * Reads and writes display settings in the app's default SharedPreferences, fetched afresh from
 * the Context on every call. Each setting has a user key from SharedPreferencesKeys and a default
 * copied from a JSON object under the JSON key name. getPreferredX returns the user value, else
 * the stored default, else the empty string, so defaults stay empty until the matching load method
 * has run. Every write uses commit, which blocks until stored.
 */
package com.caltedex.namavaligovinda.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SharedPreferencesHandler implements Constants{

    /**
     * Two-level fallback: stored count, else Config.defaultNoOfLines, else 5. Example: nothing
     * stored but JSON gave 7, so this returns 7; after noOfLines(context, 3) it returns 3.
     */
    public static int noOfLines(Context context){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int defaultNoOfLines = Config.defaultNoOfLines(sp);
        return sp.getInt(KEY_NO_OF_LINES_PER_SCREEN,defaultNoOfLines);
    }
    public static void noOfLines(Context context,int noOfLines){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        sp.edit().putInt(KEY_NO_OF_LINES_PER_SCREEN,noOfLines).commit();
    }
    /**
     * A user value stored as the empty string is returned as is; the default applies only when the
     * key is absent.
     */
    public static String getPreferredLanguage(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The default is read on every call, even when PREF_LANGUAGE is set, because it is passed
        // as an argument.
        return sp.getString(PREF_LANGUAGE,
                getDefaultLanguage(context));
    }
    /**
     * The empty fallback is not replaced with DEFAULT_LANGUAGE_SET_IN_APPLICATION here.
     */
    public static String getDefaultLanguage(Context context){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(JSON_DEFAULT_LANGUAGE,"");
    }
    /**
     * getString throws JSONException when the key is missing, and the previously stored default
     * then stays unchanged.
     */
    public static void loadDefaultLanguageFromJSON(Context context, JSONObject jsonObject) throws JSONException {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String defaultLanguage = jsonObject.getString(JSON_DEFAULT_LANGUAGE);
        sp.edit().putString(JSON_DEFAULT_LANGUAGE,defaultLanguage).commit();
    }

    /**
     * The result is a String, so a caller needing a number must parse it.
     */
    public static String getPreferredSize(Context context){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(PREF_SIZE,getDefaultSize(context));
    }
    public static String getDefaultSize(Context context){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(JSON_DEFAULT_SIZE,"");
    }
    public static void loadDefaultSizeFromJSON(Context context, JSONObject jsonObject) throws JSONException {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String defaultSize = jsonObject.getString(JSON_DEFAULT_SIZE);
        sp.edit().putString(JSON_DEFAULT_SIZE,defaultSize).commit();
    }

    /**
     * The user key string is pref_area while the default lives under defaultBackground.
     */
    public static String getPreferredBackground(Context context){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(PREF_BACKGROUND,getDefaultBackground(context));
    }
    public static String getDefaultBackground(Context context){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(JSON_DEFAULT_AREA,"");
    }
    /**
     * Like the other load methods, this commits one key per call, so loading all four defaults
     * costs four writes.
     */
    public static void loadDefaultBackgroundFromJSON(Context context, JSONObject jsonObject) throws JSONException {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String defaultBackground = jsonObject.getString(JSON_DEFAULT_AREA);
        sp.edit().putString(JSON_DEFAULT_AREA,defaultBackground).commit();
    }

    /**
     * Same fallback order as the other preferred getters: user value under PREF_CASE, then the
     * JSON default, then the empty string.
     */
    public static String getPreferredCase(Context context){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(PREF_CASE,getDefaultCase(context));
    }
    public static String getDefaultCase(Context context){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getString(JSON_DEFAULT_CASE,"");
    }
    public static void loadDefaultCaseFromJSON(Context context, JSONObject jsonObject) throws JSONException {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String defaultCase = jsonObject.getString(JSON_DEFAULT_CASE);
        sp.edit().putString(JSON_DEFAULT_CASE,defaultCase).commit();
    }
}
