// Stand-in for the ad SDK (an ad service, not served here): its manager makes the ad loader.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    public static TTAdSdk getAdManager() { return new TTAdSdk(); }

    public TTAdNative createAdNative(Context context) { return new TTAdNative(); }
}
