/*
 * Binds and releases the two views of a SleepTimeAdapter row: the constructor looks up the time
 * text and divider views and stores them on the holder, and unbind clears them again.
 */
package com.valdedex.dni.wqmw.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdedex.dni.wqmw.R;

public class SleepTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SleepTimeAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is missing from the row layout, and the text lookup also throws
   * if that view is not a TextView, so a layout mismatch fails here at bind time.
   */
  public SleepTimeAdapter$ViewHolder_ViewBinding(SleepTimeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvSleepTime = Utils.findRequiredViewAsType(source, R.id.tvSleepTime, "field 'tvSleepTime'", TextView.class);
    target.viewDiv = Utils.findRequiredView(source, R.id.viewDiv, "field 'viewDiv'");
  }

  @Override
  public void unbind() {
    SleepTimeAdapter.ViewHolder target = this.target;
    // Clearing target before the fields means a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSleepTime = null;
    target.viewDiv = null;
  }
}
