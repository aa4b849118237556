/*
 * Runs the personal details settings screen, where the user edits name, photo, birthday, sex and
 * region and links or unlinks Google, Facebook and Truecaller accounts. Clicks, text edits and
 * results from pickers, dialogs and sign-in flows are forwarded to a PersonalDetailsViewModel held
 * at activity scope. The view model replies in two ways: a uiState that is redrawn in full on
 * every emission, and one-off events that onEvent turns into the matching dialog, screen or
 * sign-in flow. The result of each flow comes back through a launcher, a fragment-result listener
 * or a callback and goes to the view model again. Truecaller callbacks are attached in onStart and
 * released in onStop, and only while the view model's flag is on.
 */
package ng.jiji.app.ui.settings.personal_details

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import ng.jiji.analytics.events.SimpleTagEvent
import ng.jiji.app.JijiApp
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.client.TruecallerClient
import ng.jiji.app.databinding.DialogBottomNeedEmailOrPhoneBinding
import ng.jiji.app.databinding.FragmentPersonalDetailsBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.pages.base.adapter.fields.format
import ng.jiji.app.ui.auth.SignUpViewModel
import ng.jiji.app.ui.chat.setChildFragmentResultListener
import ng.jiji.app.ui.image_picker.ImagePickerActivityContract
import ng.jiji.app.ui.region.RegionFragment
import ng.jiji.app.ui.region.RegionViewModel
import ng.jiji.app.ui.select.SelectItem
import ng.jiji.app.ui.select.single.SingleSelectDialog
import ng.jiji.app.ui.util.registerFacebookLoginLauncher
import ng.jiji.app.ui.util.ext.asAsterisk
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.getString
import ng.jiji.app.ui.util.ext.hideKeyboard
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.app.views.extensions_view.bold
import ng.jiji.app.views.extensions_view.normal
import ng.jiji.app.views.extensions_view.setTextColorRes
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.imageloader.ImageLoadConfig
import ng.jiji.regions.entities.Region

/**
 * The generated Hilt_PersonalDetailsFragment base extends the class named in the annotation, and
 * through it Hilt fills the injected truecallerClient field.
 */
@AndroidEntryPoint(BaseViewModelFragment::class)
class PersonalDetailsFragment : Hilt_PersonalDetailsFragment<PersonalDetailsViewModel>(R.layout.fragment_personal_details) {

    companion object {
        /**
         * Identifies this page by its layout resource alone, with no extra arguments.
         */
        fun makePageRequest() = PageRequest(R.layout.fragment_personal_details)

        /**
         * A 1:1 ratio, so the picker crops the avatar to a square.
         */
        const val AVATAR_ASPECT_X = 1
        const val AVATAR_ASPECT_Y = 1

        /**
         * The birthday picker's bounds in years before today: its earliest date is 84 years back
         * and its latest is 16 years back.
         */
        const val MAX_YEARS = 84
        const val MIN_YEARS = 16
    }

