/*
 * Drives a settings screen for a business's name, description, slug and website link. Each field's
 * text watcher sends the trimmed text to an activity-scoped view model and clears that field's
 * error. The view model's uiState fills the fields and the slug and website status rows. Events
 * enable the save button, set hints, the slug prefix and whether the website field can be edited,
 * and show server errors per field. Three lookups turn a status string into text, icon and colour,
 * using the same grouping of cases.
 */
package ng.jiji.app.ui.settings.business_details.company

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import ng.jiji.app.R
import ng.jiji.app.api.model.response.ProfileBusinessDetailsDeliveryResponse
import ng.jiji.app.databinding.FragmentBusinessCompanyBinding
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.BaseViewModelFragment
import ng.jiji.app.pages.base.FragmentViewBindingProperty
import ng.jiji.app.ui.settings.business_details.delivery_option.DeliveryOptionViewModel
import ng.jiji.app.ui.settings.business_details.store.StoreViewModel
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.getColorStateListCompat
import ng.jiji.app.ui.util.ext.setEnable
import ng.jiji.utils.ext.getTextValue

@AndroidEntryPoint(BaseViewModelFragment::class)
class BusinessCompanyFragment : Hilt_BusinessCompanyFragment<BusinessCompanyViewModel>(R.layout.fragment_business_company) {

    // Scoped to the activity, keyed by the request's view model tag when present
    override val viewModel: BusinessCompanyViewModel by lazy {
        // With no tag, every instance of this fragment in the activity shares one view model under
        // the class name, so edits outlive the fragment's view.
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
            .get(request?.viewModelTag ?: BusinessCompanyViewModel::class.java.canonicalName!!, BusinessCompanyViewModel::class.java)
    }

    val binding by FragmentViewBindingProperty(FragmentBusinessCompanyBinding::bind)

    override val pageName: String = "BusinessCompany"

    override fun getTitle(): CharSequence = getText(R.string.business_details_company)

