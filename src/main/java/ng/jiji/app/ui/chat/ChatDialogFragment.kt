/*
 * Shows a chat with another user as a full-screen bottom dialog, opened for one advert.
 * `getInstance` packs advert and user data into string arguments, and `onCreate` hands all of them
 * to `ChatViewModel`. `ChatView` draws the screen from the view model's `uiState` and sends every
 * user action back through `viewModel.onAction`. `onEvent` turns view-model events into
 * navigation, child dialogs, permission requests and clipboard actions. Results from those child
 * dialogs come back through listeners keyed by name in `initResults`. Keyboard height is reported
 * to the view model from window insets on API 30+, or from `KeyboardHeightHelper` below that.
 */
package ng.jiji.app.ui.chat

import android.Manifest
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Toast
import android.window.OnBackInvokedDispatcher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.model.response.AbuseTypesResponse
import ng.jiji.app.api.model.response.AdvertResponse
import ng.jiji.app.api.model.response.ChatSuggest
import ng.jiji.app.common.page.base.view.BasePage
import ng.jiji.app.databinding.DialogBottomCameraPermissionBinding
import ng.jiji.app.databinding.DialogBottomConfirmBinding
import ng.jiji.app.helper.AudioRecorder
import ng.jiji.app.helper.KeyboardHeightHelper
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelDialogFragment
import ng.jiji.app.pages.base.adapter.fields.FormValues
import ng.jiji.app.pages.base.launch
import ng.jiji.app.provider.GsonProvider
import ng.jiji.app.ui.advert.AdvertFragment
import ng.jiji.app.ui.advert.AdvertViewModel
import ng.jiji.app.ui.adverts.AdvertsViewModel
import ng.jiji.app.ui.chat.stickers.StickerLoader
import ng.jiji.app.ui.dialog.ContactSellerDialog
import ng.jiji.app.ui.dialog.MakeOfferDialog
import ng.jiji.app.ui.dialog.ReportAbuseDescriptionDialog
import ng.jiji.app.ui.dialog.ReportAbuseSentDialog
import ng.jiji.app.ui.dialog.ReportAbuseTypesDialog
import ng.jiji.app.ui.gallery.GalleryFragment
import ng.jiji.app.ui.image_picker.ImagePickerActivityContract
import ng.jiji.app.ui.rate_app.RateAppDialogFragment
import ng.jiji.app.ui.seller.SellerFragment
import ng.jiji.app.ui.seller.SellerViewModel
import ng.jiji.app.ui.util.ext.applicationDetailsIntent
import ng.jiji.app.ui.util.ext.call
import ng.jiji.app.ui.util.ext.copyPhoneToClip
import ng.jiji.app.ui.util.ext.copyTextToClip
import ng.jiji.app.ui.util.ext.launcherActivityResult
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.web.WebFragment
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.utils.ext.formatPrice

/**
 * Hilt generates `Hilt_ChatDialogFragment`, and the annotation's argument tells it to extend
 * `BaseViewModelDialogFragment`.
 */
@AndroidEntryPoint(BaseViewModelDialogFragment::class)
class ChatDialogFragment : Hilt_ChatDialogFragment<ChatViewModel>(R.layout.dialog_bottom_chat) {

