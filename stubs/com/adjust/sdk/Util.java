// Stand-in for the Adjust SDK (not served by the registry): no uninstall-detection
// push is ever sent for this app, so no payload is one.
package com.adjust.sdk;

import java.util.Map;

public class Util {
    private Util() {
    }

    /**
     * Always false here, whatever the payload holds; the Adjust SDK checks the payload's keys.
     */
    public static boolean isAdjustUninstallDetectionPayload(Map<String, String> payload) {
        return false;
    }
}
