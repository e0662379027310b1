/*
 * Names the JSON keys for default language, size, background and case; SharedPreferencesHandler
 * reuses the same strings as SharedPreferences keys.
 */
package com.caltedex.namavaligovinda.model;

public interface JSONConstants {
    //JSON Keys
    String JSON_DEFAULT_LANGUAGE="defaultLanguage";
    String JSON_DEFAULT_SIZE="defaultSize";
    String JSON_DEFAULT_AREA="defaultBackground";
    String JSON_DEFAULT_CASE="defaultCase";
    String DEFAULT_LANGUAGE_SET_IN_APPLICATION ="en";
}
