/*
 * Abstract base fragment that routes the BFYBaseFragment hooks for layout id and view setup to
 * getLayoutId and initView, which each subclass implements.
 */
package com.valdedex.dni.wqmw.fragment;

import android.os.Bundle;

import com.bafenyi.zh.bafenyilib.base.BFYBaseFragment;

/**
 *
 * @description fragment 基类
 */
public abstract class BaseFragment extends BFYBaseFragment {

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    protected int getBaseLayoutId() {
        return getLayoutId();
    }

    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        initView(savedInstanceState);
    }
}
