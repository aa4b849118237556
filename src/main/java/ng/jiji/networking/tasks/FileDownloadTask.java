/*
 * Downloads a URL into a file over HttpURLConnection, with bounded retries on server errors and
 * network failures. downloadFile writes only to the file and returns an HTTP status or one of
 * HttpStatus's client codes. downloadToFileAndReturnStream also keeps the bytes in memory and
 * returns them as a stream, or null on failure. Both open a Firebase Performance instrumented
 * connection with 30 second timeouts and followed redirects, delete a partly written file when
 * copying throws, and release the connection through readErrorStreamAndCloseConnection; retrying
 * is done by recursion, each call spending one of the remaining attempts.
 */
package ng.jiji.networking.tasks;

import android.os.Build;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ng.jiji.networking.http.HttpStatus;
import ng.jiji.utils.streams.Streams;

public class FileDownloadTask {

    /**
     * Used for both the connect timeout and the read timeout, in milliseconds.
     */
    private static final int READ_TIMEOUT = 30 * 1000; // 30 sec

    /**
     * Size of the copy buffer; each read moves at most this many bytes.
     */
    private static final int BUFFER_SIZE = 32*1024; //32Kb

    private static String fixHttpsScheme(String url) {
        if (url != null && url.startsWith("//") && !url.startsWith("///")) {
            return "https:" + url;
        }
        return url;
    }

