/*
 * Adapts a list of identity-verification items to views, using each item's layout resource id as
 * its view type and mapping it to a matching holder for selects, text inputs, a document-number
 * hint, an image slot, a submit block and an alert. Holders draw their item in onBind and report
 * user input to the shared OnActionListener as Action objects, most carrying a field name.
 * Handlers are wired once in each holder's init and read the holder's current item, so they act on
 * the item bound last and do nothing while it is null. The input holder also writes typed text
 * back into its bound item before reporting it.
 */
package ng.jiji.app.ui.settings.user.verify_identity

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemVerifyIdentityAlertBinding
import ng.jiji.app.databinding.ItemVerifyIdentityDocNumberInfoBinding
import ng.jiji.app.databinding.ItemVerifyIdentityImageBinding
import ng.jiji.app.databinding.ItemVerifyIdentityInputBinding
import ng.jiji.app.databinding.ItemVerifyIdentitySelectBinding
import ng.jiji.app.databinding.ItemVerifyIdentitySubmitBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.getColor
import ng.jiji.app.ui.base.adapter.getString
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.settings.user.duplicate.UserDuplicateItemsAdapter
import ng.jiji.app.ui.settings.user.verify_identity.VerifyIdentityItem.Alert
import ng.jiji.app.ui.settings.user.verify_identity.VerifyIdentityItem.DocNumberInfo
import ng.jiji.app.ui.settings.user.verify_identity.VerifyIdentityItem.Image
import ng.jiji.app.ui.settings.user.verify_identity.VerifyIdentityItem.Input
import ng.jiji.app.ui.settings.user.verify_identity.VerifyIdentityItem.Select
import ng.jiji.app.ui.settings.user.verify_identity.VerifyIdentityItem.Submit
import ng.jiji.app.ui.util.ext.setLinkifiedHtml
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage

/**
 * Every holder created here reports its actions to this single listener, so it must handle all the
 * Action types declared below, plus the link action borrowed from UserDuplicateItemsAdapter.
 */
