/*
 * States of a touch gesture; a left drag carries its dx and slideToCancelDistance.
 */
package ng.jiji.app.ui.chat

sealed class TouchState {
    object TouchDown : TouchState()
    class DragLeft(val dx: Float, val slideToCancelDistance: Float) : TouchState()
    object DragOutside : TouchState()
    object Idle : TouchState()
    object TouchUp : TouchState()
}
