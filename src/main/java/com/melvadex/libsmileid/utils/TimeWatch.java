package com.melvadex.libsmileid.utils;

import java.util.concurrent.TimeUnit;

/**
 * Measures the time elapsed since it was started or last reset.
 */
public final class TimeWatch {
    private long startNanos;

    private TimeWatch() {
        reset();
    }

    public static TimeWatch start() {
        return new TimeWatch();
    }

    public TimeWatch reset() {
        startNanos = System.nanoTime();
        return this;
    }

    public long time(TimeUnit unit) {
        return unit.convert(System.nanoTime() - startNanos, TimeUnit.NANOSECONDS);
    }
}
