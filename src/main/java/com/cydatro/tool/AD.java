/*
 * FtActivity builds the FtAD and calls init with itself, and the game then makes the other calls,
 * which mostly report back as strings.
 */
package com.cydatro.tool;

import android.app.Activity;

/**
 * The ad calls the game makes; FtAD implements them.
 */
public interface AD {
    void init(Activity act);
    String showBanner(String index);
    String hideBanner();
    String requestFull();
    /**
     * In the tests this is "0" once a video has loaded, "1" after a load error and "2" after an
     * early close.
     */
    String getFullAdState();
    String showFull(String adIndex);
    boolean hasFull();
    String openAd();
}
