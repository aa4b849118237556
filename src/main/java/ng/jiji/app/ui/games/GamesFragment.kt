/*
 * Game list screen: it shows a swipe-to-refresh list whose rows come from GamesViewModel's uiState
 * and sends taps, refreshes and row swipes to that view model. The view model replies with events,
 * which onEvent turns into opening a web game, opening the coin game page or showing a delete
 * confirmation. That dialog reports back through onDeleteGameConfirmed or onDeleteGameCancelled,
 * so the outcome of a swipe is settled by the view model. A help icon opens a static info popup.
 */
package ng.jiji.app.ui.games

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import dagger.hilt.android.AndroidEntryPoint

import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.RequestBuilder
import ng.jiji.app.api.model.response.GamesResponse
import ng.jiji.app.databinding.DialogBottomGameDeleteConfirmBinding
import ng.jiji.app.databinding.FragmentGamesBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.submitList
import ng.jiji.app.ui.games.web_game.WebGameActivity
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.windows.SmallDialogs

@AndroidEntryPoint(BaseViewModelFragment::class)
class GamesFragment : Hilt_GamesFragment<GamesViewModel>(R.layout.fragment_games) {

    companion object {

        /**
         * The request that opens this screen, identified by its layout id.
         */
        fun makePageRequest() = PageRequest(R.layout.fragment_games)
    }

    val binding by FragmentViewBindingProperty(FragmentGamesBinding::bind)

    // Scoped to the activity, keyed by the request's view model tag when present
    override val viewModel: GamesViewModel by lazy {
        // Fragments that pass the same tag share one instance; with no tag, every GamesFragment in
        // the activity uses the default class-name key.
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(
            request?.viewModelTag ?: GamesViewModel::class.java.canonicalName!!,
            GamesViewModel::class.java
        )
    }

    override fun onInitView(view: View) {
        super.onInitView(view)

        binding.vSwipe.setOnRefreshListener {
            // The spinner is hidden at once rather than kept until the reload finishes.
            binding.vSwipe.isRefreshing = false
            viewModel.onRefresh()
        }
        binding.vSwipe.setColorSchemeColors(
            ContextCompat.getColor(requireContext(), R.color.primary50)
        )

        binding.toolbarIvHelp.setOnClick { showDemoPopup() }

        binding.rvList.layoutManager = LinearLayoutManager(context)
        // The adapter reports row actions straight to the view model's onAction.
        binding.rvList.adapter = GamesItemsAdapter(viewModel::onAction)
        val swipeToDeleteCallback = SwipeHelperCallback(
            requireContext()
        ) { viewHolder ->
            val game = ((viewHolder as? ItemViewHolder<*>)?.item as? GameItem)?.game
            viewModel.onSwipedOutGame(game)
        }
        // The swipe callback only takes effect once the helper is attached to the list.
        with(ItemTouchHelper(swipeToDeleteCallback)) {
            attachToRecyclerView(binding.rvList)
        }
    }

    private fun showDemoPopup() {
        SmallDialogs.Builder(context, R.layout.dialog_bottom_game_centre, true)
            .withButtons(intArrayOf(R.id.ivClose, R.id.bOk)) { }
            .show()
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        super.onInitData(savedInstanceState)

        // Tied to the view lifecycle, so updates stop when the view is destroyed; each new state
        // replaces the list contents.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            binding.rvList.submitList(state.items)
        }
    }

    /**
     * Events specific to this screen are handled here, and every other event falls through to the
     * base fragment.
     */
    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is GamesViewModel.OpenWebGameActivity -> startActivity(
                WebGameActivity.createIntent(
                    requireContext(),
                    event.game.id,
                    event.game.title,
                    event.initialPage
                )
            )
            is GamesViewModel.OpenCatchCoinActivity -> open(RequestBuilder.makeGame())
            is GamesViewModel.ShowConfirmDeleteDialog -> showConfirmDeleteDialog(event.game)
            else -> super.onEvent(event)
        }
    }

    /**
     * The game is captured by the handlers, so confirming deletes the same game that is named in
     * the title.
     */
    private fun showConfirmDeleteDialog(game: GamesResponse.GameInfo) {
        SmallDialogs.Builder(context, R.layout.dialog_bottom_game_delete_confirm, true)
            .withBinding(DialogBottomGameDeleteConfirmBinding::bind) { binding, dialog ->
                binding.tvTitle.text = getString(R.string.game_delete_title, game.title)
                // Cancel and the close icon act the same way: dismiss the dialog, then report a
                // cancellation.
                binding.bCancel.setOnClick { 
                    dialog.dismiss()
                    viewModel.onDeleteGameCancelled()
                }
                binding.ivClose.setOnClick { 
                    dialog.dismiss()
                    viewModel.onDeleteGameCancelled()
                }
                // Only this button passes the game on for deletion.
                binding.bOk.setOnClick {
                    dialog.dismiss()
                    viewModel.onDeleteGameConfirmed(game)
                }
            }
            .withOnCancelListener {
                // This covers the dialog being cancelled without using its buttons, which is also
                // reported as a cancellation.
                viewModel.onDeleteGameCancelled()
            }
            .show()
    }
    override fun getTitle(): String = getString(R.string.game_centre)

    /**
     * A fixed name, unlike getTitle, which comes from a localized string.
     */
    override val pageName: String get() = "GameCentre"
}
