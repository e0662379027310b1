/*
 * Builds the closing view of a reading from the fragment_conclusion layout and fills its text from
 * a key saved in preferences.
 */
package com.caltedex.namavaligovinda;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caltedex.namavaligovinda.model.Config;

/**
 * The end screen of a reading. It shows the closing line, the string resource that the stored
 * lastNaamKey names.
 */
public class ConclusionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_conclusion, container, false);
        String lastNaamKey = Config.lastNaamKey(getActivity().getPreferences(Context.MODE_PRIVATE));
        // The key, read from the activity's own private preferences, is resolved by name at run
        // time to a string resource of this package, so it must match the name of an existing
        // string resource.
        int stringResId = getResources().getIdentifier(lastNaamKey, "string", getActivity().getPackageName());
        ((TextView)rootView.findViewById(R.id.textViewConclusion)).setText(stringResId);
        return rootView;
    }
}
