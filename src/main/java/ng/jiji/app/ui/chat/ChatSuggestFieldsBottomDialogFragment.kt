/*
 * Shows a bottom dialog that collects the values needed to fill a chat suggest template and hands
 * them back through the fragment result API. show() packs the ChatSuggest into the arguments.
 * onViewCreated unpacks it, orders its fields to follow the template's arguments, seeds their
 * default values into FieldsManager and lists one row per field. FieldsManager is the shared
 * state: it holds the fields, the form values edited through the list and the validation errors.
 * On save, every field is validated; success returns the suggest and the values under TAG and
 * closes the dialog, while failure redraws the rows with their errors.
 */
package ng.jiji.app.ui.chat

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ng.jiji.app.R
import ng.jiji.app.api.model.Field
import ng.jiji.app.api.model.response.ChatSuggest
import ng.jiji.app.databinding.DialogBottomQuickMessageFormBinding
import ng.jiji.app.ui.base.adapter.Action
import ng.jiji.app.ui.base.adapter.FieldsItemsListAdapter
import ng.jiji.app.ui.base.adapter.OnActionListener
import ng.jiji.app.ui.base.adapter.submitList
import ng.jiji.app.ui.post_ad.FieldsManager
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.utils.texts.TemplateString

/**
 * Набор полей из ChatSuggest
 */
@AndroidEntryPoint(DialogFragment::class)
class ChatSuggestFieldsBottomDialogFragment :
    Hilt_ChatSuggestFieldsBottomDialogFragment(R.layout.dialog_bottom_quick_message_form) {

    /**
     * TAG serves as both the fragment tag and the request key of the result, so a listener must
     * register under TAG and read RESULT_SUGGEST and RESULT_VALUES.
     */
    companion object {
        const val TAG = "ChatSuggestFieldsBottomDialogFragment"
        const val ARG_SUGGEST = "ARG_SUGGEST"
        const val RESULT_SUGGEST = "RESULT_SUGGEST"
        const val RESULT_VALUES = "RESULT_VALUES"


        /**
         * Создать и показать диалог
         */
        fun show(
            fragmentManager: FragmentManager,
            suggest: ChatSuggest
        ) {
            // create:
            val fragment = ChatSuggestFieldsBottomDialogFragment()
            // attach arguments:
            fragment.arguments = Bundle().apply {
                putParcelable(ARG_SUGGEST, suggest)
            }
            // show:
            fragment.show(fragmentManager, TAG)
        }

    }

    // Binding:
    lateinit var binding: DialogBottomQuickMessageFormBinding

    // Шаблон, который должен быть создан по заполнению полей
    lateinit var suggest: ChatSuggest

    @Inject
    lateinit var fieldsManager: FieldsManager


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned here, before onViewCreated and saveClick use it.
        binding = DialogBottomQuickMessageFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // read arguments:
        this.suggest = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable(ARG_SUGGEST, ChatSuggest::class.java)
            } else {
                args.getParcelable<Parcelable>(ARG_SUGGEST) as? ChatSuggest
            }
        }!!

        binding.tvTitle.text = suggest.label

        binding.ivClose.setOnClick { dismiss() }
        binding.bSave.setOnClick { saveClick() }


        // Определяем порядок полей:
        val template = TemplateString(suggest.template)
        // Gives the argument names in the order they appear in the template; the !! below throws
        // if this is null.
        val orderedArgs = template.getOrderedArgs()

        // Works on a copy, so the removals below do not change suggest.fields itself, though the
        // Field objects are shared.
        val suggestFields: MutableMap<String, Field> = suggest.fields!!.toMutableMap()

        // map field names:
        suggestFields.entries.forEach { entry -> entry.value.name = entry.key }

        // args
        val fields = orderedArgs!!.mapNotNull { name -> suggestFields.remove(name) } + suggestFields.values
        // Fields must be set before the defaults and rows below read them.
        fieldsManager.fields = fields

        fieldsManager.fields.forEach { field ->
            val rawValue = field.defaultValue
            // Only fields with a non-null default get a starting value.
            if (rawValue != null) {
                fieldsManager.setRawValue(field, rawValue)
            }
        }


        // setup adapter:
        val adapter = FieldsItemsListAdapter(onActionListener = object : OnActionListener {
            override fun onAction(action: Action) {
                fieldsManager.onAction(action)
            }
        })

        binding.vList.adapter = adapter

        // Fields for which createFieldItem returns null get no row.
        val items = fieldsManager.fields.mapNotNull { field ->
            return@mapNotNull fieldsManager.createFieldItem(
                field = field,
                values = fieldsManager.formValues,
                errors = fieldsManager.errors
            )
        }

        binding.vList.submitList(items)
    }


    /**
     * Сохранить изменения
     */
    private fun saveClick() {
        // Only fields that fail validation produce an entry, so an empty map means the whole form
        // is valid.
        fieldsManager.errors = fieldsManager.fields.mapNotNull { field ->
            val error = fieldsManager.validateField(field, fieldsManager.formValues)
            if (error != null) {
                return@mapNotNull field.name to error
            } else {
                return@mapNotNull null
            }
        }.toMap()

        if (fieldsManager.errors.isEmpty()) {
            // valid form
            // return result:
            setFragmentResult(TAG, Bundle().apply {
                putParcelable(RESULT_SUGGEST, this@ChatSuggestFieldsBottomDialogFragment.suggest)
                putParcelable(RESULT_VALUES, fieldsManager.formValues)
            })
            dismiss()

        } else {
            // show errors:
            binding.vList.submitList(
                fieldsManager.fields.mapNotNull { field ->
                    fieldsManager.createFieldItem(
                        field = field,
                        values = fieldsManager.formValues,
                        errors = fieldsManager.errors
                    )
                }
            )

        }
    }

}
