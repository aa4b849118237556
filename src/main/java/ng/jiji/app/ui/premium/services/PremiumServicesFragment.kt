/*
 * Shows the premium service packages for an advert and turns view-model events into dialogs and
 * navigation. makePageRequest builds the page request. The fragment then binds a list adapter
 * whose actions go straight to the view model and observes uiState to set the title and the list
 * items. One-shot events arrive in onEvent and open dialogs or pages. Picks made in the
 * single-select dialog return through the child fragment manager under "SINGLE_SELECT_DIALOG" and
 * are passed to the view model, and back presses are also decided by the view model.
 */
package ng.jiji.app.ui.premium.services

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import ng.jiji.app.JijiActivity
import ng.jiji.app.JijiApp
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.DialogBottomAdPostedBinding
import ng.jiji.app.databinding.DialogBottomPayWithCashBinding
import ng.jiji.app.databinding.DialogBottomTopPromoExampleBinding
import ng.jiji.app.databinding.FragmentPremiumServicesBinding
import ng.jiji.app.model.PickerOrigin
import ng.jiji.app.navigation.NavigationParams
import ng.jiji.app.pages.ILeavePageHandler
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.advert.AdvertFragment
import ng.jiji.app.ui.advert.AdvertViewModel
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.post_ad.PostAdFragment
import ng.jiji.app.ui.profile.ProfileViewModel
import ng.jiji.app.ui.select.SelectItem
import ng.jiji.app.ui.select.single.SingleSelectDialog
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.SystemActivityLauncher
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.utils.files.MimeType

