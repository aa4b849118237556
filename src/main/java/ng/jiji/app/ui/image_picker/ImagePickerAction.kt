/*
 * Actions the image picker list emits: an image tap, gallery pick, photo capture or more.
 */
package ng.jiji.app.ui.image_picker

import ng.jiji.app.ui.base.adapter.Action

sealed class ImagePickerAction : Action {
    class ImageClick(val item: ImagePickerItem.ImageItem) : ImagePickerAction()

    data object PickFromGallery : ImagePickerAction()
    data object TakePhoto : ImagePickerAction()

    data object MoreClick : ImagePickerAction()
}
