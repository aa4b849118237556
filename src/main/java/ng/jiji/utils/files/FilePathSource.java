package ng.jiji.utils.files;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A local file given by its path; the type is guessed from the extension.
 */
public class FilePathSource implements IFileSource {

    private final File file;

    public FilePathSource(String path) {
        this.file = new File(path);
    }

    @Override
    public String getFileName() {
        return file.getName();
    }

    @Override
    public String getMimeType() {
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public InputStream openInputStream() throws IOException {
        return new FileInputStream(file);
    }
}