    companion object {

        /**
         * Every value is stored as a String because `onCreate` forwards only String arguments to
         * the view model. Optional values that are null are left out, so their keys are absent
         * rather than empty. `ARG_OTHER_USER_ID` is always put from `userId.toString()`.
         * `ARG_ADVERT_OWNER_ID` gets the same text, but only when `userId` is non-null; for
         * example, `userId` 42 gives "42" under both keys.
         */
        fun getInstance(
            advert: AdvertResponse.Advert,
            message: String? = null,
            listingId: String? = null,
            cpcCampaignParams: String? = null,
            eventParams: String? = null
        ): ChatDialogFragment {
            return ChatDialogFragment().apply {
                arguments = bundleOf(
                    Pair("ARG_ADVERT_ID", advert.id.toString()),
                    Pair("ARG_OTHER_USER_ID", advert.userId.toString())
                ).apply {
                    advert.userName?.let {
                        putString("ARG_OTHER_USER_NAME", it)
                    }
                    advert.userAvatarUrl?.let {
                        putString("ARG_OTHER_USER_AVATAR", it)
                    }
                    advert.title?.let {
                        putString("ARG_ADVERT_TITLE", it)
                    }
                    advert.formattedPrice?.let {
                        putString("ARG_ADVERT_PRICE", it)
                    }
                    advert.imgUrl?.let {
                        putString("ARG_ADVERT_IMG_URL", it)
                    }
                    advert.userId?.let {
                        putString("ARG_ADVERT_OWNER_ID", it.toString())
                    }
                    message?.let {
                        putString("ARG_MESSAGE", it)
                    }
                    listingId?.let {
                        putString("ARG_LISTING_ID", it)
                    }
                    cpcCampaignParams?.let {
                        putString("ARG_CPC_CAMPAIGN_PARAMS", it)
                    }
                    eventParams?.let {
                        putString("ARG_EVENT_PARAMS", it)
                    }
                    // Put unconditionally, and as a String like the rest, so it survives the
                    // String-only filter in `onCreate`.
                    putString("ARG_IS_DIALOG", "1")
                }
            }
        }
    }

    @Inject
    lateinit var audioRecorder: AudioRecorder

    /**
     * Created in `onInitView` and released in `onDestroyView`. Callers use `?.`, so UI updates
     * that arrive while no view exists are dropped.
     */
    private var chatView: ChatView? = null

    @Inject
    lateinit var gsonProvider: GsonProvider

    @Inject
    lateinit var keyboardService: KeyboardHeightHelper

    @Inject
    lateinit var stickerLoader: StickerLoader

    /**
     * Scoped to this fragment, so the view model outlives view recreation but not the fragment.
     */
    override val viewModel: ChatViewModel by viewModels()

    override fun getTheme() = R.style.StaticBottomDialogTheme

    val pageName: String
        get() = "Chat"

    /**
     * Registered as a property initializer, because activity-result launchers must be registered
     * before the fragment is created. It is launched with null input on `OpenImagePicker`.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ImagePickerActivityContract()) { result ->
            viewModel.onPhotoPickerResult(result)
        }

    /**
     * The result is ignored. The launcher only opens the app's system settings from the microphone
     * permission dialog.
     */
    private val applicationDetailsLauncher =
        launcherActivityResult { }

