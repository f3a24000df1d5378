/*
 * Pages a fixed list of fragments, giving each page the title at the same index of the tab array.
 * The fragment list sets the page count, so the array needs at least that many entries or
 * getPageTitle throws.
 */
package com.lanrorio.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FollowFansTabAdapter extends FragmentPagerAdapter {

    private List<Fragment> listFragment;

    String[] tabs;

    public FollowFansTabAdapter(FragmentManager fm, String[] tablist, List<Fragment> listFragment) {
        super(fm);
        this.tabs = tablist;
        this.listFragment = listFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position];
    }


    @Override
    public Fragment getItem(int position) {
        // Returns the held instance; no new fragment is created here.
        return listFragment.get(position);
    }

    @Override
    public int getCount() {
        return listFragment.size();
    }
}
