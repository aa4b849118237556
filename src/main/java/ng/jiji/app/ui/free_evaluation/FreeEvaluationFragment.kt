/*
 * Runs a free price-evaluation page: a list of fields for a category, then result cards with
 * prices, plus buttons to sell, buy or go back to the fields. List clicks and button presses go to
 * the view model, and every observed uiState is drawn again in full into the list, text, cards and
 * button states. Choices made in the single-select page or dialog come back as fragment results
 * and are passed to onFieldSelected. View model events are turned into dialogs, page openings,
 * deep-link navigation or a sign-in prompt.
 */
package ng.jiji.app.ui.free_evaluation

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ng.jiji.app.R
import ng.jiji.app.UserAction
import ng.jiji.app.api.DeepLinkSource
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentFreeEvaluationBinding
import ng.jiji.app.navigation.NavigationParams
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.FieldsItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.post_ad.FieldsManager
import ng.jiji.app.ui.post_ad.PostAdFragment
import ng.jiji.app.ui.select.single.SingleSelectDialog
import ng.jiji.app.ui.select.single.SingleSelectFragment
import ng.jiji.app.ui.util.ext.setEnable
import ng.jiji.app.ui.util.ext.setOnClick

@AndroidEntryPoint(BaseViewModelFragment::class)
class FreeEvaluationFragment : Hilt_FreeEvaluationFragment<FreeEvaluationViewModel>(R.layout.fragment_free_evaluation) {

    override val pageName: String = "PriceValuation"
    override fun getTitle(): CharSequence = getString(R.string.free_evaluation)

    /**
     * The view model is taken from the activity's ViewModelProvider, so it outlives this
     * fragment's view. It is shared with any fragment that asks under the same key:
     * request?.viewModelTag when present, otherwise the class's canonical name.
     */
    override val viewModel: FreeEvaluationViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(
            request?.viewModelTag ?: FreeEvaluationViewModel::class.java.canonicalName!!,
            FreeEvaluationViewModel::class.java,
        )
    }

    val binding: FragmentFreeEvaluationBinding by FragmentViewBindingProperty(FragmentFreeEvaluationBinding::bind)

    @Inject
    lateinit var gsonProvider: GsonProvider

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both listeners pass this fragment as the lifecycle owner, so results are only handled
        // while it is at least started.
        initResults()
    }

    override fun onInitView(view: View) = with(binding) {
        rvList.layoutManager = LinearLayoutManager(context)
        rvList.adapter = FieldsItemsListAdapter(object : OnActionListener {
            override fun onAction(action: Action) {
                viewModel.onFieldClick(action)
            }
        })

        bGetPriceRange.setOnClick { viewModel.onGetPriceRangeClick() }
        bSell.setOnClick { viewModel.onSellClick() }
        bBuy.setOnClick { viewModel.onBuyClick() }
        bBackToFilters.setOnClick { viewModel.onBackToFiltersClick() }
    }

    override fun onInitData(savedInstanceState: Bundle?) = with(binding) {
        viewModel.uiState.observe(viewLifecycleOwner) {
            tvContentTitle.text = getString(it.contentTitleResId)
            tvContentDescription.text = getString(it.contentDescriptionResId)

            (rvList.adapter as? FieldsItemsListAdapter)?.submitList(it.fieldItems)

            // Fields and results are exclusive: with fields present and evaluations null the
            // fields section shows; once evaluations are set the fields section hides and the
            // result section shows, even if the list is empty.
            llFilters.isVisible = it.fieldItems.isNotEmpty() && it.evaluations == null
            llResult.isVisible = it.evaluations != null
            tvResult.text = it.values

            // Only the first two evaluations are shown; getOrNull returns null for a list with
            // zero or one entries, which hides the matching card and clears its texts.
            val evaluation1 = it.evaluations?.getOrNull(0)
            cvResult1.isVisible = evaluation1 != null
            tvResult1.text = evaluation1?.condition
            tvResult1Value.text = evaluation1?.price?.value

            val evaluation2 = it.evaluations?.getOrNull(1)
            cvResult2.isVisible = evaluation2 != null
            tvResult2.text = evaluation2?.condition
            tvResult2Value.text = evaluation2?.price?.value


            // keeps its place in the layout while hidden
            bBuy.isInvisible = it.buyUrl.isEmpty()

            // The button shows whenever there are fields, in the result state too; its enabled
            // state comes separately from enableGetPriceRange.
            bGetPriceRange.isVisible = it.fieldItems.isNotEmpty()
            bGetPriceRange.setEnable(it.enableGetPriceRange)
        }
    }

    private fun initResults() {
        // The page result is awaited on the parent fragment manager, while the dialog, shown with
        // childFragmentManager, reports on the child manager. A missing field name or id reaches
        // the view model as an empty string.
        parentFragmentManager.setFragmentResultListener("SINGLE_SELECT_FRAGMENT", this) { _, bundle ->
            val fieldName = bundle.getString("RESULT_FIELD_NAME") ?: ""
            val selectedId = bundle.getString("RESULT_SELECTED_ID") ?: ""
            viewModel.onFieldSelected(fieldName, selectedId)
        }
        childFragmentManager.setFragmentResultListener("SINGLE_SELECT_DIALOG", this) { _, bundle ->
            val fieldName = bundle.getString("RESULT_FIELD_NAME") ?: ""
            val selectedId = bundle.getString("RESULT_SELECTED_ID") ?: ""
            viewModel.onFieldSelected(fieldName, selectedId)
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is FieldsManager.ShowSingleSelectDialog -> {
                // For example, a field titled "Brand" gives the select string, a space, then
                // "brand".
                val dialogTitle = "${getString(R.string.select)} ${event.title.lowercase()}"
                SingleSelectDialog.show(childFragmentManager, event.fieldName, dialogTitle, event.items)
            }

            is FieldsManager.ShowSingleSelectFragment -> {
                val fragmentTitle = getString(R.string.find_str, event.title.lowercase())
                // Items are serialized to JSON as a List to fit into the page request; null items
                // become an empty string.
                val itemsJson = event.items?.let { gsonProvider.gson.toJson(it, List::class.java) } ?: ""
                open(SingleSelectFragment.makePageRequest(
                    fieldName = event.fieldName,
                    title = fragmentTitle,
                    itemsStr = itemsJson,
                ))
            }

            is FreeEvaluationViewModel.OpenBuyLink -> {
                // Nothing opens if callbacks is null or parseDeepLink returns null.
                callbacks?.parseDeepLink(event.url, DeepLinkSource.VALUATION)?.let {
                    router?.openWithAnim(it, NavigationParams.REPLACE())
                }
            }

            is FreeEvaluationViewModel.OpenSell -> {
                val pageRequest = PostAdFragment.makePageRequest(event.categoryId)
                // Users with a profile go straight to posting an ad in the category; others get a
                // sign-in dialog that carries the same request and POST_AD action.
                if (event.hasProfile) {
                    router?.openWithAnim(pageRequest, NavigationParams.REPLACE())
                } else {
                    callbacks()?.showSignInDialog(pageRequest, UserAction.POST_AD)
                }
            }
        }
    }

    companion object {
        fun makePageRequest(categoryId: Int) =
            PageRequest(R.layout.fragment_free_evaluation).apply {
                // The category id is stored as a string argument under "ARG_CATEGORY_ID".
                addArgument("ARG_CATEGORY_ID", categoryId.toString())
            }
    }

}