    /**
     * Drains the error body, if any, and then disconnects; each step catches its own exception, so
     * a failed read still disconnects. The body text is returned, but every caller here ignores
     * it.
     */
    private static String readErrorStreamAndCloseConnection(HttpURLConnection urlConnection) {
        String responseContent = null;
        if(urlConnection != null){
            try {
                InputStream err = urlConnection.getErrorStream();
                if (err != null) {
                    responseContent = Streams.readInputStream(err);
                    err.close();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                urlConnection.disconnect();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return responseContent;
    }

    /**
     * Makes one attempt and returns the HTTP code; only a 200 copies the body into the file, and
     * any other code leaves the file untouched. Exceptions are rethrown after cleanup so that
     * downloadFile can decide whether to retry.
     */
    private static int downloadFileImpl(File file, String url) throws Throwable{

        HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(fixHttpsScheme(url)).openConnection());
        urlConnection.setConnectTimeout(READ_TIMEOUT);
        urlConnection.setReadTimeout(READ_TIMEOUT);
        urlConnection.setInstanceFollowRedirects(true);

        FileOutputStream out = null;
        InputStream input = null;
        int responseCode;
        try {


            //connect
            responseCode = urlConnection.getResponseCode();

            // For any other code the try block ends without returning, and the connection is
            // closed after it.
            if (responseCode == HttpURLConnection.HTTP_OK) {

                //Read answer
                input = urlConnection.getInputStream();
                out = new FileOutputStream(file);
                int available = 0;
                byte[] buf = new byte[BUFFER_SIZE];

                // read returns -1 at end of stream; a zero-length read writes nothing and loops
                // again.
                do {
                    available = input.read(buf, 0, buf.length);
                    if (available < 0) {
                        break;
                    }
                    if(available>0) {
                        out.write(buf, 0, available);
                    }
                } while (true);
                // Streams are set to null once closed, so if disconnect throws afterwards the
                // catch block neither closes them again nor deletes the finished file.
                out.close();
                out = null;
                input.close();
                input = null;
                urlConnection.disconnect();
                return responseCode;
            }
        }
        catch (Throwable throwable) {

            if(input != null){
                try{
                    input.close();
                }catch (Exception e){
                }
            }
            // a partly written file is removed
            if(out!=null){
                try{
                    out.close();
                }catch (Exception e){
                }

                try{
                    if(file.exists()){
                        file.delete();
                    }
                }catch (Exception e){
                }
            }

            try{
                // The connection is released before the original throwable is rethrown, and a
                // failure here is swallowed so that it cannot replace that throwable.
                readErrorStreamAndCloseConnection(urlConnection);
            }catch (Throwable ignored){
            }
            throw throwable;
        }

        try{
            readErrorStreamAndCloseConnection(urlConnection);
        }catch (Throwable throwable){
        }
        return responseCode;
    }

    /**
     * attempts counts extra tries, so a call with 2 can reach the server up to 3 times. 500, 502,
     * 503 and 504 are retried at once with no delay, while any other code, including 200 and 404,
     * is returned as is. Once attempts reaches 0, the last server code is returned.
     */
    public static int downloadFile(File file, String url, int attempts){
        try {
            int responseCode = downloadFileImpl(file, url);
            switch (responseCode){
                case HttpURLConnection.HTTP_INTERNAL_ERROR:
                case HttpURLConnection.HTTP_BAD_GATEWAY:
                case HttpURLConnection.HTTP_UNAVAILABLE:
                case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
                    if (attempts > 0) {
                        attempts--;
                        return downloadFile(file, url, attempts);
                    }
                    break;
            }
            return responseCode;
        }catch (Throwable throwable){
            throwable.printStackTrace();
            // An interrupted thread or interrupted I/O, which includes a socket timeout, ends
            // retrying with CLIENT_INTERRUPTED; Thread.isInterrupted leaves the interrupt flag set
            // for the caller.
            if(Thread.currentThread().isInterrupted()
                || throwable instanceof InterruptedIOException
                || throwable instanceof InterruptedException
            ) {
                //don't repeat the request
                return HttpStatus.CLIENT_INTERRUPTED;
            }
            // Any other failure, such as an unknown host or a refused connection, is retried while
            // attempts remain, and it is reported as NO_CONNECTION after the last one.
            if (attempts > 0) {
                attempts--;
                return downloadFile(file, url, attempts);
            }
            return HttpStatus.NO_CONNECTION;
        }
    }

    /**
     * Works like downloadFile but also returns the downloaded bytes as an in-memory stream, or
     * null when the download does not end with a 200. Here only 502, 503, 504 and IOException are
     * retried; a 500 or any other non-200 code returns null at once.
     */
    public static InputStream downloadToFileAndReturnStream(File file, String url, int attempts) {
        HttpURLConnection urlConnection = null;
        try {

            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(fixHttpsScheme(url)).openConnection());
            urlConnection.setConnectTimeout(READ_TIMEOUT);
            urlConnection.setReadTimeout(READ_TIMEOUT);
            urlConnection.setInstanceFollowRedirects(true);

            //Connection
            int responseCode = urlConnection.getResponseCode();

            switch (responseCode) {
                case HttpURLConnection.HTTP_OK:
                    long contentLength = 0L;
                    // getContentLengthLong needs API 24, so older versions use the int form; both
                    // give -1 when the length is unknown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        contentLength = urlConnection.getContentLengthLong();
                    } else {
                        contentLength = urlConnection.getContentLength();
                    }
                    // The memory buffer is pre-sized from Content-Length, or to 960 KB when the
                    // length is unknown or zero; ByteArrayOutputStream still grows past that size
                    // if the body is larger.
                    final long LIMITED_LENGTH = 960L * 1024L; //960Kb
                    if (contentLength <= 0L) {
                        contentLength = LIMITED_LENGTH;
                    }

                    //Read answer
                    InputStream input = urlConnection.getInputStream();
                    OutputStream out = null;
                    try {
                        out = new FileOutputStream(file);
                        ByteArrayOutputStream tempOut = new ByteArrayOutputStream((int) contentLength);
                        int available = 0;
                        byte[] buf = new byte[BUFFER_SIZE];

                        do {
                            available = input.read(buf, 0, buf.length);
                            if (available < 0) {
                                break;
                            }
                            if (available == 0) { //nothing read, try again
                                continue;
                            }
                            // Each chunk goes to both the file and the memory buffer, so the
                            // returned stream holds exactly the bytes written to the file.
                            out.write(buf, 0, available);
                            tempOut.write(buf, 0, available);
                        } while (true);
                        out.close();
                        out = null;
                        input.close();
                        tempOut.close();
                        urlConnection.disconnect();

                        return new ByteArrayInputStream(tempOut.toByteArray());
                    } catch (Throwable copyError) {
                        try {
                            input.close();
                        } catch (Exception e) {
                        }
                        // a partly written file is removed
                        if (out != null) {
                            try {
                                out.close();
                            } catch (Exception e) {
                            }
                            try {
                                if (file.exists()) {
                                    file.delete();
                                }
                            } catch (Exception e) {
                            }
                        }
                        // Rethrown to the outer catches: an IOException there closes the
                        // connection and may retry, while any other throwable returns null.
                        throw copyError;
                    }

                // The error body is drained and the connection closed before the recursive retry
                // opens a new one.
                case HttpURLConnection.HTTP_BAD_GATEWAY:
                case HttpURLConnection.HTTP_UNAVAILABLE:
                case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
                    try{
                        readErrorStreamAndCloseConnection(urlConnection);
                    }catch (Exception e){
                    }
                    // Example: with attempts 1, a first 503 and then a 200 give two calls, and the
                    // second returns the stream; two 503s return null.
                    if(attempts>0){
                        attempts--;
                        return downloadToFileAndReturnStream(file, url, attempts);
                    }
                    return null;
            }
            try{
                readErrorStreamAndCloseConnection(urlConnection);
            }catch (Exception e){
            }
            return null;
        }
        catch (IOException ie) {
            // Connection failures and timeouts arrive here as IOException and are retried like the
            // 5xx codes above; the stack trace is printed only after the last attempt.
            try{
                readErrorStreamAndCloseConnection(urlConnection);
            }catch (Exception e){
            }
            if(attempts>0){
                attempts--;
                return downloadToFileAndReturnStream(file, url, attempts);
            }
            ie.printStackTrace();
        }
        catch (Throwable t){
            // Other throwables, such as a runtime error while copying, return null with no retry.
            t.printStackTrace();
        }
        return null;
    }
}