@AndroidEntryPoint(BaseViewModelFragment::class)
class PremiumServicesFragment :
	Hilt_PremiumServicesFragment<PremiumServicesViewModel>(R.layout.fragment_premium_services), ILeavePageHandler {

	// Scoped to the activity, keyed by the request's view model tag
	override val viewModel: PremiumServicesViewModel by lazy { ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get((request?.viewModelTag ?: PremiumServicesViewModel::class.java.canonicalName)!!, PremiumServicesViewModel::class.java) }

	@Inject
	lateinit var gsonProvider: GsonProvider

	val binding by FragmentViewBindingProperty(FragmentPremiumServicesBinding::bind)

	companion object {
		const val ARG_ORIGIN = "ARG_ORIGIN"
		const val ARG_TITLE = "ARG_TITLE"
		const val ARG_SUBTITLE = "ARG_SUBTITLE"
		const val ARG_PACKAGES = "ARG_PACKAGES"

		// Stores the origin by its toString form and the advert id as a string under the literal
		// key "ARG_ADVERT_ID". The redirect request is attached as extra data only when it is
		// non-null.
		fun makePageRequest(
			origin: PickerOrigin,
			advertId: Long,
			redirectRequest: PageRequest? = null
		): PageRequest {
			return PageRequest(R.layout.fragment_premium_services).apply {
				addArgument(ARG_ORIGIN, origin.toString())
				addArgument("ARG_ADVERT_ID", advertId.toString())
				redirectRequest?.let { setExtraData(it) }
			}
		}
	}

	override val pageName = "RecommendedPremiumServices"

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The result listener is tied to viewLifecycleOwner, so it is dropped when the view is
		// destroyed and registered again each time the view is recreated.
		initResults()
	}

	override fun onInitView(view: View) {
		binding.rvList.apply {
			// Every adapter action is forwarded unchanged, so the view model alone decides what a
			// tap on a package row does.
			adapter = PremiumServicesAdapter(requireContext(), object : OnActionListener {
				override fun onAction(action: Action) {
					viewModel.onAction(action)
				}
			})
			layoutManager = LinearLayoutManager(context)
		}
	}

	override fun onInitData(savedInstanceState: Bundle?) {
		// On each emission the title is chosen from the origin, and any origin not listed gives an
		// empty title. The adapter cast below relies on onInitView having installed a
		// PremiumServicesAdapter.
		viewModel.uiState.observe(viewLifecycleOwner) {
			setTitle(
				when (it.origin) {
					PickerOrigin.POSTAD -> getString(R.string.post_ad)
					PickerOrigin.TOPAD -> getString(R.string.premium_packages_top_ad)
					PickerOrigin.RENEWAD, PickerOrigin.PAID_RENEW -> getString(R.string.premium_packages_rene_ad)
					PickerOrigin.PREMIUM_PACKAGES -> getString(R.string.premium_packages_upgrade_ad)
					PickerOrigin.PUBLISH_DRAFT -> getString(R.string.premium_packages_publish_ad)
					else -> ""
				}
			)
			(binding.rvList.adapter as PremiumServicesAdapter).submitList(it.items)
		}
	}

	private fun initResults() {
		childFragmentManager.setFragmentResultListener(
			"SINGLE_SELECT_DIALOG",
			viewLifecycleOwner
		) { _, bundle: Bundle ->
			val value = bundle.getString("RESULT_SELECTED_ID") ?: ""
			viewModel.onSelectInvoicePackageDialogResult(value)
		}
	}

	override fun requestLeavePage(): Boolean {
		// The view model's answer is returned as is, so whether the page may close is decided
		// there.
		return viewModel.onBackClick()
	}

	override fun onEvent(event: BaseViewModel.Event) {
		when (event) {
			is PremiumServicesViewModel.ShowChoosePaymentMethodDialog -> showChoosePaymentMethodDialog()
			is PremiumServicesViewModel.ShowSelectInvoicePackageDialog -> showSelectInvoicePackageDialog(
				event.items
			)

			is PremiumServicesViewModel.OpenMakePayCash -> router?.openWithAnim(
				event.pageRequest,
				NavigationParams.REPLACE()
			)

			is PremiumServicesViewModel.ShowPromoExampleDialog -> showPromoExampleDialog()
			is AdvertViewModel.OpenPdf -> openPdf(event.pdfFile)
			is PremiumServicesViewModel.ShowAdPostedDialog -> showAdPostedDialog(event.advertId)
			is ProfileViewModel.StartIntercomChat -> (activity as? JijiActivity)?.startIntercomChat(
				event.startMessage
			)

			else -> Unit
		}
	}

	private fun showChoosePaymentMethodDialog() {
		// The online button's label comes from config prefs, with the string resource passed as
		// the default. Each payment choice notifies the view model first and then dismisses the
		// sheet.
		SmallDialogs.Builder(context, R.layout.dialog_bottom_pay_with_cash, true)
			.withBinding(DialogBottomPayWithCashBinding::bind) { binding, dialog ->
				binding.ivClose.setOnClick { dialog.dismiss() }
				binding.bOnline.text =
					JijiApp.app().configProvider.prefs.getPayOnlineButtonTitle(getString(R.string.dialog_pay_with_cash_button_pay_online))
				binding.bOnline.setOnClick {
					viewModel.onPayOnlineClick()
					dialog.dismiss()
				}
				binding.bInvoice.setOnClick {
					viewModel.onPayWithCashClick()
					dialog.dismiss()
				}
			}
			.show()
	}

	private fun showSelectInvoicePackageDialog(items: List<SelectItem.Single>) {
		// The dialog is hosted on childFragmentManager so that its result reaches the listener
		// registered in initResults.
		SingleSelectDialog.show(
			childFragmentManager,
			"",
			getString(R.string.choose_premium_service),
			items
		)
	}

	private fun showPromoExampleDialog() {
		SmallDialogs.Builder(context, R.layout.dialog_bottom_top_promo_example, true)
			.withBinding(DialogBottomTopPromoExampleBinding::bind) { binding, dialog ->
				binding.ivClose.setOnClick { dialog.dismiss() }
			}
			.show()
	}

	private fun openPdf(pdfFile: File) {
		try {
			// viewFile throws ActivityNotFoundException when no installed app can open a PDF, and
			// in that case the user only sees the no_app_for_pdf message.
			SystemActivityLauncher().viewFile(this, MimeType.PDF, pdfFile.path)
		} catch (e: ActivityNotFoundException) {
			showInstantMessage(1000, R.string.no_app_for_pdf)
		}
	}

	private fun showAdPostedDialog(advertId: Long) {
		// Close, OK and cancelling the sheet all open the posted advert, while the other button
		// starts a new ad. Every path clears history, so back never returns to this page.
		SmallDialogs.Builder(context, R.layout.dialog_bottom_ad_posted, true)
			.withBinding(DialogBottomAdPostedBinding::bind) { binding, dialog ->
				binding.ivClose.setOnClick {
					router?.openWithAnim(
						AdvertFragment.makePageRequest(advertId),
						NavigationParams.CLEAR_HISTORY()
					)
					dialog.dismiss()
				}
				binding.bPostAnotherAd.setOnClick {
					router?.openWithAnim(
						PostAdFragment.makePageRequest(),
						NavigationParams.CLEAR_HISTORY()
					)
					dialog.dismiss()
				}
				binding.bOk.setOnClick {
					router?.openWithAnim(
						AdvertFragment.makePageRequest(advertId),
						NavigationParams.CLEAR_HISTORY()
					)
					dialog.dismiss()
				}
			}
			.withOnCancelListener {
				router?.openWithAnim(
					AdvertFragment.makePageRequest(advertId),
					NavigationParams.CLEAR_HISTORY()
				)
			}
			.show()
	}

	/**
	 * Turns on the support button for this page.
	 */
	override fun showSupportButton() = true

}
