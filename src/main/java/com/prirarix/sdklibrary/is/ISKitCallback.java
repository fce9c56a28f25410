/*
 * The listeners a game hands to ISKit.
 */
package com.prirarix.sdklibrary.is;

public interface ISKitCallback {

    /**
     * Only onRewardedVideoAdShowFailed reports an error, and the rewarded and clicked callbacks
     * pass the same placement, reward name and amount triple.
     */
    interface IRewardedVideoListener {
        void onRewardedVideoAdOpened();

        void onRewardedVideoAdRewarded(String placementName, String rewardName, int rewardAmount);

        void onRewardedVideoAdClicked(String placementName, String rewardName, int rewardAmount);

        void onRewardedVideoAdShowFailed(int errorCode, String errorMessage);

        void onRewardedVideoAdClosed();

        void onRewardedVideoAvailabilityChanged(boolean available);
    }
}