class VerifyIdentityItemsAdapter(
    val listener: OnActionListener
) : ItemsListAdapter() {

    /**
     * The view type is a layout id, so the view is inflated from it first and then wrapped by the
     * holder for that layout. Any other id goes to the base adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, @LayoutRes viewType: Int): ItemViewHolder<*> {
        val view = parent.inflateAsChild(viewType)
        return when (viewType) {
            R.layout.item_verify_identity_select -> SelectViewHolder(view)
            R.layout.item_verify_identity_input -> InputViewHolder(view)
            R.layout.item_verify_identity_doc_number_info -> DocNumberInfoViewHolder(view)
            R.layout.item_verify_identity_image -> ImageViewHolder(view)
            R.layout.item_verify_identity_submit -> SubmitViewHolder(view)
            R.layout.item_verify_identity_alert -> AlertViewHolder(view)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    inner class SelectViewHolder(itemView: View) : InnerItemViewHolder<Select>(itemView) {

        private val binding = ItemVerifyIdentitySelectBinding.bind(itemView)

        init {
            // Focus is cleared before dispatching, and the action carries only the select's name.
            binding.vSelect.setOnClick {
                binding.vSelect.clearFocus()
                item?.let {
                    listener.onAction(OnSelectClick(it.name))
                }
            }
        }

        override fun onBind(item: Select) {
            // The asterisk is always added here, whereas the input holder adds it only for
            // required fields.
            binding.vSelect.label = "${item.title}*"
            binding.vSelect.value = item.value
            binding.vSelect.showError(item.error)
        }

    }

    data class OnSelectClick(val name: String) : Action

    inner class InputViewHolder(itemView: View) : InnerItemViewHolder<Input>(itemView) {

        val binding = ItemVerifyIdentityInputBinding.bind(itemView)

        init {
            // The watcher is added once per holder, so it stays attached while the holder is
            // rebound to other fields. Every text change clears the error, stores the text in the
            // current item's value and reports it under the field's name.
            binding.etText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    binding.tilText.error = null
                    item?.let {
                        it.value = s?.toString() ?: ""
                        listener.onAction(OnTextChanged(it.field.name, it.value))
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
            // Only losing focus is reported; gaining focus is ignored.
            binding.etText.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) item?.let {
                    listener.onAction(OnTextFocusLost(it.field.name))
                }
            }
        }

        override fun onBind(item: Input) {
            // For example, a required field titled "Email" gets the hint "Email*", and a field
            // with a null title that is not required gets an empty hint.
            binding.tilText.hint =
                "${item.field.title ?: ""}${if (item.field.isRequired()) "*" else ""}"
            // Comparing with the current text keeps a rebind from resetting the cursor, or
            // re-firing onTextChanged for an unchanged value while the user types. When the text
            // differs, setText fires the watcher, which writes item.value back and dispatches
            // OnTextChanged with the same value. Filters of a previously bound field are cleared
            // first, so they cannot cut the new value.
            binding.etText.filters = arrayOf<InputFilter>()
            val target = binding.etText.text?.toString()
            if (target != item.value) {
                binding.etText.setText(item.value)
                binding.etText.setSelection(item.value.length)
            }
            // Filters and counter are set only when maxLength is present. When it is null, the
            // counter is turned off.
            item.field.getMaxLength()?.let { maxLength ->
                binding.etText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
                binding.tilText.counterMaxLength = maxLength
            }
            binding.tilText.isCounterEnabled = item.field.getMaxLength() != null
            // The input type is set on every bind because holders are reused, so a previous
            // field's keyboard type cannot carry over. Any name not listed gets plain text.
            when (item.field.name) {
                "first_name" -> binding.etText.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
                // capital letters, no suggestions
                "doc_number" -> binding.etText.inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                "email" -> binding.etText.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                "phone" -> binding.etText.inputType = InputType.TYPE_CLASS_PHONE
                "last_name" -> binding.etText.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
                else -> binding.etText.inputType = InputType.TYPE_CLASS_TEXT
            }
            // This must stay after setText, because setText fires the watcher, which sets the
            // error to null and would wipe an error applied earlier.
            binding.tilText.error = item.error
        }

    }

    data class OnTextChanged(val name: String, val value: String) : Action

    data class OnTextFocusLost(val name: String) : Action

    inner class DocNumberInfoViewHolder(itemView: View) : InnerItemViewHolder<DocNumberInfo>(itemView) {

        private val binding = ItemVerifyIdentityDocNumberInfoBinding.bind(itemView)

        init {
            // The action carries no data; the bound item only gates whether it is sent.
            binding.cvInfo.setOnClick {
                item?.let {
                    listener.onAction(OnDocNumberInfoClick)
                }
            }
        }

        override fun onBind(item: DocNumberInfo) {
            // The item's document title is inserted into the string resource.
            binding.tvInfo.text = getString(R.string.documents_where_to_find, item.documentTitle)
        }
    }

    object OnDocNumberInfoClick : Action

    /**
     * An empty path means no image is attached. The add card is then shown, while the image frame
     * and the remove button are hidden; a non-empty path reverses all three.
     */
    inner class ImageViewHolder(itemView: View) : InnerItemViewHolder<Image>(itemView) {

        private val binding = ItemVerifyIdentityImageBinding.bind(itemView)

        init {
            binding.cvAddImage.setOnClick {
                item?.let {
                    listener.onAction(OnAttachImageClick)
                }
            }
            binding.flRemove.setOnClick {
                item?.let {
                    listener.onAction(OnRemoveImageClick)
                }
            }
        }

        override fun onBind(item: Image) {
            binding.tvImage.text = "${item.title}*"
            binding.cvAddImage.isVisible = item.path.isEmpty()
            binding.flImage.isVisible = item.path.isNotEmpty()
            binding.ivImage.loadImage(item.path)
            binding.flRemove.isVisible = item.path.isNotEmpty()
            // For example, extensions ["jpg", "png"] give the "use" string followed by "jpg, png",
            // and an empty list gives empty text.
            binding.tvImageRestrictions.text = if (item.extensions.isNotEmpty()) {
                "${getString(R.string.use)} ${item.extensions.joinToString(", ")}"
            } else ""
            // The error line is shown only when the error is non-null, so clearing it on the item
            // hides it on the next bind.
            binding.tvError.isVisible = item.error != null
            binding.tvError.text = item.error
        }
    }

    /**
     * Neither image action carries item data, so the listener cannot tell from the action itself
     * which Image item was tapped.
     */
    object OnAttachImageClick : Action

    object OnRemoveImageClick : Action

    /**
     * Nothing here depends on the item, so the rules text is built once in init, and onBind leaves
     * the view unchanged.
     */
    inner class SubmitViewHolder(itemView: View) : InnerItemViewHolder<Submit>(itemView) {

        private val binding = ItemVerifyIdentitySubmitBinding.bind(itemView)

        init {
            binding.bSubmit.setOnClick {
                binding.bSubmit.clearFocus()
                item?.let {
                    listener.onAction(OnSubmitClick)
                }
            }
            // The domain resource is inserted into the hint text. Links in that text, tinted with
            // the primary50 color, are reported as UserDuplicateItemsAdapter.OnLinkClick.
            val domain = getString(R.string.api_root_domain)
            val rulesText = getString(R.string.user_blocked_hint, domain)
            binding.tvRules.setLinkifiedHtml(rulesText, getColor(R.color.primary50)) { link ->
                listener.onAction(UserDuplicateItemsAdapter.OnLinkClick(link))
            }
        }

        override fun onBind(item: Submit) {

        }
    }

    object OnSubmitClick : Action

    /**
     * Display-only holder: it registers no listeners and sends no actions.
     */
    inner class AlertViewHolder(itemView: View) : InnerItemViewHolder<Alert>(itemView) {

        private val binding = ItemVerifyIdentityAlertBinding.bind(itemView)

        override fun onBind(item: Alert) {
            binding.tvAlert.setText(item.text)
        }
    }

}
