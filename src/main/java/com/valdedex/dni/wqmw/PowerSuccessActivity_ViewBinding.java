/*
 * Connects a PowerSuccessActivity to its layout. It looks up tvMode and flBannerAd, stores them in
 * the activity's fields, and routes clicks on the back icon and the confirm button to the
 * activity's onClick(View) through debouncing listeners. unbind reverses this by clearing the
 * fields and listeners.
 */
package com.valdedex.dni.wqmw;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PowerSuccessActivity_ViewBinding implements Unbinder {
  private PowerSuccessActivity target;

  private View ivPageBackView;

  private View tvKnowView;

  @UiThread
  public PowerSuccessActivity_ViewBinding(PowerSuccessActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerSuccessActivity_ViewBinding(final PowerSuccessActivity target, View source) {
    this.target = target;

    // Required lookups fail at once if an id is missing or has another view type, instead of
    // leaving a null field.
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tvMode, "field 'tvMode'", TextView.class);
    target.flBannerAd = Utils.findRequiredViewAsType(source, R.id.flBannerAd, "field 'flBannerAd'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    // Clicked views are kept so unbind can remove their listeners.
    ivPageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvKnow, "method 'onClick'");
    tvKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerSuccessActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMode = null;
    target.flBannerAd = null;

    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
    tvKnowView.setOnClickListener(null);
    tvKnowView = null;
  }
}
