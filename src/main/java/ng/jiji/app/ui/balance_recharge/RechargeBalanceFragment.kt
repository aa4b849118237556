/*
 * Shows a balance-recharge page and hands every user choice to a RechargeBalanceViewModel that is
 * shared through the activity. The fragment observes the model's uiState to fill the field list,
 * set texts and pick which recharge buttons appear for the account. It reacts to model events by
 * opening the payment page, showing a PDF or finishing. The outcome of the payment page arrives as
 * a fragment result keyed "PaymentViewModel" and goes back into the model. A confirmed recharge is
 * reported to the caller under the key "RechargeBalanceViewModel" before the fragment closes.
 */
package ng.jiji.app.ui.balance_recharge

import android.Manifest
import android.content.ActivityNotFoundException
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.model.Package
import ng.jiji.app.databinding.FragmentRechargeBalanceBinding
import ng.jiji.app.model.PickerOrigin
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.advert.AdvertViewModel
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.FieldsItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.submitList
import ng.jiji.app.ui.payment.PaymentFragment
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.SystemActivityLauncher
import ng.jiji.app.views.bars.BarAppearance
import ng.jiji.app.views.dialogs.DetailedConfirmDialog
import ng.jiji.utils.files.MimeType

/**
 * Screen for topping up a balance, either online through the payment page or by bank invoice, with
 * one mode for the "deposit_cars" account and another for every other account.
 */
