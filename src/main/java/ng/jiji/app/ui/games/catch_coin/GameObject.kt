/*
 * Mutable state of one falling object. Speed, rotate speed and column are read-only properties set
 * through setters, and the rotation and column setters take Int values but store floats. The copy
 * constructor copies every field, including creationTime and interactionTime, so the copy follows
 * the same timeline as the original.
 */
package ng.jiji.app.ui.games.catch_coin

/**
 * A falling coin or enemy: it falls down its column from its creation time at its speed, enemies
 * spin by rotateSpeed. A copy keeps the position data, so it is drawn where the original was.
 */
class GameObject() {

    enum class Type {
        COIN, SMALL_ENEMY, BIG_ENEMY, BLOW
    }

    var type: Type = Type.COIN
    /**
     * Defaults to the moment of construction; interactionTime stays 0 until it is assigned.
     */
    var creationTime: Long = System.currentTimeMillis()
    var interactionTime: Long = 0

    private var speedValue = 1f
    private var rotateSpeedValue = 0f
    private var columnIndexValue = 0f

    val speed: Float get() = speedValue
    val rotateSpeed: Float get() = rotateSpeedValue
    val columnIndex: Float get() = columnIndexValue

    constructor(other: GameObject) : this() {
        type = other.type
        creationTime = other.creationTime
        interactionTime = other.interactionTime
        speedValue = other.speedValue
        rotateSpeedValue = other.rotateSpeedValue
        columnIndexValue = other.columnIndexValue
    }

    fun setSpeed(speed: Float) {
        speedValue = speed
    }

    fun setRotateSpeed(rotateSpeed: Int) {
        rotateSpeedValue = rotateSpeed.toFloat()
    }

    fun setColumnIndex(columnIndex: Int) {
        columnIndexValue = columnIndex.toFloat()
    }
}
