package ng.jiji.utils.files;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps an image source so that what is sent is scaled down to fit maxDimension on its longer
 * side and re-encoded as JPEG. An image that can't be decoded is sent as it is.
 */
public class FileLimitedImageSource implements IFileSource {

    private static final int JPEG_QUALITY = 85;

    private final IFileSource source;
    private final int maxDimension;

    public FileLimitedImageSource(IFileSource source, int maxDimension) {
        this.source = source;
        this.maxDimension = maxDimension;
    }

    @Override
    public String getFileName() {
        return source.getFileName();
    }

    @Override
    public String getMimeType() {
        return "image/jpeg";
    }

    @Override
    public InputStream openInputStream() throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream is = source.openInputStream()) {
            BitmapFactory.decodeStream(is, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return source.openInputStream();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= maxDimension) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream is = source.openInputStream()) {
            bitmap = BitmapFactory.decodeStream(is, null, options);
        }
        if (bitmap == null) {
            return source.openInputStream();
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > maxDimension) {
            float scale = (float) maxDimension / longer;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        bitmap.recycle();
        return new ByteArrayInputStream(out.toByteArray());
    }
}
