/*
 * A list row holding one button. The click listener is attached once, at construction, so every
 * item later bound to this holder fires the same callback.
 */
package ng.jiji.app.pages.auction.inspections.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ng.jiji.app.R

class InspectionButtonViewHolder(view: View, listener: () -> Unit) : RecyclerView.ViewHolder(view) {

    companion object {
        val LAYOUT = R.layout.item_inspection_button
    }

    val button: TextView = view.findViewById(R.id.button)

    init {
        button.setOnClickListener { listener.invoke() }
    }
}
