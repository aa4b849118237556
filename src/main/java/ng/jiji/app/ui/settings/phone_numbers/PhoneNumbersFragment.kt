/*
 * Lists the user's phone numbers, shows a premium purchase block when multi-phone packages exist,
 * and hands every user action to PhoneNumbersViewModel. The view model publishes UI state, which
 * onInitData pushes into the list adapter and the premium block. It also emits events, which
 * onEvent turns into navigation to add, change, confirm or premium pages, or into a bottom "more"
 * dialog. Results from those child pages come back through the fragment result listeners
 * registered in onViewCreated and go to the view model, which then updates the state again.
 */
package ng.jiji.app.ui.settings.phone_numbers

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.FragmentPhoneNumbersBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.premium.PremiumWebPage
import ng.jiji.app.ui.balance.BalanceViewModel
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.settings.phone_numbers.add.PhoneAddFragment
import ng.jiji.app.ui.settings.phone_numbers.add.confirm.sms.PhoneAddConfirmSmsFragment
import ng.jiji.app.ui.settings.phone_numbers.change.PhoneChangeFragment
import ng.jiji.app.ui.settings.phone_numbers.change.variants.PhoneChangeVariantsFragment
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.windows.SmallDialogs

@AndroidEntryPoint(BaseViewModelFragment::class)
class PhoneNumbersFragment : Hilt_PhoneNumbersFragment<PhoneNumbersViewModel>(R.layout.fragment_phone_numbers) {

    override val pageName: String = "SettingsPhoneNumbers"

    override fun getTitle(): CharSequence = getText(R.string.phone_numbers)

    // Shared with the activity; keyed by the request's view model tag when present
    override val viewModel: PhoneNumbersViewModel by lazy {
        // Because the key is shared at activity scope, any fragment asking for the same tag gets
        // the same instance and state. The !! only unwraps the nullable Java return of
        // canonicalName.
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(
            (request?.viewModelTag ?: PhoneNumbersViewModel::class.java.canonicalName)!!,
            PhoneNumbersViewModel::class.java
        )
    }

    val binding: FragmentPhoneNumbersBinding by FragmentViewBindingProperty(FragmentPhoneNumbersBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initResults()
    }

    private fun initResults() {
        // Each request key must match the key the child page sends its result under, or the result
        // is dropped without any error.
        setFragmentResultListener("PHONE_ADD_CONFIRM_SMS_FRAGMENT") { _, bundle ->
            val success = bundle.getBoolean("RESULT_SUCCESS", false)
            viewModel.onAddConfirmSmsResult(success)
        }
        setFragmentResultListener("PHONE_ADD_FRAGMENT") { _, bundle ->
            val phone = bundle.getString("RESULT_PHONE").orEmpty()
            // A missing key becomes an empty string through orEmpty, and that case is skipped, so
            // onAddResult only receives a real number.
            if (phone.isNotEmpty()) {
                viewModel.onAddResult(phone)
            }
        }
        setFragmentResultListener("PHONE_CHANGE_VARIANTS_FRAGMENT") { _, bundle ->
            val phone = bundle.getString("RESULT_PHONE").orEmpty()
            // Unlike the add and confirm results, an empty phone is still passed on here.
            viewModel.onChangeResult(phone)
        }
        setFragmentResultListener("PHONE_CONFIRM_FRAGMENT") { _, bundle ->
            val phone = bundle.getString("RESULT_PHONE").orEmpty()
            if (phone.isNotEmpty()) {
                viewModel.onConfirmResult(phone)
            }
        }
    }

