// Stand-in for the ad SDK (an ad service, not served here): it serves no images, so none is valid.
package com.bytedance.sdk.openadsdk;

public class TTImage {
    public boolean isValid() { return false; }
}
