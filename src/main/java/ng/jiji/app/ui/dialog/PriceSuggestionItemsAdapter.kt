/*
 * Shows PriceSuggestionItem entries as buttons and passes the tapped suggestion's title to the
 * listener given to the constructor.
 */
package ng.jiji.app.ui.dialog

import android.view.View
import android.view.ViewGroup
import ng.jiji.app.databinding.ItemAdvertDetailsChatSuggestionBinding
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild

class PriceSuggestionItemsAdapter(val listener: OnClickListener) :
    ItemsListAdapter() {

  override fun onCreateViewHolder(parent: ViewGroup, type: Int): ViewHolder {
    return ViewHolder(parent.inflateAsChild(type))
  }

  inner class ViewHolder(itemView: View) :
      InnerItemViewHolder<PriceSuggestionItem>(itemView) {
    private val binding = ItemAdvertDetailsChatSuggestionBinding.bind(itemView)

    /**
     * The handler is set once per holder and reads item only at tap time, so it reports whatever
     * item the holder has then; a null item sends nothing.
     */
    init {
      binding.bButton.setOnClickListener {
        val item = item
        item?.let { listener.onClick(it.title) }
      }
    }

    override fun onBind(item: PriceSuggestionItem) {
      binding.bButton.setText(item.title)
    }
  }
}
