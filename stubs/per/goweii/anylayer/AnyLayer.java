// Stand-in for the AnyLayer dialog library: a layer over the activity content holding an inflated view.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnyLayer {
    private final Activity activity;
    private int contentViewId;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;
    private int backgroundColor = Color.TRANSPARENT;
    private int gravity = Gravity.CENTER;
    private LayerManager.IAnim contentAnim;
    private LayerManager.IDataBinder dataBinder;
    private LayerManager.OnVisibleChangeListener onVisibleChangeListener;
    private LayerManager.OnLayerDismissListener onLayerDismissListener;
    private final Map<Integer, LayerManager.OnLayerClickListener> clickListeners = new LinkedHashMap<>();

    private ViewGroup parent;
    private FrameLayout container;
    private View content;
    private Animator inAnimator;
    private boolean showing;
    private boolean dismissing;

    private AnyLayer(Activity activity) {
        this.activity = activity;
    }

    /**
     * The context must be an activity: the layer is added over its content.
     */
    public static AnyLayer with(Context context) {
        return new AnyLayer((Activity) context);
    }

    public AnyLayer contentView(int layoutId) {
        this.contentViewId = layoutId;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        this.cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        this.backgroundColor = color;
        return this;
    }

    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        this.contentAnim = anim;
        return this;
    }

    public AnyLayer bindData(LayerManager.IDataBinder binder) {
        this.dataBinder = binder;
        return this;
    }

    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        clickListeners.put(viewId, listener);
        return this;
    }

    public AnyLayer onClickToDismiss(int viewId) {
        return onClickToDismiss(viewId, null);
    }

    public AnyLayer onClickToDismiss(int viewId, final LayerManager.OnLayerClickListener listener) {
        return onClick(viewId, (layer, view) -> {
            if (listener != null) {
                listener.onClick(layer, view);
            }
            layer.dismiss();
        });
    }

    public AnyLayer onVisibleChangeListener(LayerManager.OnVisibleChangeListener listener) {
        this.onVisibleChangeListener = listener;
        return this;
    }

    public AnyLayer onLayerDismissListener(LayerManager.OnLayerDismissListener listener) {
        this.onLayerDismissListener = listener;
        return this;
    }

    public <V extends View> V getView(int viewId) {
        return content.findViewById(viewId);
    }

    public boolean isShow() {
        return showing;
    }

    public AnyLayer show() {
        if (showing) {
            return this;
        }
        container = new FrameLayout(activity);
        container.setBackgroundColor(backgroundColor);
        // A tap that no content view takes lands here: outside the content.
        container.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                dismiss();
            }
        });
        // The back key reaches the layer while it holds the focus; it never passes on to the activity.
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        container.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP && cancelableOnClickKeyBack) {
                dismiss();
            }
            return true;
        });

        content = LayoutInflater.from(activity).inflate(contentViewId, container, false);
        content.setClickable(true);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        params.gravity = gravity;
        container.addView(content, params);

        for (Map.Entry<Integer, LayerManager.OnLayerClickListener> entry : clickListeners.entrySet()) {
            final LayerManager.OnLayerClickListener listener = entry.getValue();
            getView(entry.getKey()).setOnClickListener(v -> listener.onClick(AnyLayer.this, v));
        }
        if (dataBinder != null) {
            dataBinder.bind(this);
        }

        parent = activity.findViewById(android.R.id.content);
        parent.addView(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.requestFocus();
        showing = true;
        dismissing = false;

        if (contentAnim != null) {
            // Started once laid out, so that the animation knows the content's size.
            content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    content.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (!dismissing) {
                        inAnimator = contentAnim.inAnim(content);
                        inAnimator.start();
                    }
                    return true;
                }
            });
        }
        if (onVisibleChangeListener != null) {
            onVisibleChangeListener.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        if (!showing || dismissing) {
            return;
        }
        dismissing = true;
        if (onLayerDismissListener != null) {
            onLayerDismissListener.onDismissing(this);
        }
        if (inAnimator != null) {
            inAnimator.cancel();
        }
        if (contentAnim == null) {
            remove();
            return;
        }
        Animator outAnimator = contentAnim.outAnim(content);
        outAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                remove();
            }
        });
        outAnimator.start();
    }

    private void remove() {
        parent.removeView(container);
        showing = false;
        if (onVisibleChangeListener != null) {
            onVisibleChangeListener.onDismiss(this);
        }
        if (onLayerDismissListener != null) {
            onLayerDismissListener.onDismissed(this);
        }
    }
}
