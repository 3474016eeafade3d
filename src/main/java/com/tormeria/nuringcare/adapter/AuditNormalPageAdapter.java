/*
 * Feeds a ViewPager the fragments of a given list through FragmentPagerAdapter, where page
 * position equals list index and the page count is the list's size.
 */
package com.tormeria.nuringcare.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the nursing main screen, one fragment each, in list order.
 */
public class AuditNormalPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> list;

    public AuditNormalPageAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        // The list is kept by reference, so changing it afterwards changes what getItem and
        // getCount see.
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
