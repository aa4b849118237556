/*
 * Sends one file as the whole body of a PUT request on the request's connection, doing all the
 * work in the constructor. It sets headers, fixes the body length, opens the output stream and
 * writes the file. When the method asks for URL-encoded params, the file is read fully and sent as
 * Base64 text; otherwise raw bytes are copied in 8 KiB chunks with progress reports. Cancellation
 * is checked on each chunk and after the Base64 write, and close calls flush first if flush has
 * not been called yet.
 */
package ng.jiji.networking.requests;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

import ng.jiji.utils.files.IFileSource;

@SuppressWarnings("UnusedReturnValue")
class PutContentWriter {

    /**
     * Lets close skip the connection-stream flush when flush was already called, as
     * connectAndSendRequest does.
     */
    private boolean flushed = false;

    private static final float FILES_PROGRESS_OFFSET = 0.1f;  // part of progress value - 10% takes encoding params
    private static final int PROGRESS_MAX = 100;

    private final DataOutputStream stream;

    private final BaseNetworkRequest<?> request;

    PutContentWriter(BaseNetworkRequest<?> request, IFileSource file) throws IOException {

        this.request = request;

        request.conn.setUseCaches(false);
        request.conn.setDoOutput(true);
        request.conn.setRequestProperty("Connection", "Keep-Alive");
        request.conn.setRequestProperty("Cache-Control", "no-cache");

        String contentType = file.getMimeType();
        if (contentType != null && !contentType.isEmpty()) {
            request.conn.setRequestProperty("Content-Type", contentType);
        }

        InputStream fileInputStream = file.openInputStream();
        // The fixed length comes from available() before any read, or from the Base64 text when
        // the file is sent encoded.
        String stringFile = request.getMethod().shouldURLEncodeParams() ? getStringFile(file) : null;
        // Base64 is ASCII and writeBytes emits one byte per char, so the string length equals the
        // bytes sent, including the line breaks Base64.DEFAULT inserts.
        int contentLength = stringFile != null ? stringFile.length() : fileInputStream.available();
        request.conn.setRequestProperty("Content-Length", String.valueOf(contentLength));
        request.conn.setFixedLengthStreamingMode(contentLength);
        request.conn.setDoOutput(true);
        // Set before getOutputStream below, because the method cannot be changed once the
        // connection is open for writing.
        request.conn.setRequestMethod(request.getMethod().method());

        stream = new DataOutputStream(request.conn.getOutputStream());

        int uploadedSize = 0;
        // Taken before any read, so it is the denominator for the progress fraction.
        int fileSize = fileInputStream.available();

        int fileIndex = 0;
        int totalFiles = 1;

        if(!request.getMethod().shouldURLEncodeParams()) {
            int bufferSize = 8192;
            byte[] buffer = new byte[bufferSize];

            int read;
            // Stops on a read of 0 or -1; each chunk is checked for cancellation before it is
            // written.
            while ((read = fileInputStream.read(buffer)) > 0) {
                if (shouldInterruptRequest()) {
                    return;
                }
                if (request.uploadListener != null) {
                    uploadedSize += read;
                    // Example: a 32768-byte file after one 8192-byte chunk gives 0.25, and the
                    // report is (int)(0.25 * 90 + 10) = 32.
                    float fileProgress = (fileIndex + (float) uploadedSize / fileSize) / totalFiles;
                    int totalProgress = (int) (fileProgress * ((1.0f - FILES_PROGRESS_OFFSET) * PROGRESS_MAX) + FILES_PROGRESS_OFFSET * PROGRESS_MAX);
                    request.uploadListener.onUploadProgress(totalProgress, PROGRESS_MAX);
                }
                stream.write(buffer, 0, read);
            }

        } else {

            stream.writeBytes(stringFile);
            if (shouldInterruptRequest()) {
                return;
            }
            if (request.uploadListener != null) {
                // In this branch the constructor's input stream is never read, so available()
                // still reports the file size and the report reaches 100 after the single write.
                uploadedSize = fileInputStream.available();
                float fileProgress = (fileIndex + (float) uploadedSize / fileSize) / totalFiles;
                int totalProgress = (int) (fileProgress * ((1.0f - FILES_PROGRESS_OFFSET) * PROGRESS_MAX) + FILES_PROGRESS_OFFSET * PROGRESS_MAX);
                request.uploadListener.onUploadProgress(totalProgress, PROGRESS_MAX);
            }

        }

        fileInputStream.close();
    }

    /**
     * Reads the whole file through its own input stream into memory and returns it Base64-encoded
     * with default line wrapping.
     */
    public String getStringFile(IFileSource file) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];

        InputStream inputStream = file.openInputStream();
        int bytesRead;
        while((bytesRead = inputStream.read(buffer)) >= 0) {
            byteArrayOutputStream.write(buffer, 0, bytesRead);
        }
        inputStream.close();

        byte[] bytes = byteArrayOutputStream.toByteArray();
        byteArrayOutputStream.close();

        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Flushes the connection's output stream directly rather than the wrapping DataOutputStream;
     * close flushes the wrapper as well.
     */
    public PutContentWriter flush() throws IOException {

        request.conn.getOutputStream().flush();
        flushed = true;

        return this;

    }

    void close() throws IOException {

        if(!flushed) flush();

        stream.flush();
        stream.close();

    }

    /**
     * On cancellation it closes the body stream and disconnects, printing any error, and returns
     * true so the constructor stops writing.
     */
    private boolean shouldInterruptRequest() {
        if (request.isCancelled()) {
            try {
                if (stream != null) {
                    stream.close();
                }
                request.conn.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }

        return false;
    }
}
