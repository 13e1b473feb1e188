/*
 * Links ChargingRecordActivity to its layout. The constructor finds the six labels as TextViews
 * within the root and makes the back arrow call onClick. Between construction and unbind() these
 * label fields of the activity are non-null, and unbind() sets each back to null.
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
 * Fills the session and charged-day labels and routes the back arrow to onClick.
 */
public class ChargingRecordActivity_ViewBinding implements Unbinder {
  private ChargingRecordActivity target;

  private View ivPageBackView;

  @UiThread
  public ChargingRecordActivity_ViewBinding(ChargingRecordActivity target) {
    // The decor view is the search root here, covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargingRecordActivity_ViewBinding(final ChargingRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not a TextView, naming the field in
    // the message.
    target.tvChargingState = Utils.findRequiredViewAsType(source, R.id.tvChargingState, "field 'tvChargingState'", TextView.class);
    target.tvStartLevel = Utils.findRequiredViewAsType(source, R.id.tvStartLevel, "field 'tvStartLevel'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvCurrentLevel = Utils.findRequiredViewAsType(source, R.id.tvCurrentLevel, "field 'tvCurrentLevel'", TextView.class);
    target.tvChargedCount = Utils.findRequiredViewAsType(source, R.id.tvChargedCount, "field 'tvChargedCount'", TextView.class);
    target.tvChargedDays = Utils.findRequiredViewAsType(source, R.id.tvChargedDays, "field 'tvChargedDays'", TextView.class);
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
    ChargingRecordActivity target = this.target;
    // A second unbind() throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChargingState = null;
    target.tvStartLevel = null;
    target.tvStartTime = null;
    target.tvCurrentLevel = null;
    target.tvChargedCount = null;
    target.tvChargedDays = null;

    // Clearing the listener releases the activity it captured.
    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
  }
}
