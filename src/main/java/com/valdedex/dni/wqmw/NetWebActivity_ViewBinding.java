/*
 * Binds NetWebActivity's title label and web view into its fields and routes the back arrow to
 * onClick. unbind() nulls both fields and detaches the listener, and may run only once.
 */
package com.valdedex.dni.wqmw;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Fills the title and the web view and routes the back arrow to onClick.
 */
public class NetWebActivity_ViewBinding implements Unbinder {
  private NetWebActivity target;

  private View ivPageBackView;

  @UiThread
  public NetWebActivity_ViewBinding(NetWebActivity target) {
    // The activity variant searches its whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetWebActivity_ViewBinding(final NetWebActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The web view must be a WebView in the layout, or the lookup throws with the field named.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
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
    NetWebActivity target = this.target;
    // A repeated unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.webView = null;

    // The stored arrow reference is needed here because the listener lives on the view, not in the
    // activity.
    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
  }
}