    override fun onInitView(view: View) {
        // The four watchers share one pattern: only afterTextChanged acts. Because setText in the
        // uiState observer also fires them, each state update sends the trimmed text back to the
        // view model and clears that field's error.
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // A server error set by showErrors stays only until the field's text next changes.
                binding.tilName.error = null
                viewModel.onNameChanged(s.getTextValue().trim())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.etDescription.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                binding.tilDescription.error = null
                viewModel.onDescriptionChanged(s.getTextValue().trim())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.etSlug.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                binding.tilSlug.error = null
                viewModel.onSlugChanged(s.getTextValue().trim())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.etWebSite.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                binding.tilWebSite.error = null
                viewModel.onWebsiteLinkChanged(s.getTextValue().trim())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.bSave.setOnClickListener {
            viewModel.onSaveClick()
        }
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            binding.etName.setText(state.name)
            // setText puts the cursor at the start, so it is moved to the end after each state
            // update; the same is done for every field below.
            binding.etName.setSelection(binding.etName.length())

            binding.etDescription.setText(state.description)
            binding.etDescription.setSelection(binding.etDescription.length())

            // A declined pending slug is not shown; the current slug is shown instead. For
            // example, slugLast "shop-new" with status "reviewing" shows "shop-new", but with
            // status "declined" shows slugCurrent. The elvis only applies in the declined case,
            // because slugLast is a non-null string.
            binding.etSlug.setText(
                when {
                    state.slugLastStatus == "declined" -> null
                    else -> state.slugLast
                } ?: state.slugCurrent
            )
            binding.etSlug.setSelection(binding.etSlug.length())
            // The row depends on slugLast, not its status, so an unknown status shows the row with
            // no text, no icon and the text_secondary colour.
            binding.llSlugLastStatus.visibility = if (state.slugLast.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // getStatusIcon returns 0 for unknown statuses, and setBackgroundResource(0) removes
            // the background.
            binding.ivSlugLastStatus.setBackgroundResource(getStatusIcon(state.slugLastStatus))
            binding.ivSlugLastStatus.backgroundTintList = requireContext().getColorStateListCompat(getStatusColor(state.slugLastStatus))
            binding.tvSlugLastStatus.text = getStatusText(state.slugLastStatus, state.slugLast)
            binding.tvSlugLastStatus.setTextColor(requireContext().getColorCompat(getStatusColor(state.slugLastStatus)))

            binding.tilWebSite.visibility = if (state.showWebsite) View.VISIBLE else View.GONE

            // When the website is declined, its text is left as it was instead of being replaced.
            if (state.websiteStatus != "declined") {
                binding.etWebSite.setText(state.website)
            }
            binding.etWebSite.setSelection(binding.etWebSite.length())
            // Unlike the slug row, this row depends on the status being non-empty, not on the
            // value.
            binding.llWebSiteStatus.visibility = if (state.websiteStatus.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.tvWebSiteStatus.text = getStatusText(state.websiteStatus, state.website)
            binding.ivWebSiteStatus.setBackgroundResource(getStatusIcon(state.websiteStatus))
            binding.ivWebSiteStatus.backgroundTintList = requireContext().getColorStateListCompat(getStatusColor(state.websiteStatus))
            binding.tvWebSiteStatus.setTextColor(requireContext().getColorCompat(getStatusColor(state.websiteStatus)))
        }
    }

    private fun getStatusText(status: String, value: String?): String? {
        // Matching is case-insensitive because of lowercase(). Unknown or empty statuses return
        // null, which clears the label. For "declined", the value is passed as the format argument
        // of site_declined and may be null.
        return when (status.lowercase()) {
            "active",
            "approved" -> getString(R.string.approved)
            "reviewing",
            "checking" -> getString(R.string.reviewing)
            "declined" -> getString(R.string.site_declined, value)
            else -> null
        }
    }

    /**
     * Returns a drawable id. 0 means no icon, for any status outside the three groups.
     */
    private fun getStatusIcon(status: String): Int {
        return when (status.lowercase()) {
            "active",
            "approved" -> R.drawable.ic_active
            "reviewing",
            "checking" -> R.drawable.ic_reviewing
            "declined" -> R.drawable.ic_declined
            else -> 0
        }
    }

    /**
     * Returns a colour resource id. It is used both as a tint list for the icon and as the label's
     * text colour, so both always match.
     */
    private fun getStatusColor(status: String): Int {
        return when (status.lowercase()) {
            "active",
            "approved" -> R.color.primary50
            "reviewing",
            "checking" -> R.color.secondary50
            "declined" -> R.color.error50
            else -> R.color.text_secondary
        }
    }

    /**
     * Handles event types declared on three view model classes. Any other event is ignored.
     */
    override fun onEvent(event: BaseViewModel.Event) {
        when (event) {
            is BusinessCompanyViewModel.ShowEnableSave -> {
                binding.bSave.setEnable(event.enable)
            }
            is StoreViewModel.ShowFields -> {
                showFields(event.fields)
            }
            is DeliveryOptionViewModel.ShowErrors -> {
                showErrors(event.errors)
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * Matches field names from the server; other names are ignored. Only the fields present in the
     * list are changed.
     */
    private fun showFields(fields: List<ProfileBusinessDetailsDeliveryResponse.Field>) {
        fields.forEach { field ->
            when (field.name) {
                "name" -> {
                    binding.tilName.hint = field.titleFormatted
                }
                "company_description" -> {
                    binding.tilDescription.hint = field.titleFormatted
                }
                "slug" -> {
                    binding.tilSlug.hint = field.titleFormatted
                    binding.tilSlug.prefixText = field.value?.slug?.template
                        ?.replace("https://", "")
                        ?.replace("http://", "")
                }
                "website_link" -> {
                    binding.tilWebSite.hint = field.titleFormatted
                    // Editing is allowed only when canEdit is exactly true, so a null value or
                    // null canEdit disables the field.
                    binding.tilWebSite.isEnabled = field.value?.canEdit == true
                }
                else -> {
                    // no-op
                }
            }
        }
    }

    /**
     * Uses the same field names as showFields and ignores other keys. A message stays until the
     * field's text changes, either by typing or through a uiState update.
     */
    private fun showErrors(errors: Map<String, String>) {
        errors.forEach { (field, message) ->
            when(field) {
                "name" -> {
                    binding.tilName.error = message
                }
                "company_description" -> {
                    binding.tilDescription.error = message
                }
                "slug" -> {
                    binding.tilSlug.error = message
                }
                "website_link" -> {
                    binding.tilWebSite.error = message
                }
                else -> {
                    // no-op
                }
            }
        }
    }
}
