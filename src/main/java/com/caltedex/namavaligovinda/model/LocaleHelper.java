package com.caltedex.namavaligovinda.model;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Applies the preferred language, which lives under PREF_LANGUAGE in the default shared
 * preferences.
 */
public class LocaleHelper implements Constants {

    /**
     * Returns a context whose resources use the preferred language. The given context is not
     * changed.
     */
    public static Context onAttach(Context context) {
        Locale locale = new Locale(SharedPreferencesHandler.getPreferredLanguage(context));
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    public static void persist(Context context, String language) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_LANGUAGE, language).commit();
    }
}