    override fun onInitView(view: View) {
        with(binding) {
            rvList.layoutManager = LinearLayoutManager(requireContext())
            // The adapter does not interpret row actions itself; every Action goes straight to the
            // view model.
            rvList.adapter = PhoneNumbersItemsAdapter(object : OnActionListener {
                override fun onAction(action: Action) {
                    viewModel.onAction(action)
                }
            })
            cvBuy.setOnClick {
                open(PremiumWebPage.makePageRequest())
            }
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            (binding.rvList.adapter as PhoneNumbersItemsAdapter).submitList(state.items)
            // The description below is filled even while the block is hidden. For example,
            // packages ["A", "B"] are joined into "A, B" and inserted into the string resource.
            binding.llBuyPremium.isVisible = state.multiplePhonePackages.isNotEmpty()
            binding.tvBuyPremiumDescription.text = getString(
                R.string.phone_add_second_description,
                state.multiplePhonePackages.joinToString(", ")
            )
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is PhoneNumbersViewModel.ShowChangeVariantsFragment -> {
                open(PhoneChangeVariantsFragment.makePageRequest(event.phoneId, event.phone))
            }
            is PhoneNumbersViewModel.ShowChangePhoneFragment -> {
                open(PhoneChangeFragment.makePageRequest(event.phoneId))
            }
            is PhoneNumbersViewModel.ShowConfirmConfirmedPhoneFragment -> {
                open(PhoneAddConfirmSmsFragment.makePageRequest(event.phone))
            }
            is PhoneNumbersViewModel.ShowAddPhoneNumberFragment -> {
                open(PhoneAddFragment.makePageRequest())
            }
            is PhoneNumbersViewModel.ShowMoreDialog -> {
                showMoreDialog(event)
            }
            is BalanceViewModel.OpenPremiumServicesFragment -> {
                open(PremiumWebPage.makePageRequest())
            }
        }
    }

    override fun onRetry() {
        // Retry only hides the loading indicator; nothing is reloaded here.
        onHideLoading()
    }

    private fun showMoreDialog(event: PhoneNumbersViewModel.ShowMoreDialog) {
        // The make-preferred and delete rows follow the event's flags, while the edit row is
        // always shown. Every row carries event.phone in its label.
        SmallDialogs.Builder(context, R.layout.dialog_bottom_phone_numbers_more, true)
            .setupView(R.id.llMakePreferred, LinearLayout::class.java) {
                it.isVisible = event.showMakePreferred
            }
            .setupView(R.id.tvMakePreferred, TextView::class.java) {
                it.text = getString(R.string.make_phone_preferred, event.phone)
            }
            .setupView(R.id.llEdit, LinearLayout::class.java) {
                it.isVisible = true
            }
            .setupView(R.id.tvEdit, TextView::class.java) {
                // The label is the localized word, a space, then the phone, for example "Edit"
                // followed by the number.
                it.text = String.format(
                    "%s %s",
                    getString(R.string.edit),
                    event.phone
                )
            }
            .setupView(R.id.llDelete, LinearLayout::class.java) {
                it.isVisible = event.showDelete
            }
            .setupView(R.id.tvDelete, TextView::class.java) {
                it.text = String.format(
                    "%s %s",
                    getString(R.string.delete),
                    event.phone
                )
            }
            .withButtons(
                intArrayOf(R.id.llMakePreferred, R.id.llEdit, R.id.llDelete)
            ) { btn ->
                if (btn.id == R.id.llMakePreferred) {
                    // Each click is told apart by view id and sends only phoneId to the view
                    // model.
                    viewModel.onMakePreferredClick(event.phoneId)
                } else if (btn.id == R.id.llEdit) {
                    viewModel.onEditClick(event.phoneId)
                } else if (btn.id == R.id.llDelete) {
                    viewModel.onDeleteClick(event.phoneId)
                }
            }
            .show()
    }

    companion object {

        const val ARG_PHONE_ID = "ARG_PHONE_ID"
        const val ARG_PHONE = "ARG_PHONE"

        fun makePageRequest(showPremiumServices: Boolean = false): PageRequest {
            // The request is keyed by the same layout resource this fragment inflates.
            val request = PageRequest(R.layout.fragment_phone_numbers)
            // The flag is passed as the text "true" when requested, so readers must compare
            // against that string rather than expect a boolean.
            request.addArgument("ARG_SHOW_PREMIUM_SERVICES", if (showPremiumServices) "true" else "")
            return request
        }
    }
}
