/*
 * Adapter with two view types, each keyed by its layout id. Header rows use the generic inner
 * holder with no binding of their own. Game rows bind the icon, title, description and download
 * status. The click handler is set once per holder and reports whatever item is bound when the tap
 * happens.
 */
package ng.jiji.app.ui.games

import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemGameIndexBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage

/**
 * Game centre list: the header and one row per game; a tap on a game is sent as GameClick.
 */
class GamesItemsAdapter(private val onAction: (Action) -> Unit) : ItemsListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        return when (viewType) {
            R.layout.item_game_index -> GameViewHolder(parent.inflateAsChild(viewType))
            // The header has no holder class of its own; the generic holder just shows the
            // inflated layout.
            R.layout.item_games_header -> InnerItemViewHolder<GamesHeaderItem>(parent.inflateAsChild(viewType))
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    inner class GameViewHolder(view: View) : InnerItemViewHolder<GameItem>(view) {
        private val binding = ItemGameIndexBinding.bind(view)

        init {
            // The item is read at tap time, so a recycled holder reports its current game; a null
            // item sends nothing.
            binding.llGame.setOnClick { item?.let { onAction(GameClick(it)) } }
        }

        /**
         * A game not on the device shows its download size; a downloading one shows the status
         * row without a size.
         */
        override fun onBind(item: GameItem) {
            // The built-in catch-the-coin game uses the bundled icon and the localized title
            // instead of the remote image and title.
            val builtIn = item.game.id == GamesViewModel.GAME_CATCH_THE_COIN_ID
            if (builtIn) binding.ivIcon.setImageResource(R.drawable.g_coin) else binding.ivIcon.loadImage(item.game.imgUrl)
            binding.tvTitle.text = if (builtIn) itemView.context.getString(R.string.game_catch_the_coin) else item.game.title
            binding.tvDetails.text = item.game.description
            // NEW and OFFLOADING both count as not on the device. For example, a NEW game shows
            // the status row with its formatted size, a DOWNLOADING one shows the row with the
            // ivStatus icon and empty text, and any other status hides the row.
            val notOnDevice = item.status == GameItem.STATUS_NEW || item.status == GameItem.STATUS_OFFLOADING
            binding.llStatus.isVisible = notOnDevice || item.status == GameItem.STATUS_DOWNLOADING
            binding.tvStatus.text =
                if (notOnDevice) Formatter.formatShortFileSize(itemView.context, item.game.downloadSize) else ""
            binding.ivStatus.isVisible = item.status == GameItem.STATUS_DOWNLOADING
        }
    }
}
