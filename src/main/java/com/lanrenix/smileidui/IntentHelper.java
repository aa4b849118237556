package com.lanrenix.smileidui;

/**
 * Extra keys the capture screens pass to each other, and the tooltip flag they share.
 */
public final class IntentHelper {
    public static final String TAG = "com.lanrenix.smileidui.TAG";
    public static final String CAPTURE_TYPE = "com.lanrenix.smileidui.CAPTURE_TYPE";
    public static final String SELFIE_CAPTURE_CONFIG = "com.lanrenix.smileidui.SELFIE_CAPTURE_CONFIG";
    public static final String AGENT_MODE_ALLOWED = "com.lanrenix.smileidui.AGENT_MODE_ALLOWED";
    public static final String CAPTURE_BOTH_SIDES = "com.lanrenix.smileidui.CAPTURE_BOTH_SIDES";

    /** Shown once per process: cleared after it was displayed for a while or the toggle was used. */
    public static boolean SHOW_TOOLTIP = true;

    private IntentHelper() {
    }
}
