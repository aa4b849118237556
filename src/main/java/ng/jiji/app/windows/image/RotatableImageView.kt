/*
 * A gesture image view that also tracks a rotation angle in 90-degree steps, animated about the
 * view's centre.
 */
package ng.jiji.app.windows.image

import android.content.Context
import android.util.AttributeSet
import com.alexvasilkov.gestures.views.GestureImageView

class RotatableImageView : GestureImageView {

    var angle: Int = 0

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun setMatrixRotation(newRotation: Float) {
        // Applies the rotation at once and leaves angle untouched.
        controller.state.rotateTo(newRotation, (width / 2).toFloat(), (height / 2).toFloat())
        controller.updateState()
    }

    fun animateRotate(left: Boolean) {
        angle += if (left) -90 else 90
        var state = controller.state.copy()
        state.rotateTo(angle.toFloat(), (width / 2).toFloat(), (height / 2).toFloat())
        controller.animateStateTo(state)
    }

    /**
     * Wraps angle in place into 0 to 359 and maps any angle that is not a right angle to 0. For
     * example, -90 becomes 270 and 450 becomes 90.
     */
    fun normalizedAngle(): Int {
        while (angle < 0) {
            angle += 360
        }
        angle %= 360
        return if (angle == 90 || angle == 180 || angle == 270) angle else 0
    }
}