    /**
     * The key is the request's viewModelTag or, when that is absent, the class's canonical name.
     * Two pages with different tags therefore get separate models, while equal keys share one
     * model held by the activity. Because the model lives with the activity, it survives this
     * fragment's view being rebuilt.
     */
    override val viewModel: PersonalDetailsViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(
            request?.viewModelTag ?: PersonalDetailsViewModel::class.java.canonicalName,
            PersonalDetailsViewModel::class.java
        )
    }

    val binding by FragmentViewBindingProperty(FragmentPersonalDetailsBinding::bind)

    @Inject
    lateinit var truecallerClient: TruecallerClient

    /**
     * A non-null token goes to the view model. A cancelled login shows nothing. Any other failure
     * shows the exception's message, or the generic Facebook error text when that message is null
     * or empty.
     */
    private val facebookLoginLauncher = registerFacebookLoginLauncher { token, e, isCancelled ->
        if (token != null) {
            viewModel.onFacebookLoginResult(token)
        } else if (!isCancelled) {
            showInstantMessage(
                1000,
                e?.message?.takeIf { it.isNotEmpty() } ?: getString(R.string.facebook_login_error)
            )
        }
    }

    /**
     * Registered while the fragment is being constructed, because Android requires activity-result
     * launchers to be registered before the fragment is created. The picker result goes to the
     * view model unchanged.
     */
    private val imagePickerLauncher = registerForActivityResult(ImagePickerActivityContract()) { result ->
        viewModel.onImagePickerResult(result)
    }

    override val pageName: String get() {
        return "MySettings"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The result listeners are set up again each time the view is created.
        initResults()
    }

    private fun initResults() {
        // RegionFragment returns its choice under "FIELD_REGION". From API 33 the typed
        // getParcelable is used; older versions use the deprecated call with a safe cast, so a
        // value of the wrong type reads as null. A null region is ignored and leaves the current
        // region as it was.
        setFragmentResultListener("RegionFragment") { _, bundle ->
            val region = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("FIELD_REGION", Region::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("FIELD_REGION") as? Region
            }
            if (region != null) {
                viewModel.onRegionChosen(region)
            }
        }
        // A child-fragment listener, because showSexDialog opens the dialog on
        // childFragmentManager. A missing id reaches onSexChosen as an empty string, so the view
        // model must handle "".
        setChildFragmentResultListener("SINGLE_SELECT_DIALOG") { _, bundle ->
            val selectedId = bundle.getString("RESULT_SELECTED_ID") ?: ""
            viewModel.onSexChosen(selectedId)
        }
    }

    override fun onDestroy() {
        // The Facebook launcher is created with the fragment, not with its view, so it is cleared
        // here rather than when the view is destroyed.
        facebookLoginLauncher.clear()

        super.onDestroy()
    }

    override fun onInitView(view: View) {
        super.onInitView(view)

        // required
        binding.tilFirstName.hint = "${getString(R.string.first_name)}${true.asAsterisk()}"
        binding.tilLastName.hint = "${getString(R.string.last_name)}${true.asAsterisk()}"

        // The keyboard is hidden before the image picker opens over the screen.
        binding.vProfilePhoto.setOnClick {
            it.hideKeyboard()
            changeProfilePhoto()
        }

        binding.vBirthday.setOnClick {
            showBirthdayPicker()
        }

        binding.vSex.setOnClick {
            it.hideKeyboard()
            // Sex and region clicks only notify the view model, which answers with
            // ShowSexSelectionDialog or ShowRegionFragment, handled in onEvent.
            viewModel.onSexClick()
        }
        binding.vRegion.setOnClick {
            it.hideKeyboard()
            viewModel.onRegionClick()
        }

        // The view model decides whether to start a sign-in flow; if it does, it emits a
        // Start*Auth event that onEvent turns into the actual flow.
        binding.vGoogle.setOnClick {
            it.hideKeyboard()
            viewModel.onGoogleClick()
        }
        binding.vFacebook.setOnClick {
            it.hideKeyboard()
            viewModel.onFacebookClick()
        }
        binding.vTruecaller.setOnClick {
            it.hideKeyboard()
            viewModel.onTruecallerClick()
        }

        // Both save buttons behave the same way. Moving focus to the swipe container takes it off
        // the name fields before the save runs.
        binding.bSave.setOnClick {
            it.hideKeyboard()
            binding.vSwipe.requestFocus()
            viewModel.onSaveClick()
        }
        binding.bToolbarSave.setOnClick {
            it.hideKeyboard()
            binding.vSwipe.requestFocus()
            viewModel.onSaveClick()
        }

        // The spinner is turned off at once, so it does not wait for the reload that onRefresh
        // starts.
        binding.vSwipe.setOnRefreshListener {
            binding.vSwipe.hideKeyboard()
            viewModel.onRefresh()
            binding.vSwipe.isRefreshing = false
        }
        binding.vSwipe.setColorSchemeColors(requireContext().getColorCompat(R.color.primary50))

        // Every edit passes the new text to the view model; a null Editable arrives as null. Text
        // set from state fires this watcher too, which then sends the view model the value it
        // already holds.
        binding.etFirstName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.onFirstNameChanged(s?.toString())
            }
        })

        binding.etLastName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.onLastNameChanged(s?.toString())
            }
        })
    }

    /**
     * Asks for exactly one photo with a mandatory square crop; the result arrives in
     * imagePickerLauncher.
     */
    private fun changeProfilePhoto() {
        imagePickerLauncher.launch(
            ImagePickerActivityContract.Input(
                maxPhotos = 1,
                cropRequired = true,
                cropAspectX = AVATAR_ASPECT_X,
                cropAspectY = AVATAR_ASPECT_Y,
            )
        )
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        super.onInitData(savedInstanceState)

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and resume when
        // it is recreated.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            if (state.avatarUrl.let { it != null && it != binding.ivProfilePhoto.tag }) {
                binding.ivProfilePhoto.tag = state.avatarUrl
                binding.ivProfilePhoto.loadImage(state.avatarUrl!!, ImageLoadConfig.avatar())
            }
            binding.flLoading.visibility = if (state.avatarUploading) View.VISIBLE else View.GONE

            // Only the three listed status strings show a label, each with its own colour; any
            // other value, null included, hides the label.
            when (state.avatarStatus) {
                "on moderation" -> {
                    binding.tvPhotoStatus.visibility = View.VISIBLE
                    binding.tvPhotoStatus.setTextColorRes(R.color.secondary50)
                    binding.tvPhotoStatus.setText(R.string.opinion_status_moderation)
                }
                "active" -> {
                    binding.tvPhotoStatus.visibility = View.VISIBLE
                    binding.tvPhotoStatus.setText(R.string.active)
                    binding.tvPhotoStatus.setTextColorRes(R.color.primary50)
                }
                "declined" -> {
                    binding.tvPhotoStatus.visibility = View.VISIBLE
                    binding.tvPhotoStatus.setTextColorRes(R.color.error50)
                    binding.tvPhotoStatus.setText(R.string.avatar_declined)
                }
                else -> {
                    binding.tvPhotoStatus.visibility = View.GONE
                }
            }

            binding.swGoogle.isChecked = state.googleAttached
            if (state.googleAttached) {
                binding.tvGoogle.setTextColorRes(R.color.primary50)
                binding.tvGoogle.bold()
            } else {
                binding.tvGoogle.setTextColorRes(R.color.text_primary)
                binding.tvGoogle.normal()
            }

            // The text is replaced only when it differs. Without this check, every state emission
            // would reset the cursor and fire the watcher again.
            if (binding.etFirstName.text?.toString() != state.firstName) {
                binding.etFirstName.setText(state.firstName)
            }
            // A null error clears the field's error, and a non-null one is formatted with the
            // current context.
            binding.tilFirstName.error = state.firstNameError?.format(requireContext())
            if (binding.etLastName.text?.toString() != state.lastName) {
                binding.etLastName.setText(state.lastName)
            }
            binding.tilLastName.error = state.lastNameError?.format(requireContext())

            binding.vRegion.value = state.region
            binding.vRegion.showError(state.regionError)
            // sex holds a string resource id, resolved here; null clears the shown value.
            binding.vSex.value = state.sex?.let { getString(it) }
            binding.vSex.showError(state.sexError)
            binding.vBirthday.value = state.birthday
            binding.vBirthday.showError(state.birthdayError)

            binding.swFacebook.isChecked = state.facebookAttached
            if (state.facebookAttached) {
                binding.tvFacebook.setTextColorRes(R.color.primary50)
                binding.tvFacebook.bold()
            } else {
                binding.tvFacebook.setTextColorRes(R.color.text_primary)
                binding.tvFacebook.normal()
            }
            // truecallerAttached has three states: null hides the row and its divider, while true
            // or false shows the row with the switch set to match.
            if (state.truecallerAttached == null) {
                binding.vTruecaller.visibility = View.GONE
                binding.vTruecallerSplitter.visibility = View.GONE
            } else {
                binding.vTruecaller.visibility = View.VISIBLE
                binding.vTruecallerSplitter.visibility = View.VISIBLE

                binding.swTruecaller.isChecked = state.truecallerAttached == true
                if (state.truecallerAttached == true) {
                    binding.tvTruecaller.setTextColorRes(R.color.primary50)
                    binding.tvTruecaller.bold()
                } else {
                    binding.tvTruecaller.setTextColorRes(R.color.text_primary)
                    binding.tvTruecaller.normal()
                }
            }

            // The icon and hint switch to the "attached" version as soon as at least one of the
            // three accounts is linked.
            if (state.googleAttached || state.facebookAttached || state.truecallerAttached == true) {
                binding.ivSocialNetworks.setImageResource(R.drawable.ic_thumb_up)
                binding.tvSocialNetworksHint.text = getString(R.string.social_networks_hint_attached)
            } else {
                binding.ivSocialNetworks.setImageResource(R.drawable.ic_shaking_hand)
                binding.tvSocialNetworksHint.text = getString(R.string.social_networks_hint)
            }
        }
    }

    /**
     * ShowNeedEmailOrPhoneDialog belongs to SignUpViewModel but is still handled here. Any event
     * not matched is passed to the base class.
     */
    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is PersonalDetailsViewModel.StartTruecallerAuth ->
                truecallerClient.startAuthorization(requireActivity())
            is PersonalDetailsViewModel.StartFacebookAuth ->
                facebookLoginLauncher.launch()
            is PersonalDetailsViewModel.StartGoogleAuth ->
                startGoogleAuth()
            is PersonalDetailsViewModel.ShowSexSelectionDialog ->
                showSexDialog(event.sex, event.sexItems)
            is PersonalDetailsViewModel.ShowRegionFragment ->
                showRegionFragment(event.regionId)
            is SignUpViewModel.ShowNeedEmailOrPhoneDialog ->
                showNeedEmailOrPhoneDialog(event.token)
            else -> super.onEvent(event)
        }
    }

    override fun getTitle(): String {
        return getString(R.string.settings_personal_details)
    }

    /**
     * Opens region selection with the current region preselected, offering "my location" and
     * allowing a parent region to be picked. The choice returns through the "RegionFragment"
     * listener in initResults.
     */
    private fun showRegionFragment(regionId: Int?) {
        open(
            RegionFragment.makeRegionSelection(
                RegionViewModel.Input(
                    regionId = regionId,
                    showMyLocation = true,
                    parentAllowed = true,
                )
            )
        )
    }

    /**
     * Each SexItem key becomes a string id, which the dialog later returns to onSexChosen. An item
     * is marked selected when its key matches the current sex; a null sex leaves every item
     * unselected.
     */
    private fun showSexDialog(sex: SexItem?, sexItems: List<SexItem>) {
        val singleItems = sexItems.map { sexItem ->
            SelectItem.Single(
                sexItem.key.toString(),
                getString(sexItem.sexResId),
                selected = sex?.key == sexItem.key
            )
        }
        SingleSelectDialog.show(
            childFragmentManager,
            "sex",
            getString(R.string.settings_specify_your_sex),
            singleItems
        )
    }

    /**
     * Asks Credential Manager for a Sign in with Google credential, using the server client id
     * from resources as the audience.
     */
    private fun startGoogleAuth() {
        val googleIdOption = GetSignInWithGoogleOption.Builder(
            getString(R.string.server_client_id)
        )
            .build()

        val request = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

        // Runs in lifecycleScope, so the request is cancelled if the fragment is destroyed while
        // it waits.
        lifecycleScope.launch {
            try {
                val credentialManager = CredentialManager.create(requireContext())
                val result = credentialManager.getCredential(
                    request = request,
                    context = requireContext(),
                )
                when (val credential = result.credential) {
                    is CustomCredential -> {
                        // Only a custom credential of the Google ID token type is turned into a
                        // token for the view model; any other credential is ignored without a
                        // message.
                        if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                            val googleIdTokenCredential =
                                GoogleIdTokenCredential.createFrom(credential.data)
                            viewModel.onGoogleTokenReceived(googleIdTokenCredential.idToken)
                        }
                    }
                }
            } catch (e: Exception) {
                JijiApp.app().eventsManager.log(
                    SimpleTagEvent("attach", "failure", e.message.orEmpty())
                )
                FirebaseCrashlytics.getInstance().recordException(e)
                (e.localizedMessage ?: e.message)?.let {
                    Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // region Truecaller
    override fun onStart() {
        super.onStart()
        // Callbacks are attached on every start while the flag is on. onProfile passes the
        // authorization code and OAuth state as non-null and the code verifier as nullable.
        if (viewModel.truecallerFlagEnabled) {
            truecallerClient.onStart(object : TruecallerClient.Callback {
                override fun onProfile(
                    authorizationCode: String?,
                    oAuthState: String?,
                    codeVerifier: String?
                ) {
                    viewModel.onTruecallerProfile(
                        authorizationCode!!,
                        oAuthState!!,
                        codeVerifier
                    )
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    showInstantMessage(1000, errorMessage!!)
                }
            })
            // Checked on every start, so the view model learns whether the Truecaller app is
            // present each time the screen returns to the foreground.
            viewModel.setTruecallerAppInstalled(truecallerClient.isAvailable())
        }
    }

    override fun onStop() {
        super.onStop()
        if (viewModel.truecallerFlagEnabled) {
            // Mirrors onStart under the same flag check, so the client is stopped only if it was
            // started.
            truecallerClient.onStop()
        }
    }
    // endregion

    private fun showBirthdayPicker() {
        // Both dates count back from now. If today is in year Y, the picker spans the same day in
        // Y−84 to the same day in Y−16, and it opens on the latest allowed date. Start and end set
        // the range of months the calendar shows.
        val startDate = Calendar.getInstance().apply { add(Calendar.YEAR, -MAX_YEARS) }
        val endDate = Calendar.getInstance().apply { add(Calendar.YEAR, -MIN_YEARS) }
        val constraintsBuilder = CalendarConstraints.Builder()
            .setStart(startDate.timeInMillis)
            .setEnd(endDate.timeInMillis)

        val picker =
            MaterialDatePicker.Builder.datePicker()
                .setSelection(endDate.timeInMillis)
                .setCalendarConstraints(constraintsBuilder.build())
                .build()
        picker.addOnPositiveButtonClickListener {
            // The selection is epoch milliseconds from MaterialDatePicker, wrapped in a Date for
            // the view model.
            viewModel.onBirthdaySet(Date(it))
        }
        picker.show(
            childFragmentManager,
            "date picker"
        )
    }

    /**
     * Opened when the view model emits ShowNeedEmailOrPhoneDialog. The user enters a login, which
     * is sent back together with the same Facebook token.
     */
    private fun showNeedEmailOrPhoneDialog(token: String) {
        SmallDialogs.Builder(
            context,
            R.layout.dialog_bottom_need_email_or_phone,
            true,
        ).apply {
            withBinding(DialogBottomNeedEmailOrPhoneBinding::bind) { binding, dialog ->
                binding.etLogin.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // Typing clears any earlier validation error right away.
                        binding.tilLogin.error = null
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                })
                binding.bFinish.setOnClick {
                    val emailRegex = Regex("^\\S+@\\S+\\.\\S+$")
                    val phoneRegex = Regex(JijiApp.app().configProvider.prefs.phoneRegex)
                    val login = binding.etLogin.text?.toString()?.trim().orEmpty()
                    when {
                        login.isEmpty() -> {
                            binding.tilLogin.error = getString(R.string.field_required)
                        }
                        !login.matches(phoneRegex) && !login.matches(emailRegex) -> {
                            binding.tilLogin.error = getString(R.string.user_login_error)
                        }
                        else -> {
                            viewModel.onFacebookLoginResult(token, login)
                            dialog.dismiss()
                        }
                    }
                }
            }
        }.show()
    }
}
