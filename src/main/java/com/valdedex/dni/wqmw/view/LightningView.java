/*
 * Plays a one-off light sweep: startAnimation drives sweepX from 0 to the view's width over 800 ms
 * and invalidates on each frame, and onDraw paints a band a third of the width wide that ends at
 * sweepX.
 */
package com.valdedex.dni.wqmw.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A light sweep: a bright band that crosses the view once from left to right.
 */
public class LightningView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * While negative, no sweep has started and onDraw paints nothing; once a sweep ends it stays
     * at the width.
     */
    private float sweepX = -1;

    public LightningView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(800);
        animator.addUpdateListener(animation -> {
            sweepX = (float) animation.getAnimatedValue() * getWidth();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sweepX < 0) {
            return;
        }
        float band = getWidth() / 3f;
        // The gradient has to follow the band's moving position, so it is rebuilt every frame; its
        // transparent ends fade the band's edges.
        paint.setShader(new LinearGradient(sweepX - band, 0, sweepX, 0,
                new int[]{Color.TRANSPARENT, Color.argb(160, 255, 255, 255), Color.TRANSPARENT},
                null, Shader.TileMode.CLAMP));
        canvas.drawRect(sweepX - band, 0, sweepX, getHeight(), paint);
    }
}
