// Stand-in for the ad SDK (an ad service, not served here): a native ad with text and no images.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);
        void onAdCreativeClick(View view, TTNativeAd ad);
        void onAdShow(TTNativeAd ad);
    }

    private final String codeId;

    TTNativeAd(String codeId) { this.codeId = codeId; }

    public String getTitle() { return "Ad " + codeId; }
    public String getDescription() { return "An ad for " + codeId; }
    public List<TTImage> getImageList() { return Collections.emptyList(); }
    public TTImage getIcon() { return null; }
    public int getInteractionType() { return 2; }
    public void setActivityForDownloadApp(Activity activity) { }
    public TTAdDislike getDislikeDialog(Activity activity) { return new TTAdDislike(); }

    /**
     * Creative views and the dislike view get no listener, and onAdShow fires at once, not when
     * the SDK sees the view on screen.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews,
            List<View> creativeViews, View dislikeView, final AdInteractionListener listener) {
        for (View view : clickViews)
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        listener.onAdShow(this);
    }
}
