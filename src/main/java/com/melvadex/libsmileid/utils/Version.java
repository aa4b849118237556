package com.melvadex.libsmileid.utils;

/**
 * A class to hold both the build and runtime version of the library.
 */
public class Version {

    /**
     * An instance method, unlike name(), so it needs a Version object. It always returns 1.
     */
    public int code() {
        return 1;
    }

    public static String name() {
        return "7.3.35";
    }

    public static String UX_VERSION_NAME = "1.0";
}
