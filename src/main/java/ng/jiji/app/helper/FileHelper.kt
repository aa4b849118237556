/*
 * Turns file chores into single calls on the app Context: temporary files in the cache folder,
 * content uris for other apps, copies from uris and response bodies, photo downscaling and
 * re-encoding, EXIF copying and zip extraction. Most methods catch and log failures and return
 * null. transformResponseBodyToFile and compressBitmapToFile instead let exceptions reach the
 * caller. The class keeps no state beyond the Context. copyExif reads dest as it is, so it must
 * run after compressBitmapToFile has written that file.
 */
package ng.jiji.app.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.InputStream
import java.util.zip.ZipInputStream
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.ResponseBody
import timber.log.Timber

/**
 * Files the screens work with: temporary files in the cache folder, downloads written from
 * responses, scaled and re-encoded photos, unpacked archives.
 */
@Singleton
class FileHelper @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    /**
     * A file named name + suffix in the cache folder (or in its subfolder dir); an existing one is
     * replaced. Null when it can't be created.
     */
    fun getTempFile(name: String, suffix: String, dir: String? = null): File? =
        try {
            // mkdirs returns false when the folder already exists, so its result is ignored; a
            // real failure surfaces at createNewFile.
            val folder = if (dir == null) context.cacheDir else File(context.cacheDir, dir)
            folder.mkdirs()
            File(folder, name + suffix).apply {
                // Deleting first makes createNewFile produce a fresh empty file even when one with
                // that name existed.
                delete()
                createNewFile()
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }

    fun getFilesRootDir(): File = context.filesDir

    /** A content uri other apps (camera, cropper, viewers) can use for the file. */
    fun getProviderUriForFile(file: File): Uri? =
        try {
            // The authority is the package name plus ".provider", so a FileProvider must be
            // declared under it. A file outside its configured paths makes getUriForFile throw,
            // which yields null.
            FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }

    /** Copies what the uri points to into the file; null when either is missing or unreadable. */
    fun transformUriToFile(uri: Uri, file: File?): File? {
        file ?: return null
        return try {
            // If openInputStream returns null, the block is skipped and the method returns null
            // without opening file.
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
                file
            }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    fun transformResponseBodyToFile(body: ResponseBody, file: File) {
        // use closes both streams; read or write errors propagate to the caller.
        body.byteStream().use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
    }

    /**
     * Decodes the image so that its longer side is at most maxLength (the original size when
     * smaller); null when it isn't an image.
     */
    fun getScaledBitmap(path: String, maxLength: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        // The bounds pass reads only the header; a non-positive size means the file couldn't be
        // decoded as an image.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        val options = BitmapFactory.Options().apply { inSampleSize = 1 }
        // Doubles the sample size while the halved longer side still reaches maxLength. For
        // 4000×3000 and maxLength 1000 it tries 2 (2000) and 4 (1000), then stops at 8 (500),
        // decoding about 1000×750. A maxLength of zero or less skips this and decodes at full
        // size.
        while (maxLength > 0 && maxOf(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= maxLength) {
            options.inSampleSize *= 2
        }
        val bitmap = BitmapFactory.decodeFile(path, options) ?: return null
        val longer = maxOf(bitmap.width, bitmap.height)
        // Sampling goes in powers of two, so the decode can still be too large: 3000×2000 with
        // maxLength 1000 samples by 2 to 1500×1000, and the exact scale follows.
        if (maxLength <= 0 || longer <= maxLength) return bitmap
        // Continuing 1500×1000, a scale of 1000/1500 gives 1000×666. coerceAtLeast keeps a very
        // thin side from reaching 0.
        val scale = maxLength.toFloat() / longer
        val scaled = Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * scale).toInt().coerceAtLeast(1),
            (bitmap.height * scale).toInt().coerceAtLeast(1),
            true
        )
        // createScaledBitmap can return its input unchanged; recycling is skipped then, so the
        // returned bitmap stays usable.
        if (scaled != bitmap) bitmap.recycle()
        return scaled
    }

    /**
     * Writes the bitmap in the format its extension names (".webp", ".png", otherwise JPEG).
     */
    fun compressBitmapToFile(bitmap: Bitmap, file: File, quality: Int, extension: String): Boolean {
        // The suppression covers the deprecated WEBP constant. The extension must include the dot
        // and is compared case-insensitively: ".PNG" gives PNG, while "png" falls back to JPEG.
        // PNG is lossless, so it ignores quality.
        @Suppress("DEPRECATION")
        val format = when (extension.lowercase()) {
            ".webp" -> Bitmap.CompressFormat.WEBP
            ".png" -> Bitmap.CompressFormat.PNG
            else -> Bitmap.CompressFormat.JPEG
        }
        // The output stream truncates the file before compress runs, so the old contents are gone
        // even when compress returns false.
        return file.outputStream().use { bitmap.compress(format, quality, it) }
    }

    /** Carries the photo's EXIF data (orientation, date, place) over to its re-encoded copy. */
    fun copyExif(src: File, dest: File) {
        try {
            val from = ExifInterface(src.absolutePath)
            val to = ExifInterface(dest.absolutePath)
            // Only tags in EXIF_TAGS are copied; a tag missing in src leaves dest's value for it
            // untouched.
            for (tag in EXIF_TAGS) {
                from.getAttribute(tag)?.let { to.setAttribute(tag, it) }
            }
            // Nothing reaches dest until saveAttributes. Any failure, such as a file ExifInterface
            // can't open, is only logged.
            to.saveAttributes()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Unpacks the archive into dir and returns the paths of the files it held, relative to dir;
     * null when it can't be read. Entries pointing outside dir are skipped.
     */
    fun extractZip(stream: InputStream, dir: File): List<String>? =
        try {
            dir.mkdirs()
            // The trailing separator makes the prefix check exact: with dir /data/out, an entry
            // resolving to /data/out2/a is refused even though its path starts with /data/out.
            val root = dir.canonicalPath + File.separator
            val names = mutableListOf<String>()
            // use closes the ZipInputStream, and with it the stream passed in.
            ZipInputStream(stream).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    val target = File(dir, entry.name)
                    // Canonical paths resolve "..": an entry named "../a" with dir /data/out
                    // resolves to /data/a and is skipped without error.
                    if (target.canonicalPath.startsWith(root)) {
                        if (entry.isDirectory) {
                            target.mkdirs()
                        } else {
                            target.parentFile?.mkdirs()
                            // zip.copyTo reads only up to the end of the current entry. use closes
                            // just the file stream, leaving zip open for the next entry.
                            target.outputStream().use { zip.copyTo(it) }
                            // Only files are listed, under the entry's own name; two entries with
                            // one name overwrite on disk but are listed twice.
                            names.add(entry.name)
                        }
                    }
                    entry = zip.nextEntry
                }
            }
            // An exception midway returns null, but files already written stay in dir.
            names
        } catch (e: Exception) {
            Timber.e(e)
            null
        }

    private companion object {
        /**
         * The tags copyExif carries over; everything else in the source's EXIF is left behind.
         */
        val EXIF_TAGS = listOf(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.TAG_DATETIME,
            ExifInterface.TAG_DATETIME_ORIGINAL,
            ExifInterface.TAG_MAKE,
            ExifInterface.TAG_MODEL,
            ExifInterface.TAG_GPS_LATITUDE,
            ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE,
            ExifInterface.TAG_GPS_LONGITUDE_REF,
        )
    }
}

/** Names of the folders directly inside this one; empty when there are none. */
fun File.listDirs(): List<String> =
    listFiles()?.filter { it.isDirectory }?.map { it.name } ?: emptyList()
