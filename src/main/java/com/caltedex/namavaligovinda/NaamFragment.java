/*
 * Renders one page of names as text, with a page counter and the chosen background. onCreateView
 * first applies the background option, which also rewrites the number of lines per page. It then
 * builds the text for the page number in its arguments. Last, it saves that page's read index into
 * the host activity's preferences, where NaamActivity reads it to move between pages.
 */
package com.caltedex.namavaligovinda;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caltedex.namavaligovinda.model.Config;
import com.caltedex.namavaligovinda.model.Constants;
import com.caltedex.namavaligovinda.model.LocaleHelper;
import com.caltedex.namavaligovinda.model.SharedPreferencesHandler;

public class NaamFragment extends Fragment {

    TextView _textViewNaamavali;
    TextView _textViewPageNumber;
    TextView _textViewTitle;
    int _pageReadIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_naam, container, false);

        _textViewNaamavali = rootView.findViewById(R.id.textViewNaamavali);
        _textViewPageNumber = rootView.findViewById(R.id.textViewPageNumber);
        _textViewTitle = rootView.findViewById(R.id.textViewTitle);
        _textViewTitle.setText(R.string.appName);

        setBackgroundConditionally(rootView);

        StringBuffer result = computeScreenData();

        _textViewNaamavali.setTextSize(getFontSize());
        _textViewNaamavali.setText(result.toString());

        int pageNumber = getArguments().getInt("pageNumber");
        int noOfLines = SharedPreferencesHandler.noOfLines(getActivity());
        int totalPage = calculateMaxPages(noOfLines);
        _textViewPageNumber.setText(String.valueOf(pageNumber) + " of " + String.valueOf(totalPage));

        LocaleHelper.onAttach(getActivity());

        return rootView;
    }

    /**
     * A "no" choice means a black background and the fixed line count for that case; "yes"
     * restores the configured default count. This must run before computeScreenData so the page
     * uses the updated count.
     */
    private void setBackgroundConditionally(View rootView) {
        int area = R.drawable.srivari;
        String preferredBackground = SharedPreferencesHandler.getPreferredBackground(getActivity());
        if("no".equalsIgnoreCase(preferredBackground)) {
            area = R.color.black;
            SharedPreferencesHandler.noOfLines(getActivity(), Constants.LINES_FOR_NO_BACKGROUND_IMAGE);
        }
        if("yes".equalsIgnoreCase(preferredBackground)) {
            int defaultNoOfLines = Config.defaultNoOfLines(PreferenceManager.getDefaultSharedPreferences(getActivity()));
            SharedPreferencesHandler.noOfLines(getActivity(), defaultNoOfLines);
        }
        setBackground(rootView, area);
    }

    private void setBackground(View rootView, int backgroundResource) {
        RelativeLayout relativeLayout = rootView.findViewById(R.id.naamFragment);
        relativeLayout.setBackgroundResource(backgroundResource);
    }

    private boolean isUppercase() {
        String preferredCase = SharedPreferencesHandler.getPreferredCase(getActivity());
        if("UPPERCASE".equalsIgnoreCase(preferredCase)) {
            return true;
        }
        return false;
    }

    /**
     * The stored size must be numeric text, since it is parsed as a float for the text size.
     */
    private float getFontSize() {
        String preferredSize = SharedPreferencesHandler.getPreferredSize(getContext());
        return Float.valueOf(preferredSize).floatValue();
    }

    /**
     * Names are string resources named by the key prefix plus a 1-based index. With 10 lines, page
     * 3 covers indices 21 to 30.
     */
    private StringBuffer computeScreenData() {
        StringBuffer stringBuffer = new StringBuffer("");
        int pageNum = getArguments().getInt("pageNumber");
        String naamKeyPrefix = Config.naamKeyPrefix(preferencesReader());
        int noOfLines = SharedPreferencesHandler.noOfLines(getActivity());
        boolean uppercase = isUppercase();

        _pageReadIndex = calculatePageReadIndex(pageNum, noOfLines);
        int startIndex = _pageReadIndex - noOfLines + 1;
        int count = 1;
        while (count<= noOfLines) {
            String naamKey = naamKeyPrefix + startIndex;
            // getIdentifier returns 0 when no resource has that name, so indices past the end of a
            // partial last page are skipped. With 108 names, page 11 shows only 101 to 108.
            int stringResId = getResources().getIdentifier(naamKey, "string", getActivity().getPackageName());
            if (stringResId != 0) {
                stringBuffer.append(" || ");
                if (uppercase) {
                    stringBuffer.append(getString(stringResId).toUpperCase());
                }
                else {
                    stringBuffer.append(getString(stringResId).toLowerCase());
                }
                stringBuffer.append(" || ");
                stringBuffer.append("\n\n");
            }
            count++;
            startIndex++;
        }
        // Stores page times lines, the last index on this page, which NaamActivity uses as the
        // base for the next and previous page.
        preferencesWriter().putInt(getString(R.string.readIndexKey), _pageReadIndex).commit();
        return stringBuffer;
    }

    /**
     * Rounds the name count up to whole pages, so 108 names at 10 lines give 11. A missing count
     * reads as 0 and gives 0 pages.
     */
    private int calculateMaxPages(int noOfLines) {
        int naamCount = preferencesReader().getInt("max_naam_length",0);
        if(naamCount % noOfLines == 0) {
            return naamCount / noOfLines;
        } else {
            return (naamCount / noOfLines) + 1;
        }
    }

    private SharedPreferences preferencesReader() {
        return getActivity().getPreferences(Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor preferencesWriter() {
        return getActivity().getPreferences(Context.MODE_PRIVATE).edit();
    }

    private int calculatePageReadIndex(int pageNum, int maxKeysPerPage) {
        return (pageNum * maxKeysPerPage);
    }
}
