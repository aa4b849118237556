/*
 * Logs photo-library stats when the image picker opens: a timeline event with the first and last
 * photo times, sent only if a first time exists, and a count event with the first photo id.
 */
package ng.jiji.app.ui.post_ad

import ng.jiji.analytics.events.SimpleTagEvent

internal fun PostAdViewModel.logImagePickerOpened() {
    contextUtils.photoLibraryInfo?.also { photoLibraryInfo ->
        photoLibraryInfo.firstPhotoTime?.let { firstTs ->
            eventLogger.log(
                SimpleTagEvent(
                    "users_photo_timeline",
                    "$firstTs",
                    "${photoLibraryInfo.lastPhotoTime}"
                )
            )
        }

        eventLogger.log(
            SimpleTagEvent(
                "users_photos_number",
                "${photoLibraryInfo.photosCount}",
                "${photoLibraryInfo.firstPhotoId}"
            )
        )
    }
}
