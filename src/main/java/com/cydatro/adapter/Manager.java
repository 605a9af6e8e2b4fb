/*
 * FtAD writes these static strings, which start empty; per the tests, fullAdSte becomes "1" after
 * a rewarded video and "-1" after an early close.
 */
package com.cydatro.adapter;

/**
 * Reward video results that FtAD writes, for the game to read.
 */
public class Manager {
    public static String fullAdSte = "";
    public static String isShowfullAdSte = "";
}
