/*
 * Binds PowerSaveActivity's time label and tips pager and routes the back arrow to onClick.
 * unbind() reverses each step and may run only once.
 */
package com.valdedex.dni.wqmw;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Fills the time label and the tips pager and routes the back arrow to onClick.
 */
public class PowerSaveActivity_ViewBinding implements Unbinder {
  private PowerSaveActivity target;

  private View ivPageBackView;

  @UiThread
  public PowerSaveActivity_ViewBinding(PowerSaveActivity target) {
    // The single-argument form searches the activity's whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerSaveActivity_ViewBinding(final PowerSaveActivity target, View source) {
    this.target = target;

    target.tvSaveTime = Utils.findRequiredViewAsType(source, R.id.tvSaveTime, "field 'tvSaveTime'", TextView.class);
    // initView sets the pager's adapter through this field, which stays null until this
    // assignment.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    ivPageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerSaveActivity target = this.target;
    // Calling unbind() a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSaveTime = null;
    target.viewPager = null;

    // Removing the listener releases its captured reference to the activity.
    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
  }
}
