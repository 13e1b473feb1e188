// Stand-in for the maker's ad SDK: callbacks of an interstitial ad.
package com.bfy.adlibrary.impl;

public interface InterstitialCallback {
    void onInterstitialSuccess();

    void onInterstitialError(int code, String errorMessage);

    void onInterstitialClose();
}
