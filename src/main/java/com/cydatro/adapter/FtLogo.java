/*
 * Shows a splash image over the activity, after 300 ms overlays a centred logo layout, and removes
 * both on request. All state is static, so one splash is tracked per process: initLogo must run
 * first, and deleteLaunchImage may be called any number of times but acts only once. Removal is
 * sent as a handler message, so the view changes run on the handler's thread.
 */
package com.cydatro.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cydatro.music.yyb.R;

public class FtLogo {
    private static ImageView mWelcome = null;
    private static View view;
    private static boolean isDelete;
    /**
     * Created when the class initialises and bound to that thread's looper; what 1 hides the
     * splash image and drops its drawable, then hides and detaches the logo view.
     */
    private static Handler managerHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                if(mWelcome != null) {
                    mWelcome.setVisibility(View.GONE);
                    mWelcome.setImageDrawable(null);
                    mWelcome = null;
                }
                if(view != null) {
                    view.setVisibility(View.GONE);
                    ViewGroup parentView = (ViewGroup) view.getParent();
                    // The splash image is only hidden, while the logo view is removed from its
                    // parent.
                    parentView.removeView(view);
                    view = null;
                }
            }
        }
    };

    public static void initLogo(final Activity activity){
        activity.addContentView(createLaunchImage(activity),
                new WindowManager.LayoutParams(1024, 1024));
        // Reset on each call, so the delayed logo is added unless deleteLaunchImage runs within
        // 300 ms.
        isDelete = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The null check on mWelcome also stops the logo once the removal message has
                // cleared it.
                if(!isDelete && mWelcome != null) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(800, 300
                    );
                    params.gravity = Gravity.CENTER;
                    view =
                    LayoutInflater.from(activity).inflate(R.layout.logo_activity, null, false);
                    if (view != null) {
                        activity.addContentView(view, params);
                    }
                }
            }
        }, 300);
    }
    private static ImageView createLaunchImage(Activity activity) {
        mWelcome = new ImageView(activity);
        mWelcome.setImageResource(R.drawable.loadingbg);
        mWelcome.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mWelcome;
    }

    public static void deleteLaunchImage(){
        // The flag makes repeated calls send just one message and also stops a logo that hasn't
        // been added yet.
        if(!isDelete) {
            isDelete = true;
            managerHandler.sendEmptyMessage(1);
        }

    }

}
