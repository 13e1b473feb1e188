// Stand-in for the ParticleSmasher effect library: fades and shrinks the view away instead of smashing it.
package com.fadai.particlesmasher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class SmashAnimator {
    private static final long DURATION = 500;

    private final View view;
    private OnAnimatorListener listener;

    SmashAnimator(View view) {
        this.view = view;
    }

    /**
     * The particle style has no meaning here: every style fades the view away.
     */
    public SmashAnimator setStyle(int style) {
        return this;
    }

    public SmashAnimator addAnimatorListener(OnAnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        view.animate()
                .alpha(0f)
                .scaleX(0f)
                .scaleY(0f)
                .setDuration(DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (listener != null) {
                            listener.onAnimatorEnd();
                        }
                    }
                });
    }

    public static class OnAnimatorListener {
        public void onAnimatorEnd() {
        }
    }
}