    /**
     * Only a denial with no rationale to show reaches the view model. A grant, or a denial where a
     * rationale could still be shown, produces no call.
     */
    private val recordAudioPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (!isGranted && !shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
                viewModel.onNotGrantedMicPermission()
            }
        }

    /**
     * Builds the dialog with a back handler that asks `viewModel.onBackPressed()` whether the chat
     * may close. True lets it close; false keeps it open.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : Dialog(requireContext(), theme) {

            // Below API 33 the view model is consulted. On API 33+ the `||` short-circuits, so
            // `super` runs without asking the view model.
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                // On API 33+ back is handled by the OnBackInvokedCallback registered below
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
                    viewModel.onBackPressed()
                ) {
                    super.onBackPressed()
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33+ system back is routed here. A true answer dismisses with state loss
            // allowed, so a dismissal after state saving does not throw.
            dialog.onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT) {
                if (viewModel.onBackPressed()) {
                    dismissAllowingStateLoss()
                }
            }
        }
        // Touching outside closes the dialog directly, without consulting
        // `viewModel.onBackPressed()`.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        // `setupWindow` runs here, in `onViewCreated` and in `onStart`. Each call copies the
        // current attributes and sets the same fields again, so repeating it gives the same
        // result.
        setupWindow(dialog)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only String-valued arguments become map entries; other values are dropped by
        // `mapNotNull`. With no arguments, null is passed.
        viewModel.setArguments(arguments?.keySet()?.mapNotNull { key ->
            arguments?.getString(key)?.let { value ->
                key to value
            }
        }?.toMap()?.let {
            HashMap(it)
        })
    }

    /**
     * Does nothing if the dialog or its window is null. `copyFrom` keeps every attribute not set
     * below.
     */
    private fun setupWindow(dialog: Dialog?) {
        dialog?.window?.let { window ->
            val params = WindowManager.LayoutParams()
            params.copyFrom(window.attributes)
            params.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
                horizontalMargin = 0.0f
                verticalMargin = 0.0f
                // The window does not resize or pan for the keyboard. The keyboard height is
                // passed to the view model as `ChatAction.KeyboardShown` instead.
                softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
                gravity = Gravity.BOTTOM
                horizontalWeight = 1.0f
            }
            window.attributes = params
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child-dialog result listeners are set up each time a view is created.
        initResults()
        setupWindow(dialog)
    }

    override fun onStart() {
        super.onStart()
        setupWindow(dialog)
    }

    override fun onInitView(view: View) {
        super.onInitView(view)
        // All user input from the view goes to `viewModel.onAction`. The lifecycle scope lets
        // `ChatView` run coroutines that end with the fragment.
        chatView = ChatView(
            view = view,
            coroutineScope = lifecycleScope,
            audioRecorder = audioRecorder,
            stickerLoader = stickerLoader,
            onAction = viewModel::onAction
        )
        // The toolbar back arrow and the background area both close the chat directly, without
        // `viewModel.onBackPressed()`.
        view.findViewById<View>(R.id.toolbar_iv_back)?.setOnClick {
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.vBackground)?.setOnClick {
            dismissAllowingStateLoss()
        }
        // API 30+: the dialog draws edge to edge, and insets are handled by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog?.window?.let {
                WindowCompat.setDecorFitsSystemWindows(it, false)
            }
            view.apply {
                fitsSystemWindows = false
                setOnApplyWindowInsetsListener { _, windowInsets ->
                    val imeInsets = windowInsets.getInsets(WindowInsets.Type.ime())
                    val systemBarsInsets = windowInsets.getInsets(WindowInsets.Type.systemBars())

                    // A bottom IME inset at or below `MIN_KB_HEIGHT` counts as hidden. Reported
                    // height leaves out the bottom system bar; for example, an IME inset of 900
                    // with a 48 bar gives 852.
                    if (imeInsets.bottom > KeyboardHeightHelper.MIN_KB_HEIGHT)
                        viewModel.onAction(ChatAction.KeyboardShown(
                            shown = true,
                            height = imeInsets.bottom - systemBarsInsets.bottom,
                            minKeyboardHeight = KeyboardHeightHelper.MIN_KB_HEIGHT
                        ))
                    else
                        viewModel.onAction(ChatAction.KeyboardShown(
                            shown = false,
                            height = 0,
                            minKeyboardHeight = KeyboardHeightHelper.MIN_KB_HEIGHT))

                    // Padding covers only the system bars. The keyboard area is left to `ChatView`
                    // through the reported height.
                    setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom)
                    // Passes the insets to the view's default handling, and its result becomes the
                    // listener's return value.
                    onApplyWindowInsets(windowInsets)
                }
            }
        } else {
            // Below API 30, keyboard height comes from KeyboardHeightHelper's flow. The collection
            // runs in the view lifecycle's scope, so its lifetime follows this view.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                // Each emission is destructured as (shown, height) and forwarded with the same
                // threshold used on API 30+.
                keyboardService.keyboardHeight.collect { (isKeyboardShown, keyboardHeightPx) ->
                    viewModel.onAction(ChatAction.KeyboardShown(isKeyboardShown, keyboardHeightPx, KeyboardHeightHelper.MIN_KB_HEIGHT))
                }
            }
        }
    }

    override fun onDestroyView() {
        // Released before `super`, while the view still exists.
        chatView?.onDeinitView()
        super.onDestroyView()
    }

    override fun onInitData() {
        super.onInitData()
        // Bound to the view lifecycle, so updates stop when the view is destroyed.
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            chatView?.updateUiState(uiState)
        }
    }

    override fun updateViewState(state: BaseViewModel.ViewState) {
        super.updateViewState(state)
        // Loading and error state from the base class is also passed to `ChatView`.
        chatView?.updateViewState(state)
    }

    /**
     * Each listener key matches the tag or result key of a child dialog opened from this fragment.
     * A missing or wrongly typed value makes the listener return without doing anything.
     */
    private fun initResults() {
        setChildFragmentResultListener("ChatSuggestFieldsBottomDialogFragment") { _, result ->
            val suggest: ChatSuggest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.getParcelable("RESULT_SUGGEST", ChatSuggest::class.java)
            } else {
                result.getParcelable<Parcelable>("RESULT_SUGGEST") as? ChatSuggest
            } ?: return@setChildFragmentResultListener

            val values: FormValues = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.getParcelable("RESULT_VALUES", FormValues::class.java)
            } else {
                result.getParcelable<Parcelable>("RESULT_VALUES") as? FormValues
            } ?: return@setChildFragmentResultListener

            // The currency symbol is passed so the view model can format any price in the filled
            // form.
            viewModel.onQuickMessageFormFilled(suggest, values, getString(R.string.currency_symbol))
        }

        setChildFragmentResultListener("MAKE_OFFER_DIALOG") { _, result ->
            val bid = result.getString("RESULT_BID")
            // A missing or non-numeric bid gives null, and nothing is sent. For example, "15000"
            // becomes 15000, which is formatted with the currency symbol.
            val price = bid?.toLongOrNull()
            val priceText = price?.let { fmt ->
                requireContext().getString(R.string.currency_symbol).let {
                    fmt.formatPrice(it)
                }
            }
            priceText?.let {
                viewModel.onQuickMessageMakeOfferResult(it)
            }
        }

        setChildFragmentResultListener("REPORT_ABUSE_DESCRIPTION_DIALOG") { _, result ->
            val reason = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.getParcelable("ARG_ABUSE_TYPE", AbuseTypesResponse.AbuseType::class.java)
            } else {
                result.getParcelable<Parcelable>("ARG_ABUSE_TYPE") as? AbuseTypesResponse.AbuseType
            }
            val hideAdvert = result.getBoolean("ARG_REPORT_ADVERT", false)
            val info = result.getString("ARG_MESSAGE")

            // The abuse type and the message text must both be present before a report is sent.
            if (reason != null && info != null) {
                viewModel.onAction(
                    ChatAction.ReportAbuseSendClick(
                        abuseType = reason,
                        message = info,
                        reportAdvertOnly = hideAdvert,
                    )
                )
            }
        }

        setChildFragmentResultListener("REPORT_ABUSE_SENT_DIALOG") { _, result ->
            val hideSeller = result.getBoolean("ARG_HIDE_SELLER_CLICKED", false)
            val blockSeller = result.getBoolean("ARG_BLOCK_SELLER_CLICKED", false)

            // If both flags are set, hiding wins. If neither is set, nothing happens.
            when {
                hideSeller -> viewModel.onAction(ChatAction.ReportAbuseHideSellerClick)
                blockSeller -> viewModel.onAction(ChatAction.ReportAbuseBlockSellerClick)
            }
        }

        setChildFragmentResultListener("REPORT_ABUSE_TYPES_DIALOG") { _, result ->
            val reason = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.getParcelable("RESULT_SELECTED_ABUSE_TYPE", AbuseTypesResponse.AbuseType::class.java)
            } else {
                result.getParcelable<Parcelable>("RESULT_SELECTED_ABUSE_TYPE") as? AbuseTypesResponse.AbuseType
            }
            val hideAdvert = result.getBoolean("ARG_REPORT_ADVERT", false)

            // This is the middle step of reporting. The types dialog result opens the description
            // dialog, and its result comes back under `REPORT_ABUSE_DESCRIPTION_DIALOG` as
            // `ReportAbuseSendClick`. The report-advert flag is carried through both steps.
            if (reason != null) {
                ReportAbuseDescriptionDialog.show(
                    childFragmentManager,
                    reason,
                    hideAdvert,
                )
            }
        }

        setChildFragmentResultListener("CONTACT_SELLER_DIALOG") { _, args ->
            val phoneNumber = args.getString("RESULT_PHONE")
            val phoneNumberToCopy = args.getString("RESULT_PHONE_COPY")

            // A phone chosen for calling takes precedence over a phone chosen for copying.
            if (phoneNumber != null) {
                viewModel.onAction(ChatAction.ContactPhoneSelected(phoneNumber))
                return@setChildFragmentResultListener
            }

            if (phoneNumberToCopy != null) {
                // The toast appears only when the copy succeeds; with no context, nothing happens.
                context?.copyPhoneToClip(
                    phone = phoneNumberToCopy,
                ) { isCopied ->
                    if (isCopied) {
                        showToastMessage(
                            messageRes = R.string.copied
                        )
                    }
                }
            }
        }
    }

    /**
     * Events named here are handled in this fragment. Any other event goes to the base class first
     * and then to `ChatView`.
     */
    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is AdvertViewModel.ShowContactSellerDialog -> {
                ContactSellerDialog.show(this, event)
            }

            is AdvertViewModel.ShowMakeOfferDialog -> {
                // The tag "MAKE_OFFER_DIALOG" is the same key `initResults` listens on for the
                // bid.
                MakeOfferDialog().apply {
                    arguments = bundleOf(
                        "ARG_PRICE" to event.price,
                        "ARG_MIN_PRICE" to event.minPrice,
                        "ARG_MAX_PRICE" to event.maxPrice
                    )
                    show(this@ChatDialogFragment.childFragmentManager, "MAKE_OFFER_DIALOG")
                }
            }

            is SellerViewModel.OpenCallApp -> {
                // When no app can place the call, an alert is shown instead.
                if (!requireActivity().call(event.phone)) {
                    SmallDialogs.alert(context, getString(R.string.no_app_for_calls), 0)
                }
            }

            is AdvertsViewModel.OpenDeeplink -> {
                // The deeplink is resolved through the parent page's callbacks. If the parent is
                // not a `BasePage`, or the URL gives no request, the URL opens in `WebFragment`.
                val deepLinkRequest = (parentFragment as? BasePage)
                    ?.callbacks
                    ?.parseDeepLink(event.url, event.source)

                if (deepLinkRequest != null) {
                    (parentFragment as? BasePage)?.callbacks?.openDeeplinkRequest(deepLinkRequest)
                } else {
                    open(WebFragment.makePageRequest(event.url))
                }
            }

            is ChatViewModel.OpenAdvertFragment -> {
                // An unknown user name is passed as an empty string.
                open(AdvertFragment.makePageRequest(event.advertId, event.otherUserName ?: ""))
            }

            is ChatViewModel.OpenImagePicker -> {
                imagePickerLauncher.launch(null)
            }

            is ChatViewModel.ShowGalleryFragment -> {
                // Images are serialized to JSON for the page request. Null images give an empty
                // string.
                val images = event.images
                    ?.let { gsonProvider.gson.toJson(it, List::class.java) }
                    ?: ""
                open(
                    GalleryFragment.makePageRequest(
                        type = "",
                        imagesJson = images,
                        position = event.position
                    )
                )
            }

            is ChatViewModel.ShowQuickMessageFieldsForm -> {
                ChatSuggestFieldsBottomDialogFragment.show(childFragmentManager, event.suggest)
            }

            is ChatViewModel.CopyText -> {
                // Copied with an empty clip label. The toast is shown from the callback.
                context?.copyTextToClip("", event.text) {
                    Toast.makeText(
                        requireContext(),
                        R.string.copied,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            is ChatViewModel.RequestRecordAudioPermission -> {
                recordAudioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            }

            is ChatViewModel.OpenSellerFragment -> {
                open(SellerFragment.makePageRequest(event.userId))
            }

            is AdvertViewModel.ShowSellerReportSentDialog -> {
                ReportAbuseSentDialog.show(
                    childFragmentManager
                )
            }

            is BaseViewModel.ShowRateAppDialog -> {
                // Shown in the parent's fragment manager, so the dialog is not a child of this
                // chat dialog.
                RateAppDialogFragment().show(
                    parentFragmentManager,
                    RateAppDialogFragment::class.java.canonicalName
                )
            }

            is ChatViewModel.ShowChatRoomDeleted -> {
                // Confirming or closing this notice also closes the chat.
                showConfirmWithAction(
                    title = getString(R.string.chat_delete_chat),
                    message = getString(R.string.chat_deleted),
                    okButton = getString(R.string.ok),
                ) {
                    dismissAllowingStateLoss()
                }
            }

            is ChatViewModel.ShowChatRoomMovedToSpam -> {
                showConfirmWithAction(
                    title = getString(R.string.chat_move_to_spam),
                    message = getString(R.string.chat_to_spam),
                    okButton = getString(R.string.ok),
                ) {
                    dismissAllowingStateLoss()
                }
            }

            is ChatViewModel.ShowUserContentHidden -> {
                // Closing this notice also closes the chat, and the notice shows an OK icon.
                showConfirmWithAction(
                    title = getString(R.string.ad_menu_dont_show_seller),
                    message = getString(R.string.you_wont_see_ads_from_this_seller),
                    okButton = getString(R.string.ok),
                    icon = R.drawable.state_ok,
                ) {
                    dismissAllowingStateLoss()
                }
            }

            is ChatViewModel.ShowReportAbuseTypesDialog -> {
                // Reports opened from chat always start with `reportAdvert` false, and that flag
                // is carried through the later dialogs.
                ReportAbuseTypesDialog.show(
                    fragmentManager = childFragmentManager,
                    abuseTypes = event.abuseTypes,
                    reportAdvert = false,
                    advertTitle = event.advertTitle
                )
            }

            is ChatViewModel.ShowMicPermissionDialog -> {
                showMicPermissionDialog()
            }

            else -> {
                // Unhandled events go to the base class, then to `ChatView`.
                super.onEvent(event)
                chatView?.onEvent(event)
            }
        }
    }

    /**
     * Both the close icon and the action button dismiss the dialog and then run `onClose`. The
     * image is shown only when an icon is given.
     */
    private fun showConfirmWithAction(
        title: String,
        message: String,
        okButton: String,
        @DrawableRes icon: Int? = null,
        onClose: () -> Unit
    ) {
        SmallDialogs
            .Builder(context, R.layout.dialog_bottom_confirm, true)
            .withBinding(DialogBottomConfirmBinding::bind) { binding, dialog ->
                val onCloseClick: (View) -> Unit = {
                    dialog.dismiss()
                    onClose()
                }

                binding.ivClose.setOnClick { onCloseClick(it) }

                if (icon == null) {
                    binding.ivImage.isVisible = false
                } else {
                    binding.ivImage.isVisible = true
                    binding.ivImage.setImageResource(icon)
                }

                binding.tvTitle.text = title
                binding.tvMessage.text = message
                binding.mbAction.text = okButton
                binding.mbAction.setOnClick { onCloseClick(it) }
            }
            .show()
    }

    /**
     * Reuses the camera-permission layout with microphone texts. The adjust button opens the app's
     * system settings and then dismisses. Close and cancel only dismiss.
     */
    private fun showMicPermissionDialog() {
        SmallDialogs
            .Builder(context, R.layout.dialog_bottom_camera_permission, true)
            .withBinding(DialogBottomCameraPermissionBinding::bind) { binding, dialog ->
                binding.tvTitle.text = getString(R.string.permission_record_audio)
                binding.tvMessage.text = getString(R.string.permission_record_audio_message)
                binding.bAdjust.setOnClick {
                    applicationDetailsLauncher.launch(requireContext().applicationDetailsIntent())
                    dialog.dismiss()
                }
            }
            .withButtons(intArrayOf(R.id.ivClose, R.id.bCancel)) { }
            .show()
    }

    /**
     * Navigation goes through the parent `BasePage`. If the parent is any other fragment, the
     * request is ignored.
     */
    fun open(request: PageRequest) {
        (parentFragment as? BasePage)?.open(request)
    }

    private fun showToastMessage(
        message: String = "",
        @StringRes messageRes: Int? = null
    ) {
        // A resource id, when given, overrides the `message` text.
        Toast.makeText(context, messageRes?.let { getString(it) } ?: message, Toast.LENGTH_SHORT).show()
    }

    override fun onResume() {
        super.onResume()
        // Paired with `onHide` in `onPause`, so the view model knows when the chat is in the
        // foreground.
        viewModel.onShow()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onHide()
    }
}
