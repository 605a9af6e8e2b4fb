// Stand-in for the ad SDK (an ad service, not served here): no dialog shows, so it reports a cancel.
package com.bytedance.sdk.openadsdk;

public class TTAdDislike {
    public interface DislikeInteractionCallback {
        void onSelected(int position, String value);
        void onCancel();
        void onRefuse();
    }

    private DislikeInteractionCallback callback;

    public void setDislikeInteractionCallback(DislikeInteractionCallback callback) { this.callback = callback; }

    public void showDislikeDialog() {
        // The SDK waits for the user's pick in a dialog; this stub cancels at once.
        if (callback != null)
            callback.onCancel();
    }
}
