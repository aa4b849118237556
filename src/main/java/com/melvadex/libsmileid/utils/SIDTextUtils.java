package com.melvadex.libsmileid.utils;

import android.text.TextUtils;

/**
 * Utility functions related to strings.
 */
public class SIDTextUtils {

    /**
     * Only the length of core is used; the start of refid is not compared with it. A refid of the
     * same length as core returns "".
     */
    static String extractTagFromRefID(String refid, String core) {
        if (TextUtils.isEmpty(refid) || TextUtils.isEmpty(core) || refid.length() < core.length()) {
            return "";
        }
        return refid.substring(core.length());
    }

    /**
     * Returns Tag extracted from a given full Reference Id
     *
     * @param refid full reference id
     * @return the tag, or an empty string if none can be extracted
     */
    public static String extractTagFromRefID(String refid) {
        // For example, "D10_C101_Tabc" returns "abc".
        return extractTagFromRefID(refid, "D10_C101_T");
    }
}
