/*
 * Feeds a ViewPager from lists the caller owns. Page i is fragments.get(i), the page count is the
 * size of the fragments list, and the tab title is titles.get(i) turned into a string.
 */
package com.talberel.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments with their tab titles.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;
    private final List<?> titles;

    public FragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<?> titles) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the mode in which pages learn that they are shown
        // through setUserVisibleHint, instead of having their lifecycle capped at STARTED.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance itself, not a new one. The lists are kept by reference, so
        // after changing them call notifyDataSetChanged.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles may be null or shorter than the fragment list. For example, 3 fragments with 2
        // titles gives null at position 2. A title that is not a string goes through
        // String.valueOf, so the Integer 5 shows as "5".
        return titles != null && position < titles.size() ? String.valueOf(titles.get(position)) : null;
    }
}
