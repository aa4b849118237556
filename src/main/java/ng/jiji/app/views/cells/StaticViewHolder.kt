/*
 * Lets a typed view holder skip item add and remove animations. The pre-animation hooks do
 * nothing. The animate hooks report start and then end straight away on the given listener, so the
 * animator treats the change as finished without moving the view. With a null listener, nothing is
 * reported.
 */
package ng.jiji.app.views.cells

import android.view.View
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.recyclerview.widget.RecyclerView
import ng.jiji.animations.recycleview.holder.AnimateViewHolder

open class StaticViewHolder : TypedViewHolder, AnimateViewHolder {

    constructor(view: View, layout: Int) : super(view, layout)

    override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {}

    override fun preAnimateRemoveImpl(holder: RecyclerView.ViewHolder) {}

    override fun animateAddImpl(
        holder: RecyclerView.ViewHolder,
        listener: ViewPropertyAnimatorListener?
    ) {
        if (listener != null) {
            listener.onAnimationStart(holder.itemView)
            listener.onAnimationEnd(holder.itemView)
        }
    }

    override fun animateRemoveImpl(
        holder: RecyclerView.ViewHolder,
        listener: ViewPropertyAnimatorListener?
    ) {
        if (listener != null) {
            listener.onAnimationStart(holder.itemView)
            listener.onAnimationEnd(holder.itemView)
        }
    }

}
