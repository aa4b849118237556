/*
 * Holds a FIFO of job configs, starting with the one given to the constructor, and submits one per
 * call to dequeueNextJob. Errors that callers pass in are collected in a list. cancel empties the
 * queue and makes it ignore later jobs. The context passed in is not kept.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;

import com.melvadex.libsmileid.exception.SIDException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Submits enqueued jobs one after the other in the order they were enqueued; failures are
 * collected rather than stopping the queue.
 */
class QueuedJobHandler {
    private final SIDNetworkRequest request;
    private final Deque<SIDConfig> jobs = new ArrayDeque<>();
    private final List<SIDException> errors = new ArrayList<>();
    private boolean cancelled;

    QueuedJobHandler(Context context, SIDNetworkRequest request, SIDConfig config) {
        this.request = request;
        // The first config is queued at construction; ArrayDeque rejects null, so a null config
        // throws a NullPointerException.
        jobs.add(config);
    }

    void enqueueJob(SIDConfig config) {
        if (!cancelled) {
            // Jobs enqueued after cancel are silently ignored.
            jobs.add(config);
        }
    }

    /** Submits the next waiting job, if any. */
    void dequeueNextJob() {
        if (cancelled) {
            return;
        }
        SIDConfig next = jobs.poll();
        if (next != null) {
            // Only one job is submitted per call; the next goes out only when dequeueNextJob is
            // called again.
            request.submitFromQueue(next);
        }
    }

    void enqueueError(SIDException e) {
        if (e != null) {
            errors.add(e);
        }
    }

    boolean hasMoreTags() {
        // False once the queue is cancelled or empty.
        return !cancelled && !jobs.isEmpty();
    }

    List<SIDException> getErrors() {
        // Returns the live list, which keeps growing as errors are added.
        return errors;
    }

    void cancel() {
        cancelled = true;
        jobs.clear();
    }
}
