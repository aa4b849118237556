/*
 * Reads the device's external image store through MediaStore, ordered by date added ascending, and
 * condenses it into a summary: the earliest and latest added timestamps, the row count, and the ID
 * of the earliest row.
 */
package ng.jiji.app.utils

import android.content.Context
import android.provider.MediaStore

class ImageGalleryInfoProvider(val appContext: Context) {

    fun fetchImagesInfo(): GalleryImagesInfo? {
        val projection = arrayOf(
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns.DATE_MODIFIED,
            MediaStore.Images.ImageColumns.DATE_TAKEN
        )

        // A null cursor from the resolver makes the whole call return null, which is different
        // from the empty-store result below.
        val cursor = appContext.contentResolver
            .query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " ASC"
            ) ?: return null

        // Because rows are sorted ascending, the first row holds the oldest DATE_ADDED and the
        // last row holds the newest. For example, three rows added at 100, 200 and 300 give
        // firstTime 100, lastTime 300 and count 3.
        return if (cursor.moveToFirst()) {
            val firstId = cursor.getInt(0)
            val firstTime = cursor.getLong(1)
            cursor.moveToLast()
            val lastTime = cursor.getLong(1)
            GalleryImagesInfo(
                firstPhotoTime = firstTime,
                lastPhotoTime = lastTime,
                photosCount = cursor.count,
                firstPhotoId = firstId
            )
        } else {
            // An empty query result still returns an object, with null times, count 0 and ID 0.
            GalleryImagesInfo(
                firstPhotoTime = null,
                lastPhotoTime = null,
                photosCount = 0,
                firstPhotoId = 0
            )
        }.also {
            // Closing inside also runs after either branch has built its result, so the cursor is
            // released before the value is returned.
            cursor.close()
        }
    }

    data class GalleryImagesInfo(
        val firstPhotoTime: Long?,
        val lastPhotoTime: Long?,
        val photosCount: Int,
        val firstPhotoId: Int
    )
}
