/*
 * Gathers constants for intent extras, text sizes, letter case, fragment tags and preference keys;
 * through SharedPreferencesKeys and JSONConstants, any implementing class such as
 * SharedPreferencesHandler sees all three sets unqualified.
 */
package com.caltedex.namavaligovinda.model;

public interface Constants extends SharedPreferencesKeys {

    //Intent Extras
    String EXTRA_CALLER="urlFromCaller";

    //Values
    String SIZE_NORMAL ="18";
    String SIZE_LARGE ="22";

    String LOWERCASE = "lowercase";
    String UPPERCASE = "UPPERCASE";


    //Fragments
    String TAG_FRAGMENT_ABOUT_KEY = "About";
    String TAG_FRAGMENT_SETTINGS_KEY = "Settings";

    int LINES_FOR_NO_BACKGROUND_IMAGE =10;

    //Preferences Keys
    String PREF_WHATSNEW = "whats_new";
    String PREF_BELIEF = "belief";
    String PREF_TELL_A_FRIEND = "pref_tell_a_friend";
    String PREF_SIGNIFICANCENAMA = "pref_significancenama";
    String PREF_SIGNIFICANCE = "pref_significance";
    String PREF_FEEDBACK = "pref_feedback";

    String YES = "yes";
    String NO = "no";
    String LANGUAGE_TELUGU = "te";
    String LANGUAGE_HINDI = "hi";
}
