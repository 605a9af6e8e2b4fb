/*
 * Application subclass that adds nothing beyond the default onCreate.
 */
package com.cydatro.adapter;

import android.app.Application;

public class FtApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
