/*
 * Binds BatteryTipsFragment: the constructor looks up the icon, title and text views under the
 * source view and loads both tip string arrays from that view's context resources; unbind clears
 * the view fields.
 */
package com.valdedex.dni.wqmw.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdedex.dni.wqmw.R;

public class BatteryTipsFragment_ViewBinding implements Unbinder {
  private BatteryTipsFragment target;

  public BatteryTipsFragment_ViewBinding(BatteryTipsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.ivTipIcon = Utils.findRequiredViewAsType(source, R.id.ivTipIcon, "field 'ivTipIcon'", ImageView.class);
    target.tvTipTitle = Utils.findRequiredViewAsType(source, R.id.tvTipTitle, "field 'tvTipTitle'", TextView.class);
    target.tvTipContent = Utils.findRequiredViewAsType(source, R.id.tvTipContent, "field 'tvTipContent'", TextView.class);
    // The arrays come from the source view's context resources, so they follow its locale and
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.tipTitle = res.getStringArray(R.array.battery_tip_title);
    target.tipNotice = res.getStringArray(R.array.battery_tip_notice);
  }

  @Override
  public void unbind() {
    BatteryTipsFragment target = this.target;
    // Clearing target first makes a second unbind throw here. Only the three views are set to
    // null; tipTitle and tipNotice keep their values.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTipIcon = null;
    target.tvTipTitle = null;
    target.tvTipContent = null;
  }
}
