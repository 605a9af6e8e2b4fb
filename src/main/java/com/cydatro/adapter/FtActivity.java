/*
 * onCreate puts up the splash through FtLogo before it builds an FtAD and hands it this activity,
 * so ad stays null until onCreate has run.
 */
package com.cydatro.adapter;

import android.app.Activity;
import android.os.Bundle;

import com.cydatro.tool.AD;

/**
 * Launcher: shows the splash and starts the ad adapter, kept in ad for the game to call.
 */
public class FtActivity extends Activity {
    public AD ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FtLogo.initLogo(this);
        ad = new FtAD();
        ad.init(this);
    }
}
