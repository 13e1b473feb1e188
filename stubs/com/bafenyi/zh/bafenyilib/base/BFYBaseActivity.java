// Stand-in for the maker's SDK: base activity running the subclass's setup hooks (swipe-back not rebuilt).
package com.bafenyi.zh.bafenyilib.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BFYBaseActivity extends AppCompatActivity {
    private final SwipeBackLayout swipeBackLayout = new SwipeBackLayout();

    protected abstract int getBaseLayout();

    protected abstract void onPrepareCreate();

    /**
     * The subclass sets its own content view here.
     */
    protected abstract void initBaseView(Bundle savedInstanceState);

    /**
     * Runs once, after the first layout pass is queued; subclasses show their layers here.
     */
    protected void initAnylayerShow() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPrepareCreate();
        initBaseView(savedInstanceState);
        getWindow().getDecorView().post(this::initAnylayerShow);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    /**
     * Holds the swipe-back setting only; there is no swipe-back gesture.
     */
    public static class SwipeBackLayout {
        private boolean enableGesture = true;

        public void setEnableGesture(boolean enable) {
            this.enableGesture = enable;
        }
    }
}
