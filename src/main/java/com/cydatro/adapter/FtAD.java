/*
 * Adapts the ad SDK to the AD interface: a bottom banner built from a native ad, and a landscape
 * reward video that serves as the full-screen ad. init must run first, because it stores the
 * activity, creates the native ad loader and starts the first video load that every later showFull
 * depends on. Banner show and hide calls go through handlerPay, so the view work runs on that
 * handler's thread, while showFull moves itself onto the UI thread. Video progress is exposed by
 * polling: SDK callbacks set adState and static fields on Manager, and each close starts a fresh
 * load.
 */
package com.cydatro.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.MainThread;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cydatro.music.yyb.R;
import com.cydatro.tool.AD;

import java.util.ArrayList;
import java.util.List;

public class FtAD implements AD {
    /**
     * Reward video code ids, picked by fullAdIndex when a load starts; an index outside these
     * seven entries throws ArrayIndexOutOfBoundsException in loadRewardedVideoAd.
     */
    private static String[] fullAdCodeId = {"FULL_AD_CODE_ID_1", "", "FULL_AD_CODE_ID_3", "FULL_AD_CODE_ID_4", "FULL_AD_CODE_ID_5", "FULL_AD_CODE_ID_6","FULL_AD_CODE_ID_7"};
    private static String[] bannerCodeId = {"BANNER_CODE_ID_1", "BANNER_CODE_ID_2"};
    /**
     * Static, so the last index passed to showBanner or showFull is shared by all instances and
     * kept until the next call.
     */
    private static int bannerIndex = 0;
    private static int fullAdIndex = 0;
    /**
     * Set only by onVideoComplete; onAdClose reads it to tell a finished video from one closed
     * early, then clears it.
     */
    private boolean isCompleted = false;
    /**
     * Polled through getFullAdState: empty until the first load result, "0" once a video is
     * loaded, "1" after a load or playback error, "2" after a close without completion.
     */
    private String adState = "";

    private View bannerView;
    private FrameLayout mBannerContainer;

