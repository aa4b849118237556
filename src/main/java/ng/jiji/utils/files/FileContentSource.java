package ng.jiji.utils.files;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A picked document described by its FileUriInfo, read with the content resolver.
 */
public class FileContentSource implements IFileSource {

    private final Context context;
    private final FileUtils.FileUriInfo fileInfo;

    public FileContentSource(Context context, FileUtils.FileUriInfo fileInfo) {
        this.context = context;
        this.fileInfo = fileInfo;
    }

    @Override
    public String getFileName() {
        return fileInfo.displayName != null ? fileInfo.displayName : "file";
    }

    @Override
    public String getMimeType() {
        return fileInfo.mimeType != null ? fileInfo.mimeType : "application/octet-stream";
    }

    @Override
    public InputStream openInputStream() throws IOException {
        if (context == null || fileInfo.fileUri == null) {
            throw new FileNotFoundException(getFileName());
        }
        InputStream is = context.getContentResolver().openInputStream(fileInfo.fileUri);
        if (is == null) {
            throw new FileNotFoundException(getFileName());
        }
        return is;
    }
}
