/*
 * Connects BatteryHealthActivity to its layout. The constructor looks up the four labels and the
 * back arrow inside the given root view and stores them, and unbind() undoes every assignment and
 * the listener. Construction must come after the layout is set, because each required lookup
 * throws when its id is missing.
 */
package com.valdedex.dni.wqmw;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Fills the four battery labels and routes the back arrow to onClick.
 */
public class BatteryHealthActivity_ViewBinding implements Unbinder {
  private BatteryHealthActivity target;

  private View ivPageBackView;

  @UiThread
  public BatteryHealthActivity_ViewBinding(BatteryHealthActivity target) {
    // Without an explicit root, the activity's decor view is searched, so any view in the window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatteryHealthActivity_ViewBinding(final BatteryHealthActivity target, View source) {
    this.target = target;

    target.tvHealth = Utils.findRequiredViewAsType(source, R.id.tvHealth, "field 'tvHealth'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tvTemperature, "field 'tvTemperature'", TextView.class);
    target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tvVoltage, "field 'tvVoltage'", TextView.class);
    target.tvCapacity = Utils.findRequiredViewAsType(source, R.id.tvCapacity, "field 'tvCapacity'", TextView.class);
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
    BatteryHealthActivity target = this.target;
    // A second unbind() fails here instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHealth = null;
    target.tvTemperature = null;
    target.tvVoltage = null;
    target.tvCapacity = null;

    // Removing the listener drops its reference to the activity, so the view no longer calls
    // onClick.
    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
  }
}
