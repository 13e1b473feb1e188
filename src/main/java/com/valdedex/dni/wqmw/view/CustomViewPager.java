/*
 * A ViewPager with only the layout-inflation constructor; it adds no behaviour of its own.
 */
package com.valdedex.dni.wqmw.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The main screen's pager.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
