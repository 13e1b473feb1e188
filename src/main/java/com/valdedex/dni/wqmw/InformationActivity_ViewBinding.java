/*
 * Connects InformationActivity's fields to its layout. The constructor finds each view by id in
 * the source view, checks it against the field's type and stores it in the activity. It also puts
 * a debounced listener on ivPageBack that calls onClick. unbind undoes all of this and may run
 * only once per binding.
 */
package com.valdedex.dni.wqmw;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

public class InformationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks a binding that has already been cleared.
   */
  private InformationActivity target;

  /**
   * Keeps the back view so unbind can remove its listener.
   */
  private View view;

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has the wrong type. The
    // quoted text names the field in that message.
    target.tvPhoneModel = Utils.findRequiredViewAsType(source, R.id.tvPhoneModel, "field 'tvPhoneModel'", TextView.class);
    target.tvSystemVersion = Utils.findRequiredViewAsType(source, R.id.tvSystemVersion, "field 'tvSystemVersion'", TextView.class);
    target.tvUsePercent = Utils.findRequiredViewAsType(source, R.id.tvUsePercent, "field 'tvUsePercent'", TextView.class);
    target.tvFreeSpace = Utils.findRequiredViewAsType(source, R.id.tvFreeSpace, "field 'tvFreeSpace'", TextView.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvScreenSize = Utils.findRequiredViewAsType(source, R.id.tvScreenSize, "field 'tvScreenSize'", TextView.class);
    target.tvScreenPixel = Utils.findRequiredViewAsType(source, R.id.tvScreenPixel, "field 'tvScreenPixel'", TextView.class);
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tvCamera, "field 'tvCamera'", TextView.class);
    target.tvLastBoot = Utils.findRequiredViewAsType(source, R.id.tvLastBoot, "field 'tvLastBoot'", TextView.class);
    target.tvRunningTime = Utils.findRequiredViewAsType(source, R.id.tvRunningTime, "field 'tvRunningTime'", TextView.class);
    target.tvNetworkType = Utils.findRequiredViewAsType(source, R.id.tvNetworkType, "field 'tvNetworkType'", TextView.class);
    target.tvIpAddress = Utils.findRequiredViewAsType(source, R.id.tvIpAddress, "field 'tvIpAddress'", TextView.class);
    target.tvSubnetMask = Utils.findRequiredViewAsType(source, R.id.tvSubnetMask, "field 'tvSubnetMask'", TextView.class);
    target.tvCpu = Utils.findRequiredViewAsType(source, R.id.tvCpu, "field 'tvCpu'", TextView.class);
    target.tvCores = Utils.findRequiredViewAsType(source, R.id.tvCores, "field 'tvCores'", TextView.class);
    target.tvRam = Utils.findRequiredViewAsType(source, R.id.tvRam, "field 'tvRam'", TextView.class);
    target.tvInternalStorage = Utils.findRequiredViewAsType(source, R.id.tvInternalStorage, "field 'tvInternalStorage'", TextView.class);
    target.tvBatteryStatus = Utils.findRequiredViewAsType(source, R.id.tvBatteryStatus, "field 'tvBatteryStatus'", TextView.class);
    target.tvBatteryLevel = Utils.findRequiredViewAsType(source, R.id.tvBatteryLevel, "field 'tvBatteryLevel'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tvTemperature, "field 'tvTemperature'", TextView.class);
    target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tvVoltage, "field 'tvVoltage'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // This view is fetched without a type cast because it only needs a click listener.
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    // Taps that arrive right after one already handled are dropped, so a quick double tap calls
    // onClick, and with it finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Goes through the stored target, so the activity's onClick runs only while this listener
        // is still attached.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationActivity target = this.target;
    // A second unbind, or one after clearing, stops here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later call hits the check above.
    this.target = null;

    // Setting every bound field to null lets the views be released with the layout even if the
    // activity object lives on.
    target.tvPhoneModel = null;
    target.tvSystemVersion = null;
    target.tvUsePercent = null;
    target.tvFreeSpace = null;
    target.tvPageTitle = null;
    target.appBarLayout = null;
    target.tvScreenSize = null;
    target.tvScreenPixel = null;
    target.tvCamera = null;
    target.tvLastBoot = null;
    target.tvRunningTime = null;
    target.tvNetworkType = null;
    target.tvIpAddress = null;
    target.tvSubnetMask = null;
    target.tvCpu = null;
    target.tvCores = null;
    target.tvRam = null;
    target.tvInternalStorage = null;
    target.tvBatteryStatus = null;
    target.tvBatteryLevel = null;
    target.tvTemperature = null;
    target.tvVoltage = null;
    target.tvBrand = null;
    target.scrollView = null;

    // Removes the listener before dropping the reference, so the view no longer holds a listener
    // that reaches back to the activity.
    view.setOnClickListener(null);
    view = null;
  }
}
