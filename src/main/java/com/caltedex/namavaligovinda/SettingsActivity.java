/*
 * Hosts the preferences screen for language, letter case, text size and background, with a home
 * button and a button to the about screen. The nested PreferenceFragment loads its entries from
 * XML. It shows each current value in the summary on resume and listens for changes while resumed.
 * A language change is also handed to LocaleHelper. A background change also rewrites the number
 * of lines per page that the name pages use.
 */
package com.caltedex.namavaligovinda;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.caltedex.namavaligovinda.model.Config;
import com.caltedex.namavaligovinda.model.Constants;
import com.caltedex.namavaligovinda.model.LocaleHelper;
import com.caltedex.namavaligovinda.model.SharedPreferencesHandler;

public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings);
        _btn_home = findViewById(R.id.btn_home);
        // Home starts HomeActivity and finishes this screen, while the about button leaves it on
        // the back stack.
        _btn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
        _floatingBtnSettings = findViewById(R.id.floatingBtnSettings);
        _floatingBtnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        });

        SettingsFragmentScreen settings = new SettingsFragmentScreen();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // After recreation the fragment manager restores the existing fragment, so adding it only
        // on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            ft.add(R.id.settings, settings, "Settings");
            ft.commit();
        }
    }

    Button _btn_home;
    FloatingActionButton _floatingBtnSettings;

    public static class SettingsFragmentScreen extends PreferenceFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_settings);

            // Each branch rebuilds the summary for the changed key from its stored value, using
            // the same fallback defaults as onResume. Keys are matched ignoring case, and other
            // keys are ignored.
            onSharedPreferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                    if(key.equalsIgnoreCase("pref_language")) {
                        // The chosen language also goes to LocaleHelper.persist, the same helper
                        // NaamActivity uses in attachBaseContext.
                        LocaleHelper.persist(getActivity().getApplicationContext(), sharedPreferences.getString(key, SharedPreferencesHandler.getDefaultLanguage(getActivity())));
                        findPreference(key).setSummary(getSummaryMessage(R.string.pref_language_summary_set, evaluateLanguage(sharedPreferences.getString(key, SharedPreferencesHandler.getDefaultLanguage(getActivity())))));
                    }

                    if(key.equalsIgnoreCase("pref_case")) {
                        findPreference(key).setSummary(getSummaryMessage(R.string.pref_case_summary_set, evaluateCase(sharedPreferences.getString(key, SharedPreferencesHandler.getDefaultCase(getActivity())))));
                    }

                    if(key.equalsIgnoreCase("pref_size")) {
                        findPreference(key).setSummary(getSummaryMessage(R.string.pref_size_summary_set, evaluateSize(sharedPreferences.getString(key, SharedPreferencesHandler.getPreferredSize(getActivity())))));
                    }

                    if(key.equalsIgnoreCase("pref_area")) {
                        // The area summary shows the raw stored value in upper case, not a mapped
                        // label.
                        findPreference(key).setSummary(getSummaryMessage(R.string.pref_area_summary_set, sharedPreferences.getString(key, SharedPreferencesHandler.getDefaultBackground(getActivity())).toUpperCase()));
                        String defaultBackground = sharedPreferences.getString(key, SharedPreferencesHandler.getDefaultBackground(getActivity()));
                        // Mirrors NaamFragment. "no" sets the fixed line count for pages without
                        // an image, and "yes" restores the configured default from the default
                        // preferences. Other values leave the count unchanged.
                        if("no".equalsIgnoreCase(defaultBackground)) {
                            SharedPreferencesHandler.noOfLines(getActivity(), Constants.LINES_FOR_NO_BACKGROUND_IMAGE);
                        }
                        if("yes".equalsIgnoreCase(defaultBackground)) {
                            int defaultNoOfLines = Config.defaultNoOfLines(PreferenceManager.getDefaultSharedPreferences(getActivity()));
                            SharedPreferencesHandler.noOfLines(getActivity(), defaultNoOfLines);
                        }
                    }
                }
            };
        }

        /**
         * Kept in a field because SharedPreferences holds registered listeners only through weak
         * references; a listener with no other reference could be collected and stop firing.
         */
        private SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener;

        @Override
        public void onResume() {
            super.onResume();
            // The listener is active only between onResume and onPause, so the summary refresh
            // below picks up changes made in the meantime.
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
            findPreference("pref_language").setSummary(getSummaryMessage(R.string.pref_language_summary_set, evaluateLanguage(getPreferenceScreen().getSharedPreferences().getString("pref_language", SharedPreferencesHandler.getDefaultLanguage(getActivity())))));
            findPreference("pref_case").setSummary(getSummaryMessage(R.string.pref_case_summary_set, evaluateCase(getPreferenceScreen().getSharedPreferences().getString("pref_case", SharedPreferencesHandler.getDefaultCase(getActivity())))));
            findPreference("pref_size").setSummary(getSummaryMessage(R.string.pref_size_summary_set, evaluateSize(getPreferenceScreen().getSharedPreferences().getString("pref_size", SharedPreferencesHandler.getPreferredSize(getActivity())))));
            findPreference("pref_area").setSummary(getSummaryMessage(R.string.pref_area_summary_set, getPreferenceScreen().getSharedPreferences().getString("pref_area", SharedPreferencesHandler.getDefaultBackground(getActivity())).toUpperCase()));
        }

        @Override
        public void onPause() {
            super.onPause();
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
        }

        /**
         * The resource string is a format pattern that receives the display value.
         */
        private String getSummaryMessage(int resId, String value) {
            return String.format(getActivity().getString(resId), value);
        }

        /**
         * Maps a stored language code to a display string. "hi" and "te" have their own strings,
         * and any other code falls back to the en string. The result is upper-cased.
         */
        private String evaluateLanguage(String value) {
            String language = getString(R.string.en);
            if(value.equalsIgnoreCase("hi")) {
                language = getString(R.string.hi);
            }
            if(value.equalsIgnoreCase("te")) {
                language = getString(R.string.te);
            }
            return language.toUpperCase();
        }

        /**
         * Only Constants.SIZE_LARGE shows as large; every other stored size shows as normal.
         */
        private String evaluateSize(String value) {
            String size = getString(R.string.normal);
            if(value.equalsIgnoreCase(Constants.SIZE_LARGE)) {
                size = getString(R.string.large);
            }
            return size.toUpperCase();
        }

        /**
         * UPPERCASE in any letter case shows as upper case, and anything else shows as lower case,
         * as NaamFragment renders the names.
         */
        private String evaluateCase(String value) {
            String letterCase = getString(R.string.lowercase);
            if(value.equalsIgnoreCase("UPPERCASE")) {
                letterCase = getString(R.string.uppercase);
            }
            return letterCase.toUpperCase();
        }


    }

}
