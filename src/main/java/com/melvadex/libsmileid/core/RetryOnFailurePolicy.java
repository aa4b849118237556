package com.melvadex.libsmileid.core;

/**
 * How often and after how long a failed job submission is tried again.
 */
public class RetryOnFailurePolicy {
    public static final RetryOnFailurePolicy DEFAULT = new RetryOnFailurePolicy();

    private int retryCount = 10;
    private long retryTimeout = 15000L;

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setRetryTimeout(long retryTimeout) {
        this.retryTimeout = retryTimeout;
    }

    public int getMaxRetryCount() {
        return retryCount;
    }

    public long getMaxRetryTimeout() {
        return retryTimeout;
    }
}
