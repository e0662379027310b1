/*
 * Shows the names one page at a time in a vertical pager and tracks reading progress. onCreate
 * loads the bundled JSON configuration into preferences. It then picks the starting page from the
 * intent mode and the saved read index, and gives the adapter that page number and its item count.
 * Up and down swipes reach a gesture detector on the pager and recompute the page from the read
 * index that NaamFragment writes into this activity's preferences, then reset the adapter. An up
 * swipe on the last page counts one completion and switches the adapter to the conclusion screen.
 */
package com.caltedex.namavaligovinda;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GestureDetectorCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.caltedex.namavaligovinda.model.Config;
import com.caltedex.namavaligovinda.model.LocaleHelper;
import com.caltedex.namavaligovinda.model.SharedPreferencesHandler;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class NaamActivity extends AppCompatActivity {

    private NaamFragmentAdapter fragmentAdapter;
    private VerticalViewPager viewPager;
    AdView _adViewBottom2;
    private GestureDetectorCompat detector;

    /**
     * Set true in onCreate and cleared after the first completion is counted, so one visit adds at
     * most one even if the user keeps swiping up on the end screen.
     */
    private boolean _flagStartOfCompletion =  false;

    /**
     * getPreferences is scoped to this activity. NaamFragment reaches the same file through
     * getActivity().getPreferences, which is how the page number and read index are shared.
     */
    private SharedPreferences.Editor shPreferencesWriter() {
        return getPreferences(Context.MODE_PRIVATE).edit();
    }

    private SharedPreferences shPreferencesReader() {
        return getPreferences(Context.MODE_PRIVATE);
    }

    private void adMobInit() {
        _adViewBottom2 = findViewById(R.id.adViewBottom2);
        AdRequest adRequest = new AdRequest.Builder().build();
        _adViewBottom2.loadAd(adRequest);
    }

    /**
     * Reads the whole raw JSON resource into a buffer sized by available(). Name count, key prefix
     * and last key go into this activity's file, display defaults go through
     * SharedPreferencesHandler, and divisions come from the nested perLine object. A JSONException
     * shows a toast and skips the writes that follow it.
     */
    private void loadConfiguration() {
        InputStream inputStream;
        String jsonStr = null;
        try {
            inputStream = getResources().openRawResource(R.raw.naamavali_config);
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            jsonStr = new String(buffer, "UTF-8");
        } catch(IOException io) {
            Toast.makeText(this,"Error occurred when reading configuration!", Toast.LENGTH_LONG).show();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            Config.max_naam_length(shPreferencesWriter(), jsonObject);
            Config.naamKeyPrefix(shPreferencesWriter(), jsonObject);
            Config.lastNaamKey(shPreferencesWriter(), jsonObject);

            SharedPreferencesHandler.loadDefaultLanguageFromJSON(this, jsonObject);
            SharedPreferencesHandler.loadDefaultCaseFromJSON(this, jsonObject);
            SharedPreferencesHandler.loadDefaultSizeFromJSON(this, jsonObject);
            SharedPreferencesHandler.loadDefaultBackgroundFromJSON(this, jsonObject);

            // Goes to the default preferences rather than this activity's file, because
            // NaamFragment and the settings screen read it from there when the background option
            // is yes.
            Config.defaultNoOfLines(PreferenceManager.getDefaultSharedPreferences(this).edit(), jsonObject);
            JSONObject perLine = jsonObject.getJSONObject("perLine");
            Config.noOfDivisions(shPreferencesWriter(), perLine);
        } catch (JSONException je) {
            Toast.makeText(this, "Error occurred when processing configuration!", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_naam);
        adMobInit();
        loadConfiguration();

        fragmentAdapter = new NaamFragmentAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.naampager);
        detector = new GestureDetectorCompat(this, _onSwipeListener);
        viewPager.setDetector(detector);

        Bundle extras = getIntent().getExtras();
        String mode = extras.getString(getString(R.string.modeKey));

        // Ready to be marked as completed, once user swipes to the end of the page reception
        _flagStartOfCompletion = true;

        int maxReadIndex;
        SharedPreferences sharedPreferences = getPreferences(Context.MODE_PRIVATE);
        int noOfLines = SharedPreferencesHandler.noOfLines(this);
        // Continue mode resumes from the saved read index, falling back to noOfLines, which is
        // page 1. Any other mode restarts at page 1.
        if(getString(R.string.modeContinue).equalsIgnoreCase(mode)) {
            maxReadIndex = sharedPreferences.getInt(getString(R.string.readIndexKey), noOfLines);
        } else {
            maxReadIndex = noOfLines;
        }

        // Saved before any page is built so the next and previous page calculations have an index
        // to start from.
        sharedPreferences.edit().putInt(getString(R.string.readIndexKey), maxReadIndex).commit();
        // Clears the end flag left by an earlier visit; isLastPageDisplayed needs it false until
        // the last page is first detected.
        getPreferences(Context.MODE_PRIVATE).edit().putBoolean(getString(R.string.isScreenEndReachedKey), false).commit();

        // The read index is the last index on a page, so 30 with 10 lines gives page 3.
        int pageNumber = calculatePageNumber(maxReadIndex, noOfLines);
        getPreferences(Context.MODE_PRIVATE).edit().putInt(getString(R.string.pageNumberKey), pageNumber).commit();

        fragmentAdapter.set_pageNumber(pageNumber);
        fragmentAdapter.set_maxSwipesCount(calculateRemainingSwipes(pageNumber, noOfLines, Config.max_naam_length(shPreferencesReader())));
        viewPager.setAdapter(fragmentAdapter);

        LocaleHelper.onAttach(getApplicationContext());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Be sure to call the superclass implementation
        return super.onTouchEvent(event);
    }

    /**
     * Returns true to mark up and down swipes as handled, and false for any other direction.
     */
    private OnSwipeListener _onSwipeListener = new OnSwipeListener() {
        @Override
        public boolean onSwipe(Direction direction) {
            if (direction == Direction.up) {
                if (!isLastPageDisplayed()) {
                    int pageNum = calculateNextPageNumber();
                    getPreferences(Context.MODE_PRIVATE).edit().putInt(getString(R.string.pageNumberKey), pageNum).commit();
                    fragmentAdapter.set_pageNumber(pageNum);
                    fragmentAdapter.set_delegateToEndFragment(false);
                    fragmentAdapter.set_maxSwipesCount(calculateRemainingSwipes(pageNum, SharedPreferencesHandler.noOfLines(getApplicationContext()), Config.max_naam_length(shPreferencesReader())));
                    // Setting the adapter again makes the pager call getItem anew, so the new page
                    // number and count take effect.
                    viewPager.setAdapter(fragmentAdapter);
                } else {
                    markAsCompleted();
                    fragmentAdapter.set_delegateToEndFragment(true);
                    viewPager.setAdapter(fragmentAdapter);
                }
                return true;
            } else if (direction == Direction.down) {
                // Going down needs no end check, since calculatePreviousPageNumber never returns
                // less than 1.
                int pageNum = calculatePreviousPageNumber();
                getPreferences(Context.MODE_PRIVATE).edit().putInt(getString(R.string.pageNumberKey), pageNum).commit();
                fragmentAdapter.set_pageNumber(pageNum);
                fragmentAdapter.set_maxSwipesCount(calculateRemainingSwipes(pageNum, SharedPreferencesHandler.noOfLines(getApplicationContext()), Config.max_naam_length(shPreferencesReader())));
                viewPager.setAdapter(fragmentAdapter);
                return true;
            }
            return false;
        }
    };

    private void markAsCompleted() {
        if(_flagStartOfCompletion) {
            // The counter lives in the file named shPref, not this activity's file. An absent
            // value starts from the defaultCompletedNamavali resource.
            SharedPreferences sharedPreferences = getSharedPreferences("shPref", Context.MODE_PRIVATE);
            int noOfCompletions = sharedPreferences.getInt(getString(R.string.noOfCompletedNamavaliKey),
                    getResources().getInteger(R.integer.defaultCompletedNamavali));
            ++noOfCompletions;
            getSharedPreferences("shPref", Context.MODE_PRIVATE).edit().
                    putInt(getString(R.string.noOfCompletedNamavaliKey), noOfCompletions).commit();
            _flagStartOfCompletion = false;
        }
    }

    /**
     * calculateNextPageNumber clamps to the final page, so a current page equal to the next page
     * means nothing follows. The first time that holds, the flag is saved as true, and until
     * onCreate clears it every call returns true.
     */
    private boolean isLastPageDisplayed() {
        boolean endReached = getPreferences(Context.MODE_PRIVATE).
                getBoolean(getString(R.string.isScreenEndReachedKey), false);
        int currentPageNo = getPreferences(Context.MODE_PRIVATE).
                getInt(getString(R.string.pageNumberKey),
                        getResources().getInteger(R.integer.defaultPageNumber));
        int nextPageNo = calculateNextPageNumber();
        if (!endReached && currentPageNo == nextPageNo) {
            getPreferences(Context.MODE_PRIVATE).edit().putBoolean(getString(R.string.isScreenEndReachedKey), true).commit();
            return true;
        } else if(endReached) {
            return true;
        }
        return false;
    }

    private int calculateMaxPages(int noOfLines) {
        int naamCount = Config.max_naam_length(shPreferencesReader());
        if (naamCount % noOfLines == 0) {
            return naamCount / noOfLines;
        } else {
            return (naamCount / noOfLines) + 1;
        }
    }

    /**
     * With 10 lines, index 30 drops to 20 and gives page 2. Index 10 drops to 0, below noOfLines,
     * and gives page 1.
     */
    private int calculatePreviousPageNumber() {
        int noOfLines = SharedPreferencesHandler.noOfLines(this);
        int maxReadIndex = getPreferences(Context.MODE_PRIVATE).
                getInt(getString(R.string.readIndexKey), noOfLines);
        maxReadIndex = maxReadIndex - noOfLines;
        if(maxReadIndex < noOfLines) {
            return 1;
        } else {
            return maxReadIndex / noOfLines;
        }
    }

    /**
     * Clamps to the final, possibly partial page. With 108 names and 10 lines the last full
     * multiple is 100. Index 90 gives 100, which is not past it, so page 10. Index 100 gives 110,
     * past it, so page 11. Index 110 also gives 11, which isLastPageDisplayed reads as the end.
     */
    private int calculateNextPageNumber() {
        int naamCount = Config.max_naam_length(shPreferencesReader());
        int noOfLines = SharedPreferencesHandler.noOfLines(this);
        int maxReadIndex = getPreferences(Context.MODE_PRIVATE).
                getInt(getString(R.string.readIndexKey), noOfLines);
        maxReadIndex = maxReadIndex + noOfLines;
        if (maxReadIndex > naamCount / noOfLines * noOfLines) {
            if(naamCount % noOfLines == 0) {
                return naamCount / noOfLines;
            } else {
                return naamCount / noOfLines + 1;
            }
        } else {
            return maxReadIndex / noOfLines;
        }
    }

    private int calculatePageNumber(int maxReadIndex, int noOfLines) {
        return maxReadIndex/ noOfLines;
    }

    /**
     * Pager item count is the page count (max_naam_length / noOfLines, rounded up) - pageNumber + 1.
     * For example, 108 names, 10 lines and page 3 give 11 - 3 + 1 = 9.
     */
    private int calculateRemainingSwipes(int pageNumber, int noOfLines, int max_naam_length) {
        int num = max_naam_length / noOfLines;
        int swipeCount = 0;
        if (max_naam_length % noOfLines > 0) {
            swipeCount = num + 1;
        } else {
            swipeCount = num;
        }
        // The plus one counts the current page itself, so the last page still leaves one item.
        return swipeCount - pageNumber + 1;
    }

    /**
     * Attaches the context returned by LocaleHelper.onAttach, so this activity's resources come
     * from that context.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
}
