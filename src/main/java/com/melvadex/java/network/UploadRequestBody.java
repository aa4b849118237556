/*
 * Counts the bytes of another OkHttp request body as they are written and reports the running
 * total to an UploadListener. Content type and length come straight from the wrapped body. writeTo
 * places a counting sink between the wrapped body and the real sink, so every write the wrapped
 * body makes passes through the counter before it reaches the network sink.
 */
package com.melvadex.java.network;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a request body and reports the bytes written to the listener as they go out.
 */
class UploadRequestBody extends RequestBody {
    private final RequestBody delegate;
    private final UploadListener listener;

    UploadRequestBody(RequestBody delegate, UploadListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once per writeTo and passed unchanged to every callback; OkHttp uses -1 for an
        // unknown length, and the listener would then get -1 as the total.
        final long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Bytes are forwarded first and counted after, so a failing write throws before
                // the count or the listener sees it.
                super.write(source, byteCount);
                written += byteCount;
                if (listener != null) {
                    // For a 10240-byte body written in chunks of 8192 and 2048 bytes, the listener
                    // gets (8192, 10240) and then (10240, 10240).
                    listener.onRequestProgress(written, total);
                }
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        delegate.writeTo(buffered);
        // Without this flush, bytes still held in the Okio buffer would never reach the counting
        // sink, and the last progress callback would stay below the total.
        buffered.flush();
    }
}
