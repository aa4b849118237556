/*
 * Runs the identity-verification screen. It renders a list of items and a subtitle from the view
 * model's UI state, and passes every list action, document-type choice, birthday choice and
 * image-picker result back to the view model. View model events open the matching dialogs and
 * pickers. The view model is scoped to the activity, so its state outlives this fragment's view.
 * The fragment result listener and the image-picker launcher must be set up before their results
 * arrive, so they are registered while the fragment is created.
 */
package ng.jiji.app.ui.settings.user.verify_identity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import ng.jiji.app.R
import ng.jiji.app.api.PageRequest
import ng.jiji.app.databinding.DialogBottomDocumentExampleBinding
import ng.jiji.app.databinding.DialogBottomVerifyIdentitySuccessBinding
import ng.jiji.app.databinding.FragmentVerifyIdentityBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.image_picker.ImagePickerActivityContract
import ng.jiji.app.ui.post_ad.PostAdViewModel
import ng.jiji.app.ui.select.single.SingleSelectDialog
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.app.windows.SmallDialogs
import ng.jiji.imageloader.ImageLoadConfig
import ng.jiji.utils.ext.toDate

@AndroidEntryPoint(BaseViewModelFragment::class)
class VerifyIdentityFragment :
    Hilt_VerifyIdentityFragment<VerifyIdentityViewModel>(R.layout.fragment_verify_identity) {

    companion object {
        private const val YYYY_MM_DD = "yyyy-MM-dd"

        const val REASON_PHONE_CHANGE = "phone_change"
        const val REASON_ID_VERIFY = "id_verify"
        const val REASON_EMAIL_CHANGE = "email_change"
        const val REASON_DUPLICATE_USER = "duplicate_user"
        const val REASON_BLOCKED_USER = "blocked_user"
        const val REASON_SELLER_VERIFY = "seller_verify"

        /**
         * A null reason is stored as an empty string, so the argument always exists; the phone id
         * is added only when given, as its decimal string.
         */
        fun makePageRequest(reason: String?, phoneId: Int? = null): PageRequest {
            val request = PageRequest(R.layout.fragment_verify_identity)
            request.addArgument("ARG_REASON", reason ?: "")
            if (phoneId != null) {
                request.addArgument("ARG_PHONE_ID", phoneId.toString())
            }
            return request
        }
    }

    override val pageName: String = "VerifyIdentity"

    override fun getTitle(): CharSequence = getString(R.string.verify_identity_title)

    /**
     * The view model belongs to the activity and is keyed by the request's viewModelTag, or by the
     * class's canonical name when there is none. Fragments that resolve to the same key share one
     * instance.
     */
    override val viewModel: VerifyIdentityViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)[
                request?.viewModelTag ?: VerifyIdentityViewModel::class.java.canonicalName!!,
            VerifyIdentityViewModel::class.java
        ]
    }

    val binding: FragmentVerifyIdentityBinding by FragmentViewBindingProperty(FragmentVerifyIdentityBinding::bind)

    /**
     * Registration happens at construction, because activity-result launchers must be registered
     * before the fragment reaches STARTED; registering later throws.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ImagePickerActivityContract()) { viewModel.onImagePickerResult(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initResults()
    }

    override fun onInitView(view: View) {
        binding.rvList.run {
            layoutManager = LinearLayoutManager(requireContext())
            // The adapter does no handling of its own; every Action goes straight to the view
            // model.
            adapter = VerifyIdentityItemsAdapter(object : OnActionListener {
                override fun onAction(action: Action) {
                    viewModel.onAction(action)
                }
            })
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) {
            // A subTitleResId of zero or less hides the subtitle. The text is set only for
            // positive ids, so a hidden subtitle keeps whatever text it had before.
            binding.tvSubtitle.visibility =
                if (it.subTitleResId > 0) View.VISIBLE else View.GONE
            if (it.subTitleResId > 0) {
                binding.tvSubtitle.text = getString(it.subTitleResId)
            }
            (binding.rvList.adapter as VerifyIdentityItemsAdapter)
                .submitList(it.items)
        }
    }

    private fun initResults() {
        // The listener is keyed to the same child fragment manager that SingleSelectDialog uses in
        // onEvent. The selected id comes back as a string, and a missing or non-numeric value is
        // dropped without reaching the view model.
        childFragmentManager.setFragmentResultListener(
            "SINGLE_SELECT_DIALOG",
            this
        )
        { _, bundle ->
            bundle.getString("RESULT_SELECTED_ID")
                ?.toIntOrNull()
                ?.let { viewModel.onDocTypeResult(it) }
        }
    }

    /**
     * Events that match none of these branches are ignored here. The image-picker event type
     * belongs to PostAdViewModel, not VerifyIdentityViewModel.
     */
    override fun onEvent(event: BaseViewModel.Event) {
        if (event is VerifyIdentityViewModel.ShowSelectDocTypeDialog) {
            SingleSelectDialog.show(
                childFragmentManager,
                "",
                event.title,
                event.items
            )

        } else if (event is VerifyIdentityViewModel.ShowBirthdayPicker) {
            showBirthdayPicker(event.title, event.birthday)

        } else if (event is VerifyIdentityViewModel.ShowDocumentExampleDialog) {
            showDocumentExampleDialog(event.title, event.url)

        } else if (event is VerifyIdentityViewModel.ShowSuccessDialog) {
            showSuccessDialog(event.message)

        } else if (event is PostAdViewModel.OpenImagePicker) {
            val input = ImagePickerActivityContract.Input(event.maxPhotos)
            imagePickerLauncher.launch(input)
        }
    }

    private fun showBirthdayPicker(title: String, birthday: String) {
        // Selectable birthdays lie between 84 and 16 years ago
        val minDateCal = Calendar.getInstance().apply {
            // The picker's range is today minus 84 years through today minus 16 years, both taken
            // at the current time of day in the default time zone.
            add(Calendar.YEAR, -84)
        }
        val minDate = minDateCal.timeInMillis
        val maxDateCal = Calendar.getInstance().apply {
            add(Calendar.YEAR, -16)
        }
        val maxDate = maxDateCal.timeInMillis
        // The stored birthday is parsed as yyyy-MM-dd in GMT. An empty or unparsable value falls
        // back to maxDate, so the picker opens on the latest allowed day.
        val selected = birthday.toDate(YYYY_MM_DD, "GMT")?.time ?: maxDate
        // allOf accepts a day only if both validators accept it: not before minDate and not after
        // maxDate.
        val constraints = CalendarConstraints.Builder()
            .setValidator(
                CompositeDateValidator.allOf(
                    listOf(
                        DateValidatorPointForward.from(minDate),
                        DateValidatorPointBackward.before(maxDate)
                    )
                )
            )
            .build()

        val picker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(title)
            .setSelection(selected)
            .setCalendarConstraints(constraints)
            .build()

        picker.addOnPositiveButtonClickListener {
            // The picker reports the chosen day as UTC midnight millis; it is formatted back to
            // yyyy-MM-dd in GMT for the view model.
            viewModel.onBirthdaySelected(
                SimpleDateFormat(YYYY_MM_DD, Locale.US)
                    .apply { timeZone = TimeZone.getTimeZone("GMT") }
                    .format(Date(it))
            )
        }

        // An empty tag is used, so several pickers opened in a row are not told apart by tag.
        picker.show(childFragmentManager, "")
    }

    private fun showDocumentExampleDialog(title: String, url: String) {
        SmallDialogs.Builder(
            context,
            R.layout.dialog_bottom_document_example,
            true
        )
            .withBinding(DialogBottomDocumentExampleBinding::bind) { binding, dialog ->
                binding.tvTitle.text = getString(R.string.documents_where_to_find, title)
                binding.ivClose.setOnClick { dialog.dismiss() }
                var config = ImageLoadConfig()
                    .placeholder(0, ImageView.ScaleType.CENTER_CROP)
                // scale returns the config that is actually used, so the result must be
                // reassigned. The loaded example is fit-centred, while the placeholder stays
                // centre-cropped.
                config = config.scale(ImageView.ScaleType.FIT_CENTER)
                binding.ivExample.loadImage(url, config)
            }
            .show()
    }

    private fun showSuccessDialog(message: String) {
        // Every way out of this dialog leaves the screen. The close and "got it" buttons call
        // dismiss() and then back(), and a cancel also calls back(). Because dismiss() does not
        // fire the cancel listener, back() runs once per exit.
        SmallDialogs.Builder(
            context,
            R.layout.dialog_bottom_verify_identity_success,
            true
        )
            .withBinding(DialogBottomVerifyIdentitySuccessBinding::bind) { binding, dialog ->
                binding.ivClose.setOnClick {
                    dialog.dismiss()
                    back()
                }
                binding.tvMessage.text = message
                binding.bGotIt.setOnClick {
                    dialog.dismiss()
                    back()
                }
            }
            .withOnCancelListener {
                back()
            }
            .show()
    }

}
