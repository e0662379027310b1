/*
 * Drives a reading from end to end under Robolectric. Each test opens NaamActivity from the exact
 * intent that a Home button sends. It then turns pages with synthetic vertical flings and checks
 * the page labels, names, background, banner and completion count. One Home controller is kept per
 * test, so that continue, restart and the refreshed count all work on the same activity and its
 * saved state.
 */
package com.caltedex.namavaligovinda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NaamActivityTest {

    /**
     * Built on the first read and then reused, so every NaamActivity in a test is started from the
     * same Home instance.
     */
    private ActivityController<HomeActivity> home;

    /** Starts NaamActivity with the intent that the given Home button sends. */
    private NaamActivity read(int button) {
        if (home == null) {
            home = Robolectric.buildActivity(HomeActivity.class).setup();
        }
        home.get().findViewById(button).performClick();
        // The intent is the one Home has just recorded as started, so the mode extra is exactly
        // what the tapped button put there.
        return Robolectric.buildActivity(NaamActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup().get();
    }

    private static String text(NaamActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A vertical fling on the pager, dispatched as touch events; up when dy is negative. */
    private static void fling(NaamActivity activity, int dy) {
        VerticalViewPager pager = activity.findViewById(R.id.naampager);
        long t = SystemClock.uptimeMillis();
        float x = pager.getWidth() / 2f;
        // Starting half of dy before the centre makes the gesture straddle the centre: for dy =
        // -200 the finger goes from centre + 100 to centre - 100, which is upwards.
        float y = pager.getHeight() / 2f - dy / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Three moves at quarter steps, 10 ms apart, then the lift at 40 ms: 200 px in 40 ms gives
        // the pager a fling of about 5000 px/s.
        for (int i = 1; i <= 3; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4f, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Runs what the gesture queued on the main thread, such as the page change, before the
        // assertions read the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void readsFromPageOne() {
        NaamActivity activity = read(R.id.btn_start);
        assertEquals("1 of 4", text(activity, R.id.textViewPageNumber));
        assertEquals("Govinda Namavali", text(activity, R.id.textViewTitle));
        String names = text(activity, R.id.textViewNaamavali);
        assertTrue(names.startsWith(" || srinivasa govinda || \n\n || sri venkatesa govinda || "));
        assertTrue(names.endsWith(" || puranapurusha govinda || \n\n"));
        // The text ends in a blank line, so split drops the trailing empty part and the count is
        // the seven names of page one.
        assertEquals(7, names.split("\n\n").length);
        assertEquals(R.drawable.srivari, shadowOf(activity.findViewById(R.id.naamFragment).getBackground()).getCreatedFromResId());
        assertTrue(activity.findViewById(R.id.adViewBottom2) instanceof AdView);
        assertTrue(activity.findViewById(R.id.adViewBottom2).isShown());
    }

    @Test
    public void flingsTurnPages() {
        NaamActivity activity = read(R.id.btn_start);
        fling(activity, -200);
        assertEquals("2 of 4", text(activity, R.id.textViewPageNumber));
        assertTrue(text(activity, R.id.textViewNaamavali).startsWith(" || pundarikaksha govinda || "));
        fling(activity, 200);
        assertEquals("1 of 4", text(activity, R.id.textViewPageNumber));
        fling(activity, 200);
        assertEquals("1 of 4", text(activity, R.id.textViewPageNumber));
        fling(activity, -200);
        fling(activity, -200);
        fling(activity, -200);
        assertEquals("4 of 4", text(activity, R.id.textViewPageNumber));
        assertEquals(3, text(activity, R.id.textViewNaamavali).split("\n\n").length);
    }

    @Test
    public void continueResumesTheLastPage() {
        NaamActivity activity = read(R.id.btn_start);
        fling(activity, -200);
        fling(activity, -200);
        assertEquals("3 of 4", text(read(R.id.btn_continue), R.id.textViewPageNumber));
        assertEquals("1 of 4", text(read(R.id.btn_start), R.id.textViewPageNumber));
    }

    @Test
    public void flingOnTheLastPageCompletesTheReadingOnce() {
        NaamActivity activity = read(R.id.btn_start);
        for (int i = 0; i < 4; i++) {
            // Three upward flings reach page four, and the fourth moves from the last page to the
            // closing screen.
            fling(activity, -200);
        }
        assertEquals("Govinda Hari Govinda Gokulanandana Govinda", text(activity, R.id.textViewConclusion));
        fling(activity, -200);
        assertEquals(1, activity.getSharedPreferences("shPref", 0).getInt("noOfCompletedNamavali", 0));
        // Pausing and resuming Home reruns its onResume, which reads the stored count again.
        home.pause().resume();
        assertEquals("Readings completed: 1", ((TextView) home.get().findViewById(R.id.textViewCompleted)).getText().toString());
    }
}
