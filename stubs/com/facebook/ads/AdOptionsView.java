// Stand-in for the Facebook Audience Network SDK (not served by the registry): an empty
// "ad options" view.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    /**
     * Both ad arguments are ignored and no AdChoices icon is shown, unlike the SDK.
     */
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
