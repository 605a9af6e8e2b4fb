// Stand-in for the ad SDK (an ad service, not served here): a reward video that plays through at
// once on the main looper and rewards what the slot asked, unless the user closes it first.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.SystemClock;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
        void onSkippedVideo();
    }

    private final AdSlot slot;
    private RewardAdInteractionListener listener;
    private static TTRewardVideoAd shown;

    TTRewardVideoAd(AdSlot slot) { this.slot = slot; }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) { this.listener = listener; }
    public void setDownloadListener(TTAppDownloadListener listener) { }

    public void showRewardVideoAd(Activity activity) {
        shown = this;
        TTAdNative.MAIN.post(() -> listener.onAdShow());
        // The SDK plays the video in its own screen and calls these as it runs; here end, reward
        // and close come in one task, tagged with this ad so closeShown can drop it.
        TTAdNative.MAIN.postAtTime(() -> {
            listener.onVideoComplete();
            listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName, 0, "");
            listener.onAdClose();
        }, this, SystemClock.uptimeMillis());
    }

    /** The user's close button: the video shown last is closed before it ends. */
    public static void closeShown() {
        TTAdNative.MAIN.removeCallbacksAndMessages(shown);
        shown.listener.onAdClose();
    }
}
