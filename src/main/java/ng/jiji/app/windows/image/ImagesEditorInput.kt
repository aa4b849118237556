/*
 * Carries the images, starting index and category id for launching the editor.
 */
package ng.jiji.app.windows.image

import ng.jiji.bl_entities.ad.image.AdImageInfo

class ImagesEditorInput(
    val images: List<AdImageInfo>,
    val currentIndex: Int,
    val categoryId: Int
) {}
