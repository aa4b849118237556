package com.melvadex.libsmileid.core.services;

import android.content.Context;

import com.melvadex.libsmileid.core.SIFileManager;
import com.melvadex.libsmileid.core.concurrent.ExecutorSupplier;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Watchdog over captured jobs: each call re-arms it; when it fires (no new capture or submission
 * re-armed it within the delay), the captures that were never uploaded are cleared.
 */
public final class UploadLaterJobService {
    private static ScheduledFuture<?> watchDog;

    private UploadLaterJobService() {
    }

    public static synchronized void prepareWatchDog(Context context, long delayMillis) {
        if (watchDog != null) {
            watchDog.cancel(false);
        }
        final Context appContext = context.getApplicationContext();
        watchDog = ExecutorSupplier.getInstance().delayedBackgroundTask().schedule(
                () -> new SIFileManager().clearIdleTags(appContext), delayMillis, TimeUnit.MILLISECONDS);
    }
}
