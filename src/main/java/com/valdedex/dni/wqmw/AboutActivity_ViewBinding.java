/*
 * Connects AboutActivity's views and click handler to its layout. The constructor looks up three
 * fields and six clickable views, and every click is sent to AboutActivity.onClick, which
 * dispatches on the view id. The clickable views are kept in fields only so unbind can detach
 * their listeners. unbind must be called at most once; it clears the activity fields and listeners
 * so the views no longer point back to the activity.
 */
package com.valdedex.dni.wqmw;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View ivPageBackView;

  private View flUpdateView;

  private View flCallUsView;

  private View flTermsOfUseView;

  private View flPrecautionsView;

  private View flPrivacyPolicyView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or, for the typed form, of the wrong class;
    // the quoted text names the field or method in that error.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
    target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    ivPageBackView = view;
    // The debouncing listener drops a tap that arrives right after another, which adds to the
    // top-activity checks in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.flUpdate, "method 'onClick'");
    flUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.flCallUs, "method 'onClick'");
    flCallUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.flTermsOfUse, "method 'onClick'");
    flTermsOfUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.flPrecautions, "method 'onClick'");
    flPrecautionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.flPrivacyPolicy, "method 'onClick'");
    flPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // target is nulled before anything else, so a second call finds null here and throws rather
    // than clearing already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvAppName = null;
    target.viewTag = null;

    // Removing each listener drops the anonymous listener's reference to the activity before the
    // field is cleared.
    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
    flUpdateView.setOnClickListener(null);
    flUpdateView = null;
    flCallUsView.setOnClickListener(null);
    flCallUsView = null;
    flTermsOfUseView.setOnClickListener(null);
    flTermsOfUseView = null;
    flPrecautionsView.setOnClickListener(null);
    flPrecautionsView = null;
    flPrivacyPolicyView.setOnClickListener(null);
    flPrivacyPolicyView = null;
  }
}
