/*
 * Wires the back icon of a PrecautionsActivity layout to the activity's no-argument onClick
 * through a debouncing listener, and removes that listener again in unbind.
 */
package com.valdedex.dni.wqmw;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrecautionsActivity_ViewBinding implements Unbinder {
  private PrecautionsActivity target;

  private View ivPageBackView;

  @UiThread
  public PrecautionsActivity_ViewBinding(PrecautionsActivity target) {
    // The window's decor view serves as the search root for the back icon, so the content view
    // must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrecautionsActivity_ViewBinding(final PrecautionsActivity target, View source) {
    this.target = target;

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
    PrecautionsActivity target = this.target;
    // Calling unbind twice throws IllegalStateException, because target is set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
  }
}
