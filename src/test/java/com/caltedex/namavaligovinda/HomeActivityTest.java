/*
 * Checks under Robolectric that tapping the home screen's start button launches NaamActivity with
 * the new-reading mode.
 */
package com.caltedex.namavaligovinda;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void startButtonStartsANewReading() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btn_start).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NaamActivity.class.getName(), intent.getComponent().getClassName());
        // The mode travels as the extra "mode" with the value "new", so modeKey and modeNew must
        // hold these strings.
        assertEquals("new", intent.getStringExtra("mode"));
    }
}
