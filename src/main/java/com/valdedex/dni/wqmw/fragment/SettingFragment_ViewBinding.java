/*
 * Connects SettingFragment to its view tree. The constructor stores seven views in the fragment's
 * fields and hooks the bar switch's check changes to onCheckChange. Clicks on seven other views go
 * to the one onClick(View), which tells them apart by the view it receives. Each listener view is
 * also kept here so that unbind() can detach it. unbind() nulls the fragment's fields first, then
 * removes the listeners, and works only once.
 */
package com.valdedex.dni.wqmw.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.valdedex.dni.wqmw.R;

/**
 * Wires SettingFragment's views, its click handler and the bar switch's check handler, and
 * unbind() reverses it.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated call is detected.
   */
  private SettingFragment target;

  /**
   * These listener views are kept only for unbind(). flUpdate, flFeedback, flScore, ivClose,
   * flInvited and flMoreApp have no field in the fragment, so these are the only references this
   * binding holds to them.
   */
  private View barSwitchView;
  private View flUpdateView;
  private View flVipView;
  private View flFeedbackView;
  private View flScoreView;
  private View ivCloseView;
  private View flInvitedView;
  private View flMoreAppView;

  /**
   * Fragments pass their own root as source. Unlike the activity bindings, there is no form that
   * searches a window.
   */
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    target.bannerMore = Utils.findRequiredViewAsType(source, R.id.bannerMore, "field 'bannerMore'", Banner.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
    target.groupMore = Utils.findRequiredViewAsType(source, R.id.groupMore, "field 'groupMore'", Group.class);
    target.clMoreApp = Utils.findRequiredViewAsType(source, R.id.clMoreApp, "field 'clMoreApp'", ConstraintLayout.class);
    // viewTag needs no cast, so any View type in the layout is accepted.
    target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    // One lookup serves both the field and the listener, and the description names both, so a
    // missing id reports each use.
    view = Utils.findRequiredView(source, R.id.barSwitch, "field 'barSwitch' and method 'onCheckChange'");
    // castView throws when barSwitch is not a Switch, naming the field.
    target.barSwitch = Utils.castView(view, R.id.barSwitch, "field 'barSwitch'", Switch.class);
    barSwitchView = view;
    // Programmatic setChecked calls reach onCheckChange too; it tells them apart by isPressed.
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.flUpdate, "method 'onClick'");
    flUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // flVip is both a field, cast to FrameLayout, and a click source.
    view = Utils.findRequiredView(source, R.id.flVip, "field 'flVip' and method 'onClick'");
    target.flVip = Utils.castView(view, R.id.flVip, "field 'flVip'", FrameLayout.class);
    flVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flFeedback, "method 'onClick'");
    flFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flScore, "method 'onClick'");
    flScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flInvited, "method 'onClick'");
    flInvitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flMoreApp, "method 'onClick'");
    flMoreAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind() throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerMore = null;
    target.flVip = null;
    target.tvPayMoney = null;
    target.barSwitch = null;
    target.groupMore = null;
    target.clMoreApp = null;
    target.viewTag = null;

    ((CompoundButton) barSwitchView).setOnCheckedChangeListener(null);
    barSwitchView = null;
    // Each click listener is removed before its reference is dropped, so none of these views can
    // still reach the fragment.
    flUpdateView.setOnClickListener(null);
    flUpdateView = null;
    flVipView.setOnClickListener(null);
    flVipView = null;
    flFeedbackView.setOnClickListener(null);
    flFeedbackView = null;
    flScoreView.setOnClickListener(null);
    flScoreView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    flInvitedView.setOnClickListener(null);
    flInvitedView = null;
    flMoreAppView.setOnClickListener(null);
    flMoreAppView = null;
  }
}
