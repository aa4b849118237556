/*
 * Drains a whole input stream into memory and decodes it as text.
 */
package ng.jiji.utils.streams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Streams {

    /**
     * Reads the stream to its end as UTF-8 text and closes it.
     */
    public static String readInputStream(InputStream is) throws IOException {
        try (InputStream in = is) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding only after every byte is in keeps a multi-byte UTF-8 character intact when
            // it spans two reads.
            return out.toString("UTF-8");
        }
    }
}
