/*
 * Takes a snapshot of the idle tags when it is built and submits them one per call to
 * dequeueNextJob. Each tag is written into the one shared config before that config goes to the
 * request. Errors that callers pass in pile up in a list for later reading. cancel stops all
 * further submissions.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;

import com.melvadex.libsmileid.exception.SIDException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Submits, one after the other, every captured tag that has not been uploaded yet, with the
 * settings of the given config; failures are collected rather than stopping the queue.
 */
class AllJobsQueueHandler {
    private final SIDNetworkRequest request;
    private final SIDConfig config;
    private final Deque<String> tags;
    private final List<SIDException> errors = new ArrayList<>();
    private boolean cancelled;

    AllJobsQueueHandler(Context context, SIDNetworkRequest request, SIDConfig config) {
        this.request = request;
        this.config = config;
        // The tags are copied at construction, so tags that become idle later are not picked up by
        // this handler.
        this.tags = new ArrayDeque<>(config.getIdleTags(context));
    }

    /** Submits the next waiting tag, if any. */
    void dequeueNextJob() {
        if (cancelled) {
            return;
        }
        String tag = tags.poll();
        if (tag != null) {
            // The same config object serves every tag, so the tag has to be set right before
            // submitting; the tag a config held before is overwritten.
            config.setTag(tag);
            // Only one tag goes out per call; the queue advances only when dequeueNextJob is
            // called again.
            request.submitFromQueue(config);
        }
    }

    void enqueueError(SIDException e) {
        if (e != null) {
            // Null errors are dropped, so getErrors holds only real failures.
            errors.add(e);
        }
    }

    boolean hasMoreTags() {
        return !cancelled && !tags.isEmpty();
    }

    List<SIDException> getErrors() {
        // Returns the live list, so later errors show up in it too.
        return errors;
    }

    void cancel() {
        cancelled = true;
        // Clearing the tags as well as setting the flag makes hasMoreTags false at once, and a
        // cancelled handler never submits again.
        tags.clear();
    }
}
