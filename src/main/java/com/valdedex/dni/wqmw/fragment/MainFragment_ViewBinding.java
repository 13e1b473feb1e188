/*
 * Wires a MainFragment to its inflated layout and later releases it. The constructor looks up each
 * required view by id and assigns it to the fragment's fields. It attaches a debounced click
 * listener to eight views, all forwarding to the fragment's single onClick, and then loads the
 * health_tip string array. It keeps its own references to the eight clickable views, because six
 * of them have no field on the fragment. unbind may be called only once, after construction; it
 * clears the view fields and detaches the listeners.
 */
package com.valdedex.dni.wqmw.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.dni.wqmw.R;
import com.valdedex.dni.wqmw.view.CircularProgressView;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set on construction and nulled by unbind; a null value is how a second unbind call is
   * detected.
   */
  private MainFragment target;

  /**
   * Each clickable view is held here so unbind can remove its listener; for the six views bound
   * only to a method, these are the sole references.
   */
  private View tvEarlyAccessView;
  private View ivBrushView;
  private View flMoreTimeView;
  private View lnBatteryHealthView;
  private View lnChargingRecordView;
  private View lnPhoneInfoView;
  private View tvPowerSavingView;
  private View tvWatchDetailView;

  /**
   * Each findRequired call throws if the id is absent from source or the view has another type,
   * with the quoted description in the message, so a layout that drops or retypes one of these ids
   * fails at bind time rather than leaving a null field.
   */
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    View view;
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tvUseTime, "field 'tvUseTime'", TextView.class);
    target.viewBg = Utils.findRequiredViewAsType(source, R.id.viewBg, "field 'viewBg'", ImageView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", CircularProgressView.class);
    target.tvBatteryPercent = Utils.findRequiredViewAsType(source, R.id.tvBatteryPercent, "field 'tvBatteryPercent'", TextView.class);
    target.progressPhone = Utils.findRequiredViewAsType(source, R.id.progressPhone, "field 'progressPhone'", ProgressBar.class);
    target.progressFourG = Utils.findRequiredViewAsType(source, R.id.progressFourG, "field 'progressFourG'", ProgressBar.class);
    target.progressWifi = Utils.findRequiredViewAsType(source, R.id.progressWifi, "field 'progressWifi'", ProgressBar.class);
    target.progressPhoto = Utils.findRequiredViewAsType(source, R.id.progressPhoto, "field 'progressPhoto'", ProgressBar.class);
    target.progressMusic = Utils.findRequiredViewAsType(source, R.id.progressMusic, "field 'progressMusic'", ProgressBar.class);
    target.progressVideo = Utils.findRequiredViewAsType(source, R.id.progressVideo, "field 'progressVideo'", ProgressBar.class);
    target.progressGame = Utils.findRequiredViewAsType(source, R.id.progressGame, "field 'progressGame'", ProgressBar.class);
    target.ivChargingState = Utils.findRequiredViewAsType(source, R.id.ivChargingState, "field 'ivChargingState'", ImageView.class);
    target.flBannerAd = Utils.findRequiredViewAsType(source, R.id.flBannerAd, "field 'flBannerAd'", FrameLayout.class);
    // tvEarlyAccess needs both a field and a listener, so the view is looked up once, cast
    // separately, and the same object is reused for the listener and the stored reference.
    view = Utils.findRequiredView(source, R.id.tvEarlyAccess, "field 'tvEarlyAccess' and method 'onClick'");
    target.tvEarlyAccess = Utils.castView(view, R.id.tvEarlyAccess, "field 'tvEarlyAccess'", TextView.class);
    tvEarlyAccessView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks; every listener here calls the
    // same target.onClick, so the fragment must tell sources apart by the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBrush, "field 'ivBrush' and method 'onClick'");
    target.ivBrush = Utils.castView(view, R.id.ivBrush, "field 'ivBrush'", ImageView.class);
    ivBrushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lnWarning = Utils.findRequiredViewAsType(source, R.id.lnWarning, "field 'lnWarning'", LinearLayout.class);
    target.tvWarningContent = Utils.findRequiredViewAsType(source, R.id.tvWarningContent, "field 'tvWarningContent'", TextView.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    // From here on only a listener is bound, with no fragment field, so the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.flMoreTime, "method 'onClick'");
    flMoreTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnBatteryHealth, "method 'onClick'");
    lnBatteryHealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnChargingRecord, "method 'onClick'");
    lnChargingRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnPhoneInfo, "method 'onClick'");
    lnPhoneInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPowerSaving, "method 'onClick'");
    tvPowerSavingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWatchDetail, "method 'onClick'");
    tvWatchDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The array is read from the resources of source's context and stored on the fragment; unbind
    // leaves healthTip in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.healthTip = res.getStringArray(R.array.health_tip);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block any code in MainFragment that reads these view fields sees null.
    target.tvUseTime = null;
    target.viewBg = null;
    target.progressView = null;
    target.tvBatteryPercent = null;
    target.progressPhone = null;
    target.progressFourG = null;
    target.progressWifi = null;
    target.progressPhoto = null;
    target.progressMusic = null;
    target.progressVideo = null;
    target.progressGame = null;
    target.ivChargingState = null;
    target.flBannerAd = null;
    target.tvEarlyAccess = null;
    target.ivBrush = null;
    target.lnWarning = null;
    target.tvWarningContent = null;
    target.tvPageTitle = null;

    // Each anonymous listener captures the fragment, so removing it breaks the link from the views
    // back to the fragment before the stored references are dropped.
    tvEarlyAccessView.setOnClickListener(null);
    tvEarlyAccessView = null;
    ivBrushView.setOnClickListener(null);
    ivBrushView = null;
    flMoreTimeView.setOnClickListener(null);
    flMoreTimeView = null;
    lnBatteryHealthView.setOnClickListener(null);
    lnBatteryHealthView = null;
    lnChargingRecordView.setOnClickListener(null);
    lnChargingRecordView = null;
    lnPhoneInfoView.setOnClickListener(null);
    lnPhoneInfoView = null;
    tvPowerSavingView.setOnClickListener(null);
    tvPowerSavingView = null;
    tvWatchDetailView.setOnClickListener(null);
    tvWatchDetailView = null;
  }
}
