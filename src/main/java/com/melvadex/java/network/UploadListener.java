/*
 * Single callback for the running byte count of an upload.
 */
package com.melvadex.java.network;

/**
 * Told how far an upload has got.
 */
public interface UploadListener {
    void onRequestProgress(long bytesWritten, long bytesTotal);
}
