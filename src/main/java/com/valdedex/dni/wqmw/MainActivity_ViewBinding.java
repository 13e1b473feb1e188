/*
 * Connects MainActivity's views and listeners through ButterKnife. The constructor looks up each
 * required view in source, casts it and assigns it to the activity's field. It then registers a
 * page-change listener that sends page selections to onPageChange, and debounced click listeners
 * that send the three tab containers to onClick. unbind reverses this, clearing the activity's
 * fields and detaching every listener, which is why the view references are kept.
 */
package com.valdedex.dni.wqmw;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.dni.wqmw.view.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewPagerView;
  private ViewPager.OnPageChangeListener viewPagerPageChangeListener;
  private View flMainTabView;
  private View flModeTabView;
  private View flSettingTabView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field or method in the message, if the id isn't in the
    // layout.
    view = Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager' and method 'onPageChange'");
    target.viewPager = Utils.castView(view, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    viewPagerView = view;
    // Only onPageSelected is forwarded; the scroll callbacks are empty.
    viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        target.onPageChange(position);
      }

      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {
      }

      @Override
      public void onPageScrollStateChanged(int arg0) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(viewPagerPageChangeListener);
    target.tvMainTab = Utils.findRequiredViewAsType(source, R.id.tvMainTab, "field 'tvMainTab'", TextView.class);
    target.tvModeTab = Utils.findRequiredViewAsType(source, R.id.tvModeTab, "field 'tvModeTab'", TextView.class);
    target.tvSettingTab = Utils.findRequiredViewAsType(source, R.id.tvSettingTab, "field 'tvSettingTab'", TextView.class);
    target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    view = Utils.findRequiredView(source, R.id.flMainTab, "method 'onClick'");
    flMainTabView = view;
    // Debounced, so rapid repeat taps on a tab don't run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flModeTab, "method 'onClick'");
    flModeTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flSettingTab, "method 'onClick'");
    flSettingTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvMainTab = null;
    target.tvModeTab = null;
    target.tvSettingTab = null;
    target.viewTag = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(viewPagerPageChangeListener);
    viewPagerPageChangeListener = null;
    viewPagerView = null;
    flMainTabView.setOnClickListener(null);
    flMainTabView = null;
    flModeTabView.setOnClickListener(null);
    flModeTabView = null;
    flSettingTabView.setOnClickListener(null);
    flSettingTabView = null;
  }
}
