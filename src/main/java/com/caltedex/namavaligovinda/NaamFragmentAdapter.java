/*
 * Pager adapter whose items all come from fields that NaamActivity sets before each setAdapter
 * call. Position i is never used, so every item gets the same page number and the count only sets
 * how many items the pager holds. Once the end flag is set, each position returns a
 * ConclusionFragment instead.
 */
package com.caltedex.namavaligovinda;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class NaamFragmentAdapter extends FragmentStatePagerAdapter {

    private int _pageNumber;
    private int _maxSwipesCount;
    private boolean _delegateToEndFragment;

    public NaamFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int i) {
        if(!is_delegateToEndFragment()) {
            Fragment fragment = new NaamFragment();
            Bundle args = new Bundle();
            args.putInt("pageNumber", _pageNumber);
            args.putBoolean("delegateToEndScreen", _delegateToEndFragment);
            fragment.setArguments(args);
            return fragment;
        } else {
            return new ConclusionFragment();
        }
    }

    public void set_pageNumber(int _pageNumber) {
        this._pageNumber = _pageNumber;
    }

    /**
     * The value is the remaining-swipes count computed by NaamActivity.
     */
    @Override
    public int getCount() {
        return _maxSwipesCount;
    }

    public void set_maxSwipesCount(int maxSwipesCount) {
        this._maxSwipesCount = maxSwipesCount;
    }

    public boolean is_delegateToEndFragment() {
        return _delegateToEndFragment;
    }

    public void set_delegateToEndFragment(boolean _delegateToEndFragment) {
        this._delegateToEndFragment = _delegateToEndFragment;
    }
}
