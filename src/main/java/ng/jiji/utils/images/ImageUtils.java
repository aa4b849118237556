/*
 * Loads an image file as a bitmap shrunk by a power of two. It reads only the image's size first,
 * so a large image is never decoded at full size.
 */
package ng.jiji.utils.images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class ImageUtils {

    /**
     * Decodes the file with the largest power-of-two sample size that keeps its longer side at
     * least maxDimension; null when it isn't an image.
     */
    public static Bitmap readDownscaledBitmap(File file, int maxDimension) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // The sample size doubles while half the longer side still reaches maxDimension. For
        // example, 4000x3000 with maxDimension 1000 checks 2000, then 1000, then 500 and stops,
        // leaving sample 4, about 1000x750. A maxDimension of zero or less keeps sample 1.
        while (maxDimension > 0 && Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= maxDimension) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }
}
