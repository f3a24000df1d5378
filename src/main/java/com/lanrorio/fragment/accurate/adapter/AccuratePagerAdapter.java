/*
 * Supplies pages to a ViewPager: position i shows listFragment.get(i) titled with
 * sList.get(i).getName(), so both lists must be in the same order.
 */
package com.lanrorio.fragment.accurate.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanrorio.fragment.accurate.mode.TabMode;

import java.util.List;

public class AccuratePagerAdapter extends FragmentPagerAdapter {

    private List<TabMode> sList;
    private List<Fragment> listFragment;


    public AccuratePagerAdapter(FragmentManager fm, List<TabMode> sList, List<Fragment> listFragment) {
        super(fm);
        this.sList = sList;
        this.listFragment = listFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return listFragment.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the tab list, so listFragment needs at least as many entries
        // or getItem throws.
        return sList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return sList.get(position).getName();
    }
}
