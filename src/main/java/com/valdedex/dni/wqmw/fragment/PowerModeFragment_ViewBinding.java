/*
 * Wires a PowerModeFragment to its inflated layout and later releases it. The constructor assigns
 * four mode icons, the brightness text and seek bar, the sleep-time text and four switches to the
 * fragment. It then attaches a debounced click listener to five containers that all forward to the
 * fragment's single onClick, and loads the sleep_time string array. unbind may be called only
 * once; it clears the view fields and detaches the five listeners.
 */
package com.valdedex.dni.wqmw.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.dni.wqmw.R;

public class PowerModeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind relies on null to reject a second call.
   */
  private PowerModeFragment target;

  /**
   * None of these five clickable containers has a fragment field, so these references are what let
   * unbind detach their listeners.
   */
  private View lnSmartModeView;
  private View lnLongModeView;
  private View lnSleepModeView;
  private View flSleepTimeView;
  private View flCreateModeView;

  /**
   * A missing or wrongly typed id in source makes the findRequired calls throw with the quoted
   * description, so layout mismatches show up when the binding is created.
   */
  public PowerModeFragment_ViewBinding(PowerModeFragment target, View source) {
    this.target = target;

    View view;
    target.ivSmartMode = Utils.findRequiredViewAsType(source, R.id.ivSmartMode, "field 'ivSmartMode'", ImageView.class);
    target.ivSleepMode = Utils.findRequiredViewAsType(source, R.id.ivSleepMode, "field 'ivSleepMode'", ImageView.class);
    target.ivLongMode = Utils.findRequiredViewAsType(source, R.id.ivLongMode, "field 'ivLongMode'", ImageView.class);
    target.ivCreateMode = Utils.findRequiredViewAsType(source, R.id.ivCreateMode, "field 'ivCreateMode'", ImageView.class);
    target.tvBrightnessPercent = Utils.findRequiredViewAsType(source, R.id.tvBrightnessPercent, "field 'tvBrightnessPercent'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvSleepTime = Utils.findRequiredViewAsType(source, R.id.tvSleepTime, "field 'tvSleepTime'", TextView.class);
    target.bluetoothSwitch = Utils.findRequiredViewAsType(source, R.id.bluetoothSwitch, "field 'bluetoothSwitch'", Switch.class);
    target.voiceSwitch = Utils.findRequiredViewAsType(source, R.id.voiceSwitch, "field 'voiceSwitch'", Switch.class);
    target.touchSwitch = Utils.findRequiredViewAsType(source, R.id.touchSwitch, "field 'touchSwitch'", Switch.class);
    target.vibrateSwitch = Utils.findRequiredViewAsType(source, R.id.vibrateSwitch, "field 'vibrateSwitch'", Switch.class);
    // All five listeners forward to the same target.onClick, so the fragment has to distinguish
    // lnSmartMode, lnLongMode, lnSleepMode, flSleepTime and flCreateMode by the clicked view.
    view = Utils.findRequiredView(source, R.id.lnSmartMode, "method 'onClick'");
    lnSmartModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnLongMode, "method 'onClick'");
    lnLongModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnSleepMode, "method 'onClick'");
    lnSleepModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flSleepTime, "method 'onClick'");
    flSleepTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flCreateMode, "method 'onClick'");
    flCreateModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // sleepTime is filled from the resources of source's context; unbind does not clear it.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.sleepTime = res.getStringArray(R.array.sleep_time);
  }

  @Override
  public void unbind() {
    // The target is nulled before any field is touched, so a second call throws
    // IllegalStateException.
    PowerModeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSmartMode = null;
    target.ivSleepMode = null;
    target.ivLongMode = null;
    target.ivCreateMode = null;
    target.tvBrightnessPercent = null;
    target.seekBar = null;
    target.tvSleepTime = null;
    target.bluetoothSwitch = null;
    target.voiceSwitch = null;
    target.touchSwitch = null;
    target.vibrateSwitch = null;

    // Removing each listener drops the fragment reference the listener captured before the binding
    // forgets the view.
    lnSmartModeView.setOnClickListener(null);
    lnSmartModeView = null;
    lnLongModeView.setOnClickListener(null);
    lnLongModeView = null;
    lnSleepModeView.setOnClickListener(null);
    lnSleepModeView = null;
    flSleepTimeView.setOnClickListener(null);
    flSleepTimeView = null;
    flCreateModeView.setOnClickListener(null);
    flCreateModeView = null;
  }
}
