// Stand-in for the maker's ad SDK: callbacks of the splash ad.
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {
    void skipNextPager();

    void OnClick();

    void OnError(boolean status, String error, int code);

    void OnShow();
}
