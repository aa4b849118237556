/*
 * Snapshots the content recorded in a graphics layer into a software bitmap on a coroutine and
 * publishes it through shared Compose state. The layer must hold content with a non-zero size
 * before invoke; otherwise the held bitmap is kept.
 */
package io.intercom.android.sdk.m5.conversation.ui

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ConversationScreenContentBackgroundCapture(
    private val coroutineScope: CoroutineScope,
    private val graphicsLayer: GraphicsLayer,
    private val backgroundBitmap: MutableState<Bitmap>,
): Function0<Unit> {

    override fun invoke() {
        coroutineScope.launch {
            // An empty layer has nothing to capture, so the previous bitmap stays in place.
            if (graphicsLayer.size.width <= 0 || graphicsLayer.size.height <= 0) {
                return@launch
            }
            val imageBitmap = graphicsLayer.toImageBitmap()
            val sourceBitmap =
            // Convert a hardware bitmap into a software one
                if (imageBitmap.config == ImageBitmapConfig.Gpu) {
                    imageBitmap.asAndroidBitmap().copy(Bitmap.Config.ARGB_8888, false)
                } else imageBitmap.asAndroidBitmap()
            // sameAs compares dimensions, config and pixels, so an identical capture leaves the
            // state untouched and its readers do not recompose.
            if (!sourceBitmap.sameAs(backgroundBitmap.value)) { backgroundBitmap.value = sourceBitmap }
        }
    }
}
