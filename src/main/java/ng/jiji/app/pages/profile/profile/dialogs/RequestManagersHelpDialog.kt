/*
 * Shows a bottom dialog that asks for a phone number and hands it to the caller. The phone field
 * is prefilled from the current profile and marked required, and its validity drives whether the
 * submit button is enabled. The submit button sends the field value through
 * Listener.onRequestSubmit and then closes the dialog. The close icon only dismisses it. The
 * validity callbacks write to submitRequest, which is assigned only after the input listener is
 * registered, so they must not fire before that assignment.
 */
package ng.jiji.app.pages.profile.profile.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import ng.jiji.app.R
import ng.jiji.app.fields.CustomAttributesProvider
import ng.jiji.app.fields.fields.InputStringField
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.views.dialogs.BottomDialog
import ng.jiji.app.views.edittext.FocusChangingAction
import ng.jiji.app.views.fields.IFieldView
import ng.jiji.app.views.fields.inputs.PhoneInputView
import ng.jiji.bl_entities.fields.ValidatorNew

class RequestManagersHelpDialog(
    context: Context,
    body: View,
    private val listener: Listener,
) : BottomDialog(context, body) {

    interface Listener {
        fun onRequestSubmit(phone: String)
    }

    /**
     * Inflates the dialog layout with no parent, so BottomDialog gets a detached view as its body.
     */
    constructor(context: Context, listener: Listener) : this(
        context, LayoutInflater.from(context).inflate(R.layout.dialog_request_manager_call, null, false),
        listener,
    )

    private lateinit var phoneField: InputStringField<PhoneInputView>
    private lateinit var submitRequest: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        phoneField = InputStringField(
            CustomAttributesProvider.createPhoneAttribute(
                "phone",
                context.getString(R.string.your_phone_number_digits_only),
                context.getString(R.string.your_phone_number_digits_only),
                listOf(ValidatorNew.Required(context.getString(R.string.field_required)))
            )
        )
        // Uses an empty string when there is no profile or no stored phone. The Required validator
        // then reports the field as invalid.
        phoneField.value = ProfileManager.instance.profile?.phone ?: ""
        phoneField.attachView(findViewById<PhoneInputView>(R.id.vPhone))
        phoneField.setInputListener(object : InputStringField.IInputFieldValueChangedListener {
            override fun onCompletedInput(
                field: InputStringField<*>,
                value: String?,
                isValid: Boolean,
                action: FocusChangingAction
            ) {
                // Both callbacks mirror the latest validity onto the button, so it is clickable
                // only while the entered number passes validation.
                submitRequest.isEnabled = isValid
            }

            override fun onFieldValueChanged(field: InputStringField<*>, value: String?, isValid: Boolean) {
                submitRequest.isEnabled = isValid
            }
        })
        submitRequest = findViewById<View>(R.id.bRequest)
        submitRequest.setOnClickListener {
            // Sends the current field value at click time, then dismisses. The enabled check above
            // is the only gate on what reaches the listener.
            listener.onRequestSubmit(phoneField.value)
            dismiss()
        }
        // Sets the starting state from the prefilled value, since the listeners cover only later
        // input. For example, an empty prefill leaves the button disabled.
        submitRequest.isEnabled = phoneField.isValid
        findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
    }
}
