/*
 * Supplies a ten-page pager of battery-saving tips: for each page index it builds a new
 * BatteryTipsFragment with that index stored under "pagePosition", which the fragment uses to
 * choose its icon, title and text.
 */
package com.valdedex.dni.wqmw.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valdedex.dni.wqmw.fragment.BatteryTipsFragment;

/**
 * 省点小技巧 适配器
 * */
public class BatteryTipAdapter extends FragmentPagerAdapter {

    public BatteryTipAdapter(FragmentManager fm){
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    private BatteryTipsFragment createFragment(int position){
        BatteryTipsFragment fragment = new BatteryTipsFragment();
        Bundle args = new Bundle();
        args.putInt("pagePosition", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at 10 to match the ten icons in BatteryTipsFragment's image table; each page index
        // from 0 to 9 must also exist in its title and notice arrays.
        return 10;
    }
}