    private Activity activity;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs FtAD; what 0 loads and shows the banner, what 1 hides it.
     */
    public Handler handlerPay = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 0)
                showBan();
            else if(msg.what == 1)
                hideBan();
        }

    };

    private TTAdNative mttAdNative;
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * True from a successful load until that ad is closed; hasFull reports it.
     */
    private boolean isAdLoaded = false;

    @Override
    public void init(Activity act){
        activity = act;
        mttAdNative=TTAdSdk.getAdManager().createAdNative(activity);
        loadRewardedVideoAd();
        adState = "";
    }



    @Override
    public String showBanner(String index) {
        // Parsed as a decimal int, so a non-numeric index throws NumberFormatException before any
        // message is sent; the value picks the banner code id for the next load.
        bannerIndex = Integer.parseInt(index);
        Log.d("banner index",bannerIndex+"");
        // The load is not started on the caller's thread but deferred to handlerPay's thread.
        handlerPay.sendEmptyMessage(0);
        return "nil";
    }

    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: at density 2.0, 50 dp gives
        // 100.5, truncated to 100; at density 1.5, 33 dp gives 49.5 + 0.5 = 50.
        return (int) (dpValue * scale + 0.5f);
    }

    // 加载banner
    private void loadBannerAd() {
        //step1:创建AdSlot对象
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(bannerCodeId[bannerIndex]) //广告id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 200)
                .setNativeAdType(1) // banner
                .setAdCount(1)
                .build();
        //请求广告，加载到广告后，拿到广告素材自定义渲染
        mttAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("aaaaaaaaaaaaa","banner error" + code + ", " + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                // Only the first ad is used, matching the single-ad request.
                if(list.get(0) == null)
                    return;
                // Later loads reuse the inflated view, making it visible again after hideBan and
                // rebinding it to the new ad, so repeated showBanner calls don't stack views.
                if(bannerView != null){
                    bannerView.setVisibility(View.VISIBLE);
                    setAdData(bannerView, list.get(0));
                }else {
                    // Fixed 600 by 200 pixels, the same as the requested image size, anchored at
                    // the bottom centre of the content area.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            600, 200
                    );
                    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    // attachToRoot is false, so the view is attached only by addContentView below.
                    bannerView = LayoutInflater.from(activity).inflate(R.layout.native_ad, mBannerContainer, false);
                    if(bannerView!=null){
                        activity.addContentView(bannerView, params);
                        setAdData(bannerView, list.get(0));
                        Log.d("aaaaaaa","setAdData");
                    }
                }
            }
        });
    }
    /**
     * Fills the title and description text, wires the dislike button, and registers the whole view
     * as both the click area and the creative area, so the SDK records shows and clicks on it.
     */
    private void setAdData(View nativeView, TTNativeAd ad) {
        TextView tv_native_ad_title = nativeView.findViewById(R.id.tv_native_ad_title);
        tv_native_ad_title.setText(ad.getTitle());

        TextView tv_native_ad_desc = nativeView.findViewById(R.id.tv_native_ad_desc);
        tv_native_ad_desc.setText(ad.getDescription());

        ImageView mAdDislike = nativeView.findViewById(R.id.img_native_dislike);
        bindDislikeAction(ad, mAdDislike);

        // the image views are looked up but no image is loaded into them
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                ImageView mImageView = nativeView.findViewById(R.id.iv_native_image);
            }
        }
        TTImage icon = ad.getIcon();
        if (icon != null && icon.isValid()) {
            ImageView mImageView = nativeView.findViewById(R.id.iv_native_icon);
        }

        switch (ad.getInteractionType()) {
            case 4: // download-type ad
                ad.setActivityForDownloadApp(activity);
                break;
        }

        List<View> creativeViewList = new ArrayList<>();

        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(nativeView);
        creativeViewList.add(nativeView);

        // The dislike view is passed along with this ad's click and creative views; the listener
        // only logs.
        ad.registerViewForInteraction((ViewGroup) nativeView, clickViewList, creativeViewList,mAdDislike, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null) {
                    Log.d( "aaaaaaaaaaaaaaa","广告" + ad.getTitle() + "被点击");

                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    Log.d( "aaaaaaaaaaaaaaa","广告" + ad.getTitle() + "被创意按钮被点击");
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (ad != null) {
                    Log.d( "aaaaaaaaaaaaaaa", "广告" + ad.getTitle() + "展示");
                }
            }
        });

    }

    private void bindDislikeAction(TTNativeAd ad, View dislikeView) {
        // The dialog may be null; the click listener below is still set, and then does nothing on
        // click.
        final TTAdDislike ttAdDislike = ad.getDislikeDialog(activity);
        if (ttAdDislike != null) {
            ttAdDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onRefuse() {

                }
            });
        }
        dislikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ttAdDislike != null)
                    ttAdDislike.showDislikeDialog();
            }
        });
    }

    public void showBan(){
        loadBannerAd();
    }
    public void hideBan(){
        // Only hides the view; it stays attached so the next load can reuse it.
        if(bannerView != null)
            bannerView.setVisibility(View.GONE);
    }
    @Override
    public String hideBanner() {
        // Handled in queue order after any earlier show message, though that show's banner arrives
        // later in the SDK load callback.
        handlerPay.sendEmptyMessage(1);
        return "nil";
    }

    @Override
    public String requestFull() {
        // Loading is started by init and by each close, not by this call.
        return "";
    }
    @Override
    public String getFullAdState(){
        return adState;
    }
    @Override
    public String showFull(String adIndex) {
        // The new index applies to the next load; the video shown now is the one already loaded.
        fullAdIndex = Integer.parseInt(adIndex);
        // The show runs on the UI thread: calls from other threads are posted with runOnUiThread,
        // and "1" is returned either way, before the show happens.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Will execute in the main thread
                    doShowRewardVideo();
                }
            });
        } else {
            doShowRewardVideo();
        }
        return "1";
    }

    private void doShowRewardVideo() {
        // If no video has loaded yet, the call does nothing.
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd.showRewardVideoAd(activity);
        }
    }

    @Override
    public boolean hasFull() {
        return isAdLoaded;
    }

    @Override
    public String openAd() {
        return "0";
    }



    /**
     * Requests one landscape reward video for the current fullAdIndex; results arrive through the
     * listener, which updates adState, isAdLoaded and Manager's fields.
     */
    private void loadRewardedVideoAd(){
        isCompleted = false;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(fullAdCodeId[fullAdIndex])
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1136, 640)
                .setRewardName("元宝") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID("user123")//用户id
                .setOrientation(2)//视频的播放方向：横屏
                .build();
        //请求广告
        mttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            @MainThread
            public void onError(int code, String message) {
                Log.d("aaaaaaaaaaaaaa","onError" + code + "||" + message);
                // A failed load sets both state fields to "1"; no retry is started here.
                adState = "1";
                Manager.isShowfullAdSte = "1";
            }

            @Override
            public void onRewardVideoCached() {
                Log.d("aaaaaaaaaaaaaa","onRewardVideoCached" );
            }

            //视频广告的素材加载完毕
            @Override
            @MainThread
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.v("aaaaaaaaaaaaaaaa", "onRewardVideoAdLoad");
                adState = "0";
                Manager.isShowfullAdSte = "0";
                isAdLoaded = true;
                isCompleted = false;
                // Replacing the reference means the next showFull plays this new ad.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.v("aaaaaaaaaaaaaaaa", "onAdShow");

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.v("aaaaaaaaaaaaaaaa", "onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        Log.v("aaaaaaaaaaaaaaaa", "onAdClose");
                        // Example: a video played to the end has had onVideoComplete set
                        // isCompleted, so the close leaves the states alone; a video closed early
                        // still has isCompleted false, so fullAdSte becomes "-1" and both states
                        // "2".
                        if(!isCompleted){
                            Manager.fullAdSte = "-1";
                            adState = "2";
                            Manager.isShowfullAdSte = "2";
                        }
                        isCompleted = false;
                        isAdLoaded = false;
                        // Every close starts the next load, so hasFull stays false until that load
                        // succeeds.
                        loadRewardedVideoAd();
                    }


                    @Override
                    public void onVideoComplete() {
                        Log.v("aaaaaaaaaaaaaaaa", "onVideoComplete");
                        // Sets the flag that onAdClose checks.
                        Manager.fullAdSte = "1";
                        isCompleted = true;
                    }

                    @Override
                    public void onVideoError() {
                        adState = "1";
                        Manager.isShowfullAdSte = "1";
                        Log.v("aaaaaaaaaaaaaaaa", "onVideoError");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        Log.v("aaaaaaaaaaaaaaaa", "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.v("aaaaaaaaaaaaaaaa", "onSkippedVideo");
                    }
                });

                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        Log.v("aaaaaaaaaaaaaaaa", "onIdle");
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.v("aaaaaaaaaaaaaaaa", "onDownloadActive");
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.v("aaaaaaaaaaaaaaaa", "onDownloadPaused");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.v("aaaaaaaaaaaaaaaa", "onDownloadFailed");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.v("aaaaaaaaaaaaaaaa", "onDownloadFinished");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.v("aaaaaaaaaaaaaaaa", "onInstalled");
                    }
                });
            }
        });
    }
}
