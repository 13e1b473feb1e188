// Stand-in for the maker's ad SDK: callbacks of a reward video ad.
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {
    void onShowRewardVideo();

    void onCloseRewardVideo(boolean isVideoFinish);

    void onErrorRewardVideo(boolean isError, String platform, int code, boolean flag);

    void onGetReward(boolean isReward, int rewardType, String tag, int rewardAmount, String loginId);
}