@AndroidEntryPoint(BaseViewModelFragment::class)
class RechargeBalanceFragment :
    Hilt_RechargeBalanceFragment<RechargeBalanceViewModel>(R.layout.fragment_recharge_balance) {
    @Inject
    lateinit var gson: GsonProvider

    /**
     * The model is stored in the activity's ViewModelStore under the request's viewModelTag,
     * falling back to the class name. Fragments with the same tag therefore share one model and
     * its state, while different tags keep separate models.
     */
    override val viewModel: RechargeBalanceViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            defaultViewModelProviderFactory
        ).get(
            (request?.viewModelTag ?: RechargeBalanceViewModel::class.java.canonicalName)!!,
            RechargeBalanceViewModel::class.java
        )
    }
    val binding by FragmentViewBindingProperty(FragmentRechargeBalanceBinding::bind)
    override val pageName: String
        get() = "RechargeBalance"

    /**
     * all() on an empty map is true, so the request counts as granted when no permission is asked.
     * The false argument selects the regular invoice; the launcher below passes true for the
     * Cars45 one.
     */
    private val requestJijiInvoiceWritePermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantResults ->
            if (grantResults.values.all { it }) {
                viewModel.onRechargeByInvoiceClick(false)
            } else {
                showInstantMessage(-1, R.string.permission_required_write)
            }
        }

    private val requestCars45InvoiceWritePermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantResults ->
            if (grantResults.values.all { it }) {
                viewModel.onRechargeByInvoiceClick(true)
            } else {
                showInstantMessage(-1, R.string.permission_required_write)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initResults()
    }

    private fun initResults() {
        // Only fires when another fragment sets a result under this exact key. A bundle carrying
        // neither flag is ignored.
        setFragmentResultListener("PaymentViewModel") { _, bundle ->
            if (bundle.getBoolean("RESULT_SUCCESS", false)) {
                // From API 33 the typed getParcelable overload is used. Older levels use the
                // untyped call with a safe cast, so a value of another type becomes null. Either
                // way a possibly null package reaches onBalanceRechargeSuccess.
                val pkg = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(
                        "RESULT_PACKAGE",
                        Package::class.java
                    )
                } else {
                    bundle.getParcelable<Parcelable>("RESULT_PACKAGE") as? Package
                }
                viewModel.onBalanceRechargeSuccess(pkg)
            } else if (bundle.getBoolean("RESULT_ERROR", false)) {
                showInstantMessage(
                    1000,
                    R.string.payment_error
                )
            }
        }
    }

    override fun onInitView(view: View) {
        super.onInitView(view)
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.adapter = FieldsItemsListAdapter(object : OnActionListener {
            override fun onAction(action: Action) {
                viewModel.onAction(action)
            }
        })
        binding.bRechargeBalance.setOnClick {
            viewModel.onRechargeBalanceClick()
        }
        binding.bRechargeViaBank.setOnClick {
            // Which permissions are requested depends on the SDK level: API 33 and later ask only
            // for READ_MEDIA_IMAGES, older levels ask for both external-storage permissions.
            val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                )
            } else {
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
            requestJijiInvoiceWritePermission.launch(permissions)
        }
        binding.bRechargeCars45ViaBank.setOnClick {
            val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                )
            } else {
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
            requestCars45InvoiceWritePermission.launch(permissions)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // State is restored only when a bundle exists; it is the counterpart of onSaveState in
        // onSaveInstanceState.
        savedInstanceState?.let {
            viewModel.onRestoreState(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.onSaveState(outState)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        super.onInitData(savedInstanceState)
        // Texts are overwritten only when pageParams supplies them; otherwise the text already on
        // the view stays. For "deposit_cars" only the Cars45 invoice button is visible. For any
        // other account the balance button is always shown and the invoice button only when
        // invoiceAllowed is true.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            binding.rvList.submitList(state.fields)
            state.pageParams?.message?.let { binding.tvHeader.text = it }
            state.pageParams?.buttonText?.let { binding.bRechargeBalance.text = it }
            state.pageParams?.buttonInvoiceText?.let { binding.bRechargeViaBank.text = it }
            if (state.account == "deposit_cars") {
                val title = state.pageParams?.title
                    ?: getString(R.string.recharge_cars45_balance_title)
                setTitle(title)
                binding.bRechargeCars45ViaBank.visibility = View.VISIBLE
                binding.bRechargeViaBank.visibility = View.GONE
                binding.bRechargeBalance.visibility = View.GONE
            } else {
                val title =
                    state.pageParams?.title ?: getString(R.string.recharge_jiji_balance_title)
                setTitle(title)
                binding.bRechargeCars45ViaBank.visibility = View.GONE
                binding.bRechargeViaBank.visibility = if (state.invoiceAllowed) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.bRechargeBalance.visibility = View.VISIBLE
            }
        }
    }

    override fun onEvent(event: BaseViewModel.Event) {
        // ShowFields replaces the list directly; the next uiState emission will replace it again
        // with state.fields.
        if (event is RechargeBalanceViewModel.ShowFields) {
            binding.rvList.submitList(event.items)
        } else if (event is AdvertViewModel.OpenPdf) {
            openPdf(event.pdfFile)
        } else if (event is RechargeBalanceViewModel.OpenWebPaymentFragment) {
            // The event must carry a package. The !! on the Gson JSON and on pkg throws a
            // NullPointerException when it is null. The page title follows the cars45 flag.
            open(
                PaymentFragment.makePageRequest(
                    event.pkg?.let {
                        gson.gson.toJson(
                            it,
                            Package::class.java
                        )
                    }!!,
                    event.pkg!!.paymentUrl,
                    getString(
                        if (event.cars45) R.string.recharge_cars45_balance_title else R.string.recharge_jiji_balance_title
                    )
                )
            )
        } else if (event is RechargeBalanceViewModel.FinishWithRechargeSuccessResult) {
            // Title and text from successParams take priority, with string resources as fallbacks
            // for each value separately.
            val title =
                event.successParams?.title ?: getString(R.string.recharge_balance_title)
            val text =
                event.successParams?.message
                    ?: getString(R.string.balance_recharged_text)
            // The dialog's OK button does nothing extra. The result is set and back() is called
            // straight after show(), without waiting for the user.
            DetailedConfirmDialog.Builder(context, false)
                .title(title)
                .text(text)
                .yesButton(
                    getString(R.string.ok_upper)
                ) {}
                .show()

            // The origin travels as the enum name. The amount key is written only when
            // rechargeAmount is non-null, so a receiver must treat a missing key as "no amount".
            val bundle = Bundle()
            bundle.putString("RESULT_ORIGIN", event.origin.name)
            event.rechargeAmount?.let {
                bundle.putLong(
                    "RESULT_RECHARGE_AMOUNT",
                    it
                )
            }
            setFragmentResult("RechargeBalanceViewModel", bundle)

            back()
        }
    }

    /**
     * viewFile throws ActivityNotFoundException when no installed app can open a PDF; that case
     * becomes a short message instead of a crash.
     */
    private fun openPdf(pdfFile: File) {
        try {
            SystemActivityLauncher().viewFile(this, MimeType.PDF, pdfFile.path)
        } catch (e: ActivityNotFoundException) {
            showInstantMessage(1000, R.string.no_app_for_pdf)
        }
    }

    override fun getBottomBarAppearance(): BarAppearance = BarAppearance.VISIBLE
    /**
     * Default title only; the uiState observer replaces it through setTitle with the
     * account-specific or server-provided title.
     */
    override fun getTitle(): String = getString(R.string.recharge_balance_title)

    companion object {
        // All arguments are stored as strings: the origin by enum name, and the amount in decimal
        // text, so 5000L becomes "5000". The amount argument is left out entirely when
        // rechargeAmount is null. The layout id serves as the page identifier.
        fun makePageRequest(
            origin: PickerOrigin,
            account: String,
            rechargeAmount: Long? = null
        ): PageRequest {
            val params = PageRequest(R.layout.fragment_recharge_balance)
            params.addArgument("ARG_ORIGIN", origin.name)
            params.addArgument("ARG_ACCOUNT", account)
            rechargeAmount?.let { params.addArgument("ARG_RECHARGE_AMOUNT", rechargeAmount.toString()) }
            return params
        }
    }
}
