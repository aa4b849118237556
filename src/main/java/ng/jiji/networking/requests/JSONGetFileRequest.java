/*
 * Downloads the body of a successful GET straight into a destination file instead of parsing it as
 * text. The result is a JSON object holding the file's absolute path and a readable size. The
 * request follows redirects and allows 60 s to connect. In the base flow shown, readResponseObject
 * runs only after a success status, so error pages never reach the file.
 */
package ng.jiji.networking.requests;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import ng.jiji.networking.http.HttpMethod;
import ng.jiji.utils.files.FileUtils;
import ng.jiji.utils.files.IFileDestination;

import org.json.JSONObject;

public class JSONGetFileRequest extends BaseNetworkJSONRequest {

    private static final String SIZE = "size";
    public static final String PATH = "path";

    private final IFileDestination destFile;

    public JSONGetFileRequest(String url, IFileDestination destFile) {
        super(url);

        setFollowRedirects(true);

        // Set directly because the field is package-visible; it doubles the base default of 30 s.
        this.connectTimeout = 60000;
        this.destFile = destFile;
        setMethod(HttpMethod.GET);
    }

    // writes the response body to the destination file and returns file path and file size in json format

    @Override
    protected JSONObject readResponseObject(HttpURLConnection conn) throws Exception {
        JSONObject result = new JSONObject();
        OutputStream os = null;

        try {
            int nRead;
            byte[] data = new byte[BUFFER_SIZE];

            InputStream is = conn.getInputStream();
            os = destFile.openOutputStream();
            int totalSize = 0;

            // Copies until end of stream; zero-length reads are skipped, and nothing here checks
            // for cancellation.
            while ((nRead = is.read(data, 0, BUFFER_SIZE)) >= 0) {
                if (nRead == 0) {
                    continue;
                }

                os.write(data, 0, nRead);
                // An int byte count, so it is the exact number of bytes written to the file.
                totalSize += nRead;
            }

            os.close();
            // Clearing os marks a completed write, so a later failure in is.close() does not
            // delete the finished file.
            os = null;
            is.close();

            result.put(PATH, destFile.getAbsoluteFilePath());
            result.put(SIZE, FileUtils.getReadableFileSize(totalSize));
        } catch (Exception e) {
            e.printStackTrace();
            // a partly written file is closed and removed; the caller closes the connection
            if (os != null) {
                try {
                    os.close();
                } catch (Exception ignored) {
                }
                new File(destFile.getAbsoluteFilePath()).delete();
            }
            throw e;
        }

        return result;
    }
}
