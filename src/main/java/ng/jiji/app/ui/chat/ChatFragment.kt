/*
 * Runs the chat screen: a ChatViewModel scoped to the activity drives a ChatView, which sends user
 * actions to viewModel.onAction and gets each uiState back. Child dialogs return results through
 * fragment result listeners keyed by string, and these become view model calls. View model events
 * go through onEvent to navigation, dialogs, permission and picker launchers, and any event not
 * matched there goes to ChatView. Keyboard height comes from window insets on Android 11+ or from
 * a KeyboardHeightListenerWindow on older versions; it is set up in onResume and released in
 * onPause. The parent learns through CHAT_RESULT whether the chat changed: the flag starts false
 * and is set true on SetResultChatChanged.
 */
package ng.jiji.app.ui.chat

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.api.model.response.AbuseTypesResponse
import ng.jiji.app.api.model.response.ChatSuggest
import ng.jiji.app.databinding.DialogBottomCameraPermissionBinding
import ng.jiji.app.databinding.DialogBottomConfirmBinding
import ng.jiji.app.helper.AudioRecorder
import ng.jiji.app.helper.KeyboardHeightHelper
import ng.jiji.app.helper.KeyboardHeightListenerWindow
import ng.jiji.app.pages.ILeavePageHandler
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.adapter.fields.FormValues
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
import ng.jiji.app.ui.util.HintsHelper
import ng.jiji.app.ui.util.ext.applicationDetailsIntent
import ng.jiji.app.ui.util.ext.call
import ng.jiji.app.ui.util.ext.copyTextToClip
import ng.jiji.app.ui.util.ext.launcherActivityResult
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.ui.web.WebFragment
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.app.windows.withButtons
import ng.jiji.utils.ext.formatPrice
import javax.inject.Inject

@AndroidEntryPoint(BaseViewModelFragment::class)
class ChatFragment : Hilt_ChatFragment<ChatViewModel>(R.layout.fragment_chat), ILeavePageHandler {

    companion object {

        /**
         * Request key the parent listens on; its bundle holds the RESULT_CHANGED boolean.
         */
        const val CHAT_RESULT = "CHAT_RESULT"
        const val RESULT_CHANGED = "RESULT_CHANGED"

        /**
         * Only the room is known, so zero is passed for the advert and user ids.
         */
        fun makePageRequest(roomId: Long) =
            makePageRequest(advertId = 0L, userId = 0, roomId = roomId)

        /**
         * Starts a chat from an advert and user, with roomId 0.
         */
        fun makePageRequest(advertId: Long, userId: Int) =
            makePageRequest(advertId = advertId, userId = userId, roomId = 0L)

        /**
         * The three ids are always written as strings, even when zero, and each optional value is
         * added only when non-null. For example, makePageRequest(roomId = 42) gives ARG_ADVERT_ID
         * "0", ARG_OTHER_USER_ID "0", ARG_ROOM_ID "42" and no other keys.
         */
        fun makePageRequest(
            advertId: Long,
            userId: Int,
            roomId: Long,
            userName: String? = null,
            userAvatarUrl: String? = null,
            advertTitle: String? = null,
            advertPrice: String? = null,
            advertImgUrl: String? = null,
            advertOwnerId: Int? = null,
            message: String? = null,
            listingId: String? = null,
            cpcCampaignParams: String? = null,
            eventParams: String? = null
        ) = PageRequest(R.layout.fragment_chat).apply {
            addArgument("ARG_ADVERT_ID", advertId.toString())
            addArgument("ARG_OTHER_USER_ID", userId.toString())
            addArgument("ARG_ROOM_ID", roomId.toString())

            if (userName != null) addArgument("ARG_OTHER_USER_NAME", userName)
            if (userAvatarUrl != null) addArgument("ARG_OTHER_USER_AVATAR", userAvatarUrl)
            if (advertTitle != null) addArgument("ARG_ADVERT_TITLE", advertTitle)
            if (advertPrice != null) addArgument("ARG_ADVERT_PRICE", advertPrice)
            if (advertImgUrl != null) addArgument("ARG_ADVERT_IMG_URL", advertImgUrl)
            if (advertOwnerId != null) addArgument(
                "ARG_ADVERT_OWNER_ID",
                advertOwnerId.toString()
            )
            if (listingId != null) addArgument("ARG_LISTING_ID", listingId)
            // Uses the captured message rather than it, but both hold the same non-null value
            // here.
            message?.let { addArgument("ARG_MESSAGE", message) }
            cpcCampaignParams?.let { addArgument("ARG_CPC_CAMPAIGN_PARAMS", it) }
            eventParams?.let { addArgument("ARG_EVENT_PARAMS", it) }
        }

    }

