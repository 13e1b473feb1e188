// Stand-in for the maker's ad SDK: callbacks of a full-screen video ad.
package com.bfy.adlibrary.impl;

public interface FullScreenVideoAdCallback {
    void OnClose();

    void error(boolean status, String error, int code);

    void onRewardSuccessShow();
}
