/*
 * Declares the keys for lines per screen and the user's language, size, background, case and
 * rating choices; the interface is package-private, so outside code reaches these through
 * Constants.
 */
package com.caltedex.namavaligovinda.model;

interface SharedPreferencesKeys extends JSONConstants {

    String KEY_NO_OF_LINES_PER_SCREEN = "noOfLinesPerScreen";

    //Preference Keys
    String PREF_LANGUAGE = "pref_language";

    String PREF_SIZE = "pref_size";

    String PREF_BACKGROUND = "pref_area";

    String PREF_CASE = "pref_case";

    String PREF_RATE_THE_APP = "pref_rateApp";
}
