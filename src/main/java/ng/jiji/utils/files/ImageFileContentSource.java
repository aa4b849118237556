package ng.jiji.utils.files;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * An image picked through a content:// uri, read with the content resolver.
 */
public class ImageFileContentSource implements IFileSource {

    private final Context context;
    private final Uri uri;

    public ImageFileContentSource(Context context, Uri uri) {
        this.context = context.getApplicationContext();
        this.uri = uri;
    }

    @Override
    public String getFileName() {
        String name = FileUtils.queryDisplayName(context, uri);
        return name != null ? name : "image.jpg";
    }

    @Override
    public String getMimeType() {
        String type = context.getContentResolver().getType(uri);
        return type != null ? type : "image/jpeg";
    }

    @Override
    public InputStream openInputStream() throws IOException {
        InputStream is = context.getContentResolver().openInputStream(uri);
        if (is == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return is;
    }
}
