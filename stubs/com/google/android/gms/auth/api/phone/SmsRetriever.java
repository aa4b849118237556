// Stand-in for Google Play services SMS Retriever (not served by the registry): starting the
// retriever succeeds, and no SMS is ever delivered by it; an SMS_RETRIEVED_ACTION broadcast sent by
// anyone else is read the usual way (EXTRA_STATUS holds a Status, EXTRA_SMS_MESSAGE the text).
package com.google.android.gms.auth.api.phone;

import android.content.Context;

public final class SmsRetriever {
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";

    private SmsRetriever() {
    }

    /**
     * Gives a new client on each call and does not use the context.
     */
    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient();
    }
}
