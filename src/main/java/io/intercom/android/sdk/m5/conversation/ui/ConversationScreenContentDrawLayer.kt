package io.intercom.android.sdk.m5.conversation.ui

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer

internal class ConversationScreenContentDrawLayer(
    private val graphicsLayer: GraphicsLayer,
): Function1<ContentDrawScope, Unit> {

    /**
     * Records the content into graphicsLayer so it can be captured later as a bitmap.
     */
    override fun invoke(drawScope: ContentDrawScope) {
        // Capture currently produced content in the graphics layer
        with(drawScope) {
            graphicsLayer.record {
                drawScope.drawContent()
            }
            // Draw the content into the original draw scope, otherwise it will not be drawn
            drawLayer(graphicsLayer)
        }
    }
}
