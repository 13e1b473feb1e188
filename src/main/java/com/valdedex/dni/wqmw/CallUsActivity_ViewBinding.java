/*
 * Hooks the back arrow of CallUsActivity to its onClick, and unbind() removes the listener. No
 * fields of the activity are set, since the page binds none.
 */
package com.valdedex.dni.wqmw;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds only the back arrow.
 */
public class CallUsActivity_ViewBinding implements Unbinder {
  private CallUsActivity target;

  private View ivPageBackView;

  @UiThread
  public CallUsActivity_ViewBinding(CallUsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallUsActivity_ViewBinding(final CallUsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    ivPageBackView = view;
    // The debouncing listener drops a repeat click that arrives before the first is handled, so a
    // quick double tap calls onClick once.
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
    CallUsActivity target = this.target;
    // Calling unbind() twice throws rather than reaching the released view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
  }
}
