package com.valdedex.dni.wqmw;

import android.os.Bundle;

import butterknife.OnClick;

/**
 * Static contact page whose only action, the back arrow, closes it.
 */
public class CallUsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_us;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @OnClick(R.id.ivPageBack)
    protected void onClick() {
        finish();
    }
}
