// Stand-in for the ad SDK (an ad service, not served here): answers each request later on the main
// looper, with an error for an empty code id, else with ads made from the slot.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    public interface NativeAdListener {
        void onError(int code, String message);
        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);
        void onRewardVideoCached();
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void loadNativeAd(final AdSlot slot, final NativeAdListener listener) {
        MAIN.post(() -> {
            if (slot.codeId.isEmpty()) {
                listener.onError(40004, "empty code id");
                return;
            }
            List<TTNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++)
                ads.add(new TTNativeAd(slot.codeId));
            listener.onNativeAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        MAIN.post(() -> {
            if (slot.codeId.isEmpty()) {
                listener.onError(40004, "empty code id");
                return;
            }
            // Both calls come in one task, whereas the SDK reports the cache only after the video
            // has downloaded.
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            listener.onRewardVideoCached();
        });
    }
}
