/*
 * Binds the seven result TextViews of a UsableTimeActivity layout to its fields and routes taps on
 * the back icon to its no-argument onClick through a debouncing listener. unbind clears the
 * fields, removes the listener and drops the stored references.
 */
package com.valdedex.dni.wqmw;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UsableTimeActivity_ViewBinding implements Unbinder {
  private UsableTimeActivity target;

  private View ivPageBackView;

  @UiThread
  public UsableTimeActivity_ViewBinding(UsableTimeActivity target) {
    // The decor view of the activity's window is the search root, so the content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsableTimeActivity_ViewBinding(final UsableTimeActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here instead of
    // leaving a null field that would break setText later.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvFourG = Utils.findRequiredViewAsType(source, R.id.tvFourG, "field 'tvFourG'", TextView.class);
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tvWifi, "field 'tvWifi'", TextView.class);
    target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tvPhoto, "field 'tvPhoto'", TextView.class);
    target.tvMusic = Utils.findRequiredViewAsType(source, R.id.tvMusic, "field 'tvMusic'", TextView.class);
    target.tvMovie = Utils.findRequiredViewAsType(source, R.id.tvMovie, "field 'tvMovie'", TextView.class);
    target.tvGame = Utils.findRequiredViewAsType(source, R.id.tvGame, "field 'tvGame'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    // The back icon is kept so unbind can detach its listener.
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
    UsableTimeActivity target = this.target;
    // Target is set to null first, so a repeated unbind throws instead of clearing the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvFourG = null;
    target.tvWifi = null;
    target.tvPhoto = null;
    target.tvMusic = null;
    target.tvMovie = null;
    target.tvGame = null;

    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
  }
}
