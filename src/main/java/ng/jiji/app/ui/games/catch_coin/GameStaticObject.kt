/*
 * Mutable decoration object. creationTime is fixed at construction, and the rotation setter
 * truncates, so 12.9 is stored as 12.
 */
package ng.jiji.app.ui.games.catch_coin

/**
 * A piece of background scenery falling from its creation time: x is a fraction of the view
 * width, type picks the bitmap, and alpha, size and rotation shape how it is drawn.
 */
class GameStaticObject {
    var x = 0f
    var type = 0
    var alpha = 255
    val creationTime: Long = System.currentTimeMillis()

    private var sizeValue = 1f
    private var speedValue = 1f
    private var rotationValue = 0

    val size: Float get() = sizeValue
    val speed: Float get() = speedValue
    val rotation: Int get() = rotationValue

    fun setSize(size: Float) {
        sizeValue = size
    }

    fun setSpeed(speed: Float) {
        speedValue = speed
    }

    fun setRotation(rotation: Float) {
        rotationValue = rotation.toInt()
    }
}
