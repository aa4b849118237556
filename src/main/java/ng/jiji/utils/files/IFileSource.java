package ng.jiji.utils.files;

import java.io.IOException;
import java.io.InputStream;

/**
 * A file to send in a multipart or PUT request: its name, its content type and a fresh stream
 * over its bytes (the caller closes it).
 */
public interface IFileSource {

    String getFileName();

    String getMimeType();

    InputStream openInputStream() throws IOException;
}
