/*
 * Checks the settings screen under Robolectric. Chosen list values must show in their summaries
 * and take effect on the next reading's paging, letter case, text size and background. The
 * screen's buttons must lead to About and Home. Each activity is opened from the intent that Home
 * or Settings records as started, just as a tap would open it.
 */
package com.caltedex.namavaligovinda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * JUnit builds a new test instance for each test, so every test gets a fresh Home that has
     * already run through setup.
     */
    private final ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();

    private <T extends Activity> T start(int button, Class<T> started) {
        home.get().findViewById(button).performClick();
        return Robolectric.buildActivity(started, shadowOf(home.get()).getNextStartedActivity()).setup().get();
    }

    private static ListPreference choose(SettingsActivity settings, String key, String value) {
        // The preference screen is a framework PreferenceFragment, held under the tag "Settings"
        // by the activity's framework fragment manager.
        PreferenceFragment screen = (PreferenceFragment) settings.getFragmentManager().findFragmentByTag("Settings");
        ListPreference preference = (ListPreference) screen.findPreference(key);
        // setValue stores the value in the preference's shared preferences, which is how later
        // readings see the choice.
        preference.setValue(value);
        return preference;
    }

    @Test
    public void summariesShowTheChoices() {
        SettingsActivity settings = start(R.id.btn_settings, SettingsActivity.class);
        assertEquals("Names are shown in TELUGU", choose(settings, "pref_language", "te").getSummary());
        assertEquals("Names are shown in UPPERCASE", choose(settings, "pref_case", "UPPERCASE").getSummary());
        assertEquals("Text size is LARGE", choose(settings, "pref_size", "22").getSummary());
        assertEquals("Background image: NO", choose(settings, "pref_area", "no").getSummary());
    }

    @Test
    public void choicesTakeEffectOnTheNextReading() {
        SettingsActivity settings = start(R.id.btn_settings, SettingsActivity.class);
        choose(settings, "pref_case", "UPPERCASE");
        choose(settings, "pref_size", "22");
        choose(settings, "pref_area", "no");
        NaamActivity reading = start(R.id.btn_start, NaamActivity.class);
        TextView names = reading.findViewById(R.id.textViewNaamavali);
        // With these choices the test expects three pages, with ten names on page one.
        assertEquals("1 of 3", ((TextView) reading.findViewById(R.id.textViewPageNumber)).getText().toString());
        assertTrue(names.getText().toString().startsWith(" || SRINIVASA GOVINDA || "));
        assertEquals(10, names.getText().toString().split("\n\n").length);
        // getTextSize is in pixels, and dividing by scaledDensity turns it back into the 22 sp
        // that the pref_size value names.
        assertEquals(22f, names.getTextSize() / reading.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        // With pref_area set to no, the background is a plain black ColorDrawable instead of an
        // image.
        assertEquals(Color.BLACK, ((ColorDrawable) reading.findViewById(R.id.naamFragment).getBackground()).getColor());

        // The same settings activity is reused, and these changes apply from the next reading
        // onwards.
        choose(settings, "pref_language", "te");
        choose(settings, "pref_area", "yes");
        reading = start(R.id.btn_start, NaamActivity.class);
        assertEquals("1 of 4", ((TextView) reading.findViewById(R.id.textViewPageNumber)).getText().toString());
        assertTrue(((TextView) reading.findViewById(R.id.textViewNaamavali)).getText().toString().startsWith(" || శ్రీనివాసా గోవిందా || "));
    }

    @Test
    public void homeAndAboutFromSettings() {
        SettingsActivity settings = start(R.id.btn_settings, SettingsActivity.class);
        settings.findViewById(R.id.floatingBtnSettings).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        ViewGroup content = Robolectric.buildActivity(AboutActivity.class, about).setup().get().findViewById(android.R.id.content);
        // The About layout's root is the first child of the content frame, and its first two
        // children are the title and the description.
        ViewGroup lines = (ViewGroup) content.getChildAt(0);
        assertEquals("Govinda Namavali", ((TextView) lines.getChildAt(0)).getText().toString());
        assertTrue(((TextView) lines.getChildAt(1)).getText().toString().startsWith("Read the names of Govinda"));
        settings.findViewById(R.id.btn_home).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Home is started, and the settings activity finishes itself.
        assertTrue(settings.isFinishing());
    }
}
