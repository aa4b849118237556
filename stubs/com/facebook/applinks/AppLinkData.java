// Stand-in for the Facebook App Links SDK (facebook-applinks, not served by the registry): the
// deferred app link is the one the system property "facebook.deferred_app_link" names (a test sets
// it before the app starts); with the property unset there is none, and the handler gets null.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

public class AppLinkData {
    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private final Uri targetUri;

    private AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    /**
     * Calls the handler at once, on the calling thread, where the SDK fetches the link in the
     * background.
     */
    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        String link = System.getProperty("facebook.deferred_app_link");
        completionHandler.onDeferredAppLinkDataFetched(link == null ? null : new AppLinkData(Uri.parse(link)));
    }

    public Uri getTargetUri() {
        return targetUri;
    }
}
