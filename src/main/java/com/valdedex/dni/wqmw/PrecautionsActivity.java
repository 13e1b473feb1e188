/*
 * Shows a precautions screen set up to fit system windows through ImmersionBar, and closes it when
 * the back icon is tapped.
 */
package com.valdedex.dni.wqmw;

import android.os.Bundle;

import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;

public class PrecautionsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_precaution;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).fitsSystemWindows(true).init();
    }

    @OnClick(R.id.ivPageBack)
    protected void onClick() {
        finish();
    }
}
