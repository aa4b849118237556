/*
 * Streams a multipart/form-data body onto the request's existing connection. The constructor sets
 * headers and opens the output stream, encodeParams writes text parts, encodeFiles writes file
 * parts and close writes the terminating boundary, in that order. Upload progress uses a 0 to 100
 * scale: 5 when params start, 10 when files start, and the other 90 split evenly across the files.
 * Cancellation is checked before params, before files and on every non-empty file chunk; it closes
 * the stream and disconnects.
 */
package ng.jiji.networking.requests;

import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

import ng.jiji.utils.files.IFileSource;

import org.json.JSONObject;

@SuppressWarnings("UnusedReturnValue")
class MultipartContentWriter {

    private static final String crlf = "\r\n";
    private static final String twoHyphens = "--";
    /**
     * Built once per writer and used both in the Content-Type header and in every part delimiter,
     * so they always match.
     */
    private final String boundary;

    private int fileIndex = 0;
    /**
     * Starts at 1 and is reset with fileIndex in encodeFiles; both feed the progress formula in
     * writeFormFile.
     */
    private int totalFiles = 1;
    private static final float FILES_PROGRESS_OFFSET = 0.1f;  // part of progress value - 10% takes encoding params
    private static final int PROGRESS_MAX = 100;

    private final DataOutputStream stream;

    private final BaseNetworkRequest<?> request;

    MultipartContentWriter(BaseNetworkRequest<?> request) throws IOException {

        this.request = request;

        boundary = "*" + System.currentTimeMillis() + "*";

        // These headers must be set before getOutputStream below opens the connection for writing.
        request.conn.setUseCaches(false);
        request.conn.setDoOutput(true);
        request.conn.setRequestProperty("Connection", "Keep-Alive");
        request.conn.setRequestProperty("Cache-Control", "no-cache");
        request.conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

        stream = new DataOutputStream(request.conn.getOutputStream());
    }

    /**
     * Writes one part: the delimiter line, the Content-Disposition line, a blank line, the UTF-8
     * value and a closing CRLF.
     */
    private void writeFormParam(String name, String value) throws IOException {
        stream.writeBytes(twoHyphens + boundary + crlf);
        stream.write(("Content-Disposition: form-data; name=\"" + name + "\"" + crlf).getBytes("UTF-8"));
        stream.writeBytes(crlf);
        stream.write(value.getBytes("UTF-8"));
        stream.writeBytes(crlf);
    }

    private void writeFormFile(String name, IFileSource file) throws IOException {
        stream.writeBytes(twoHyphens + boundary + crlf);
        stream.writeBytes("Content-Disposition: form-data; name=\"" + name + "\";filename=\"" + file.getFileName() + "\"" + crlf);
        String contentType = file.getMimeType();
        if (contentType != null && !contentType.isEmpty()) {
            stream.writeBytes("Content-Type: " + contentType + crlf);
        }
        stream.writeBytes(crlf);

        InputStream fileInputStream = file.openInputStream();
        // A file that cannot be opened closes the request body and throws, which makes
        // connectAndSendRequest fail and performNetworkRequest return null.
        if (fileInputStream == null) {
            stream.flush();
            stream.close();
            throw new FileNotFoundException(file.getFileName());
        }

        int bufferSize = 65536;
        byte[] buffer = new byte[bufferSize];

        // available() is read before any data is consumed and serves as this file's total size for
        // progress.
        int totalSize = fileInputStream.available();
        int uploadedSize = 0;

        int read;
        while ((read = fileInputStream.read(buffer)) >= 0) {
            if (read == 0) {
                continue;
            }
            if (shouldInterruptRequest()) {
                return;
            }
            if (request.uploadListener != null) {
                uploadedSize += read;
                // Example: two files, with the second (index 1) half sent: fileProgress = (1 +
                // 0.5) / 2 = 0.75, and the total is (int)(0.75 * 90 + 10) = 77.
                float fileProgress = (fileIndex + (float) uploadedSize / totalSize) / totalFiles;
                int totalProgress = (int) (fileProgress * ((1.0f - FILES_PROGRESS_OFFSET) * PROGRESS_MAX) + FILES_PROGRESS_OFFSET * PROGRESS_MAX);
                request.uploadListener.onUploadProgress(totalProgress, PROGRESS_MAX);
            }
            stream.write(buffer, 0, read);
        }

        stream.writeBytes(crlf);
        fileInputStream.close();
    }

    /**
     * Writes a CRLF and then the boundary with trailing hyphens, which marks the end of the
     * multipart body; it must be the last call.
     */
    void close() throws IOException {
        stream.writeBytes(crlf);
        stream.writeBytes(twoHyphens + boundary + twoHyphens + crlf);
        stream.flush();
        stream.close();
    }

    MultipartContentWriter encodeParams(JSONObject params) throws IOException {
        if (shouldInterruptRequest()) return this;

        if (request.uploadListener != null) {
            request.uploadListener.onUploadProgress((int) (FILES_PROGRESS_OFFSET / 2 * PROGRESS_MAX), PROGRESS_MAX);
        }

        // Each value goes through optString, so numbers and nested objects are sent as their text;
        // null or empty params write no parts.
        if (params != null && params.length() > 0) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = params.optString(key);
                writeFormParam(key, value);
            }
        }

        return this;
    }

    MultipartContentWriter encodeFiles(Map<String, IFileSource> postFiles) throws IOException {
        if (shouldInterruptRequest()) return this;

        if (request.uploadListener != null) {
            request.uploadListener.onUploadProgress((int) (FILES_PROGRESS_OFFSET * PROGRESS_MAX), PROGRESS_MAX);
        }

        // Progress splits its 90% share by the map size, one equal slice per file in iteration
        // order.
        totalFiles = postFiles.size();
        fileIndex = 0;

        for (Map.Entry<String, IFileSource> entry : postFiles.entrySet()) {
            String fileName = entry.getKey();
            IFileSource file = entry.getValue();
            writeFormFile(fileName, file);
            fileIndex++;
        }

        return this;
    }

    /**
     * On cancellation it closes the body stream and disconnects, printing any error, and returns
     * true so the caller stops writing.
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
