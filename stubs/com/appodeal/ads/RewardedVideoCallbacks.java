// Stand-in for the Appodeal ad SDK's rewarded video callbacks (ad service; no real ads).
package com.appodeal.ads;

public interface RewardedVideoCallbacks {
    void onRewardedVideoLoaded();

    void onRewardedVideoFailedToLoad();

    void onRewardedVideoShown();

    void onRewardedVideoFinished(int amount, String name);

    void onRewardedVideoClosed(boolean finished);
}