    @Inject
    lateinit var stickerLoader: StickerLoader

    @Inject
    lateinit var gsonProvider: GsonProvider

    @Inject
    lateinit var audioRecorder: AudioRecorder

    /**
     * Set only on the pre-Android 11 path of onResume; on newer versions it stays null, so the
     * close call in onPause does nothing.
     */
    private var keyboardHeightProvider: KeyboardHeightListenerWindow? = null

    /**
     * Stored in the activity's ViewModelStore under the request's viewModelTag, or the class's
     * canonical name if there is none. Fragments with the same key share one instance, and its
     * state outlives this fragment's view. It is lazy because request is read on first access.
     */
    override val viewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(
            request?.viewModelTag ?: ChatViewModel::class.java.canonicalName!!,
            ChatViewModel::class.java
        )
    }

    /**
     * Dismissed in onPause so no hint outlives the visible screen.
     */
    private val hintsHelper = HintsHelper()

    override val pageName = "Chat"
    /**
     * The getter rebuilds the map on each access from the view model's current ids.
     */
    override val pageParameters: Map<String, Any>
        get() = listOf(
            "user_id" to viewModel.otherUserId,
            "advert_id" to viewModel.advertId
        ).toMap()

    override fun getTitle(): CharSequence = ""
    /**
     * The window is not resized for the soft keyboard; the keyboard height reaches the view model
     * as KeyboardShown actions set up in onResume.
     */
    override val adjustWindowMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING

    /**
     * Created in onInitView and deinitialised in onDestroyView; every use goes through a safe
     * call.
     */
    private var chatView: ChatView? = null

    /**
     * Opens the app's system settings from the mic permission dialog; the result is ignored.
     */
    private val applicationDetailsLauncher = launcherActivityResult {}

    /**
     * After a denial, shouldShowRequestPermissionRationale returns false once the system will no
     * longer show the prompt. Only that case reaches the view model, which can then point the user
     * to settings.
     */
    private val recordAudioPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted && !shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                viewModel.onNotGrantedMicPermission()
            }
        }

    /**
     * Whatever file name the picker contract returns goes straight to the view model.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ImagePickerActivityContract()) { fileName ->
            viewModel.onPhotoPickerResult(fileName)
        }

    // Uses the typed getParcelable on Android 13+ and a checked cast on older versions
    private inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelable<Parcelable>(key) as? T
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets the result to false each time the view is created. A later SetResultChatChanged
        // sets the same key again with true, replacing it.
        setFragmentResult(CHAT_RESULT, bundleOf(RESULT_CHANGED to false))
        initResults()
    }

    private fun initResults() {
        // Both the suggestion and the filled form values are needed; if either is missing, the
        // result is dropped. The currency symbol is passed so the view model can format prices.
        setChildFragmentResultListener("ChatSuggestFieldsBottomDialogFragment") { _, bundle ->
            val suggest = bundle.getParcelableCompat<ChatSuggest>(
                "RESULT_SUGGEST"
            )
                ?: return@setChildFragmentResultListener
            val values = bundle.getParcelableCompat<FormValues>(
                "RESULT_VALUES"
            ) ?: return@setChildFragmentResultListener
            viewModel.onQuickMessageFormFilled(suggest, values, getString(R.string.currency_symbol))
        }

        // RESULT_BID must parse as a Long. A missing or non-numeric bid is ignored, while "15000"
        // becomes 15000L formatted with the currency symbol before it is sent as a quick message.
        setChildFragmentResultListener("MAKE_OFFER_DIALOG") { _, bundle ->
            val price = bundle.getString("RESULT_BID")
                ?.toLongOrNull()
                ?.let { it.formatPrice(requireContext().getString(R.string.currency_symbol)) }
            price?.let { viewModel.onQuickMessageMakeOfferResult(it) }
        }

        setChildFragmentResultListener("CONTACT_SELLER_DIALOG") { _, bundle ->
            val phone = bundle.getString("RESULT_PHONE")
            val copyPhone = bundle.getString("RESULT_PHONE_COPY")
            // If both keys are present, calling the phone number wins over copying it.
            when {
                phone != null -> {
                    viewModel.onAction(ChatAction.ContactPhoneSelected(phone))
                }
                copyPhone != null -> {
                    // The toast shows only when the copy callback reports success; with no
                    // context, nothing happens.
                    context?.copyTextToClip("CLIP_PHONE", copyPhone) {
                        if (it) showToastMessage(msgResId = R.string.phone_number_copied)
                    }
                }
            }
        }

        setChildFragmentResultListener("REPORT_ABUSE_DESCRIPTION_DIALOG") { _, bundle ->
            val abuseType =
                bundle.getParcelableCompat<AbuseTypesResponse.AbuseType>("ARG_ABUSE_TYPE")
            // Reads as false when the key is absent.
            val reportAdvert = bundle.getBoolean("ARG_REPORT_ADVERT")
            val message = bundle.getString("ARG_MESSAGE")

            // A report is sent only when both the abuse type and the message came back.
            if (abuseType != null && message != null)
                viewModel.onAction(ChatAction.ReportAbuseSendClick(abuseType, message, reportAdvert))
        }

        setChildFragmentResultListener("REPORT_ABUSE_SENT_DIALOG") { _, bn ->
            val showMySellerAds =
                bn.getBoolean("ARG_HIDE_SELLER_CLICKED", false)
            val dontShowSeller = bn.getBoolean("ARG_BLOCK_SELLER_CLICKED", false)

            // When both flags are set, ARG_HIDE_SELLER_CLICKED is acted on and the block action is
            // skipped.
            if (showMySellerAds) {
                viewModel.onAction(ChatAction.ReportAbuseHideSellerClick)
            } else if (dontShowSeller) {
                viewModel.onAction(ChatAction.ReportAbuseBlockSellerClick)
            }
        }

        setChildFragmentResultListener("REPORT_ABUSE_TYPES_DIALOG") { _, bundle ->
            val type = bundle.getParcelableCompat<AbuseTypesResponse.AbuseType>("RESULT_SELECTED_ABUSE_TYPE")
            val reportAdvert = bundle.getBoolean("ARG_REPORT_ADVERT")
            // Chains the types dialog into the description dialog and carries reportAdvert along;
            // that dialog's result is handled by the REPORT_ABUSE_DESCRIPTION_DIALOG listener
            // above.
            type?.let { ReportAbuseDescriptionDialog.show(childFragmentManager, it, reportAdvert) }
        }
    }

    override fun onInitView(view: View) {
        super.onInitView(view)
        // ChatView gets viewModel::onAction as its callback, so its user actions go through the
        // same dispatch the fragment uses.
        chatView = ChatView(view, lifecycleScope, audioRecorder, stickerLoader, viewModel::onAction)
    }

    override fun onDestroyView() {
        // ChatView is deinitialised before the base class tears down the view.
        chatView?.onDeinitView()
        super.onDestroyView()
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        super.onInitData(savedInstanceState)

        // Observes with viewLifecycleOwner, so updates stop when the view is destroyed; each new
        // state replaces the whole ChatView state.
        viewModel.uiState.observe(viewLifecycleOwner) {
            chatView?.updateUiState(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Android 11+ path: the window draws edge to edge and the view handles insets itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // значит Android 11+

            // скрываемся как фрагмент за кнопки управления Android
            activity?.window?.also { WindowCompat.setDecorFitsSystemWindows(it, false) }
            val v = view ?: return
            v.fitsSystemWindows = false

            // This listener is set again on each resume and replaces the previous one.
            v.setOnApplyWindowInsetsListener { _, inset ->
                val ime = inset.getInsets(WindowInsets.Type.ime())
                val bottom = inset.getInsets(WindowInsets.Type.systemBars()).bottom

                // The threshold is checked against the raw IME inset, but the height reported
                // subtracts the system bar bottom. For example, an IME bottom of 900 and a bar
                // bottom of 48 report 852, provided 900 exceeds MIN_KB_HEIGHT.
                if (ime.bottom > KeyboardHeightHelper.MIN_KB_HEIGHT) {
                    viewModel.onAction(
                        ChatAction.KeyboardShown(
                            true, ime.bottom - bottom, KeyboardHeightHelper.MIN_KB_HEIGHT
                        )
                    )
                } else {
                    viewModel.onAction(
                        ChatAction.KeyboardShown(false, 0, KeyboardHeightHelper.MIN_KB_HEIGHT)
                    )
                }

                val insets = inset.getInsets(WindowInsets.Type.systemBars())

                // скрываемся как фрагмент за кнопки управления Android
                v.updatePadding(insets.left, insets.top, insets.right, insets.bottom)

                // Returns whatever the view's default inset handling returns.
                v.onApplyWindowInsets(inset)
            }
        } else {
            // Before Android 11 the measured height is passed as-is, with the same threshold
            // deciding whether the keyboard counts as shown.
            keyboardHeightProvider = KeyboardHeightListenerWindow(requireActivity()) { height, _ ->
                val minKbHeight = KeyboardHeightHelper.MIN_KB_HEIGHT
                viewModel.onAction(ChatAction.KeyboardShown(
                    shown = height > minKbHeight,
                    height = height,
                    minKeyboardHeight = minKbHeight
                ))
            }
            // A new provider is created and started on every resume; onPause closes it.
            keyboardHeightProvider?.start()
        }
    }



    /**
     * Dismisses hints, tells the view model the screen is hidden and stops keyboard tracking, all
     * before the base onPause.
     */
    override fun onPause() {
        hintsHelper.dismiss()

        viewModel.onHide()
        keyboardHeightProvider?.close()
        super.onPause()
    }

    override fun requestLeavePage(): Boolean {
        // The view model decides how the back request is handled.
        return viewModel.onBackPressed()
    }

    /**
     * The first matching branch wins. The gallery branch serialises the images to JSON with Gson
     * as a MutableList, or passes "" when there are none. The advert branch passes "" when the
     * other user's name is null. Any event not listed here goes to ChatView.
     */
    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is ChatViewModel.OpenAdvertFragment -> open(
                AdvertFragment.makePageRequest(
                    event.advertId,
                    event.otherUserName ?: ""
                )
            )
            is ChatViewModel.OpenImagePicker -> imagePickerLauncher.launch(null)
            is ChatViewModel.ShowGalleryFragment -> open(
                GalleryFragment.makePageRequest(
                    "",
                    event.images?.let { gsonProvider.gson.toJson(it, MutableList::class.java) } ?: "",
                    event.position
                )
            )
            is ChatViewModel.ShowQuickMessageFieldsForm -> {
                // The filled form comes back through the ChatSuggestFieldsBottomDialogFragment
                // listener in initResults.
                ChatSuggestFieldsBottomDialogFragment.show(childFragmentManager, event.suggest)
            }
            is ChatViewModel.CopyText -> requireContext().copyTextToClip(
                "", event.text
            ) {
                // Unlike the phone copy in initResults, this toast ignores the callback's success
                // flag.
                showToastMessage(msgResId = R.string.copied)
            }
            is ChatViewModel.RequestRecordAudioPermission ->
                recordAudioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            is AdvertViewModel.ShowContactSellerDialog -> ContactSellerDialog.show(this, event)
            is AdvertViewModel.ShowMakeOfferDialog -> MakeOfferDialog().apply {
                // Shown on childFragmentManager, where the MAKE_OFFER_DIALOG listener in
                // initResults picks up the bid.
                arguments = bundleOf(
                    "ARG_PRICE" to event.price,
                    "ARG_MIN_PRICE" to event.minPrice,
                    "ARG_MAX_PRICE" to event.maxPrice
                )
            }.show(childFragmentManager, "MAKE_OFFER_DIALOG")
            is SellerViewModel.OpenCallApp -> {
                // call returns false when no app can place the call, and a message then shows for
                // 2000 ms.
                if (!requireActivity().call(event.phone))
                    showInstantMessage(2000, R.string.no_app_for_calls)
            }
            is AdvertsViewModel.OpenDeeplink -> {
                // The host parses the link first; if there are no callbacks or the link is not
                // recognised, the URL opens in WebFragment.
                val page = callbacks?.parseDeepLink(event.url, event.source)
                if (page != null) callbacks?.openDeeplinkRequest(page)
                else open(WebFragment.makePageRequest(event.url))
            }
            is ChatViewModel.OpenSellerFragment ->
                open(SellerFragment.makePageRequest(event.userId))
            is ChatViewModel.ShowChatRoomDeleted -> {
                // Dismissing this dialog with either the close icon or the OK button leaves the
                // chat through back().
                showConfirmWithAction(
                    title = getString(R.string.chat_delete_chat),
                    message = getString(R.string.chat_deleted),
                    okButton = getString(R.string.ok),
                    icon = null
                ) {
                    back()
                }
            }
            is ChatViewModel.ShowChatRoomMovedToSpam -> {
                // Same flow as the deleted-room dialog: any dismissal calls back().
                showConfirmWithAction(title = getString(R.string.chat_move_to_spam),
                    message = getString(R.string.chat_to_spam),
                    okButton = getString(R.string.ok),
                    icon = null) {
                    back()
                }
            }
            is ChatViewModel.ShowUserContentHidden -> {
                // Shows the success icon, unlike the two dialogs above, and also leaves the chat
                // when closed.
                showConfirmWithAction(title = getString(R.string.ad_menu_dont_show_seller),
                    message = getString(R.string.you_wont_see_ads_from_this_seller),
                    okButton = getString(R.string.ok),
                    icon = R.drawable.state_ok) {
                    back()
                }
            }
            is ChatViewModel.ShowReportAbuseTypesDialog -> {
                // Opened with reportAdvert false, so the chain through the description dialog
                // reports the user rather than an advert.
                ReportAbuseTypesDialog.show(childFragmentManager, event.abuseTypes, false, event.advertTitle)
            }
            is AdvertViewModel.ShowSellerReportSentDialog -> {
                ReportAbuseSentDialog.show(childFragmentManager)
            }
            is ChatViewModel.SetResultChatChanged -> {
                // Replaces the false result set in onViewCreated.
                setFragmentResult(CHAT_RESULT, bundleOf(RESULT_CHANGED to true))
            }
            is ChatViewModel.ShowMicPermissionDialog -> showMicPermissionDialog()
            is BaseViewModel.ShowRateAppDialog -> {
                // Shown on parentFragmentManager, unlike the other dialogs here, which use the
                // child manager.
                RateAppDialogFragment.show(parentFragmentManager)
            }
            is AdvertViewModel.ShowHint -> showHint(event.hint)
            else -> {
                chatView?.onEvent(event)
            }
        }
    }

    /**
     * Anchors one of four known hint keys to its toolbar icon. An unknown key, or an icon that is
     * not found, adds no anchor, but showHint is still called; the view model hears of it through
     * onHintShown.
     */
    private fun showHint(hint: String) {

        when (hint) {
            "hint_chat_attach" -> {
                chatView?.view?.findViewById<AppCompatImageView>(R.id.ivAttach)?.let { anchor ->
                    hintsHelper.addHintView(hint, anchor)
                }
            }
            "hint_chat_audio" -> {
                chatView?.view?.findViewById<AppCompatImageView>(R.id.vRecord)?.let { anchor ->
                    hintsHelper.addHintView(hint, anchor)
                }
            }
            "hint_chat_stickers" -> {
                chatView?.view?.findViewById<AppCompatImageView>(R.id.ivSticker)?.let { anchor ->
                    hintsHelper.addHintView(hint, anchor)
                }
            }
            "hint_chat_call" -> {
                chatView?.view?.findViewById<AppCompatImageView>(R.id.ivCall)?.let { anchor ->
                    hintsHelper.addHintView(hint, anchor)
                }
            }
        }

        hintsHelper.showHint(requireActivity(), hint) {
            viewModel.onHintShown(hint)
        }
    }

    /**
     * The close icon and the action button both dismiss the dialog and then run onClose. A null
     * icon hides the image view.
     */
    private fun showConfirmWithAction(
        title: String,
        message: String,
        okButton: String,
        icon: Int? = null,
        onClose: () -> Unit
    ) {
        SmallDialogs.Builder(context, R.layout.dialog_bottom_confirm, true)
            .withBinding(DialogBottomConfirmBinding::bind) { binding, dialog ->
                binding.ivClose.setOnClick {
                    dialog.dismiss()
                    onClose.invoke()
                }

                if (icon == null) {
                    binding.ivImage.visibility = View.GONE
                } else {
                    binding.ivImage.visibility = View.VISIBLE
                    binding.ivImage.setImageResource(icon)
                }
                binding.tvTitle.text = title
                binding.tvMessage.text = message

                binding.mbAction.text = okButton
                binding.mbAction.setOnClick {
                    dialog.dismiss()
                    onClose.invoke()
                }
            }
            .show()
    }

    /**
     * Reuses the camera permission layout with the record-audio texts. bAdjust opens the app's
     * settings screen, while ivClose and bCancel just close the dialog.
     */
    private fun showMicPermissionDialog() {
        SmallDialogs.Builder(context, R.layout.dialog_bottom_camera_permission, true)
            .withBinding(DialogBottomCameraPermissionBinding::bind) { binding, dialog ->
                binding.tvTitle.text = getString(R.string.permission_record_audio)
                binding.tvMessage.text = getString(R.string.permission_record_audio_message)

                binding.bAdjust.setOnClick {
                    applicationDetailsLauncher.launch(requireContext().applicationDetailsIntent())
                    dialog.dismiss()
                }
            }
            .withButtons(R.id.ivClose, R.id.bCancel) { }
            .show()
    }

}
