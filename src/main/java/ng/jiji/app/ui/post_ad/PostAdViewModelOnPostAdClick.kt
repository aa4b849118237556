/*
 * Checks the post-ad form when posting is requested, then either posts or shows errors. Errors
 * come from decline reasons on an unchanged category, per-field validators, optional inputs
 * triggered by a single-select value, and edited phone numbers. Photos without a server id also
 * block posting. On failure, errors are stored by field name and the first one becomes the scroll
 * target.
 */
package ng.jiji.app.ui.post_ad

import ng.jiji.app.R
import ng.jiji.app.api.model.response.AdvertFormFieldsResponse
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.adapter.fields.FieldError
import ng.jiji.app.pages.base.adapter.fields.FormValues
import ng.jiji.app.pages.base.adapter.fields.Validators
import ng.jiji.app.pages.base.adapter.fields.Value
import ng.jiji.app.pages.base.adapter.fields.pattern
import ng.jiji.app.pages.base.adapter.fields.required

internal suspend fun PostAdViewModel.onPostAdClick(
    form: AdvertFormFieldsResponse,
    saveAndPostAdLater: Boolean,
    listingData: AdvertFormFieldsResponse.ListingData?,
    values: FormValues
) {
    // Required phone matching the configured phone pattern
    fun phoneValidator() = Validators<String> {
        required()
        pattern(configProvider.prefs.phoneRegex, FieldError.MessageRes(R.string.wrong_phone_number))
    }

    // Decline reasons for the category apply only while the chosen category still equals the
    // advert's category, and they are joined into one message.
    val declineCategoryErrors = declineReasons["category_id"]
        ?.takeIf { category?.id == postAdvert?.categoryId }
        ?.joinToString(", ")
        ?.let { message ->
            listOf("category_id" to FieldError.Message(message))
        } ?: emptyList()

    val validationErrors = form.formFields
        .mapNotNull { field ->
            validateField(field, values)?.let { error ->
                field.name to error
            }
        }

    val optionalInputErrors = form.formFields
        .filter { it.inputType == "single_select" }
        .mapNotNull { field ->
            val optionalInput = field.optionalInput ?: return@mapNotNull null
            val selectedValue = (values.get(field.name) as? Value.Sel)?.value ?: return@mapNotNull null
            // The optional input is validated only when the selected option's id equals its
            // trigger value.
            if (selectedValue.id != optionalInput.triggerValue) return@mapNotNull null
            val fieldName = fieldsManager
                .createOptionalInput(field, values)
                ?.let { optional ->
                    val value = values.getString(optional.name)
                    optional.validator
                        ?.validate(value)
                        ?.let { optional.name to it }
                }
            fieldName
        }

    // Phones are validated only when edited, so unchanged numbers pass.
    val phoneErrors1 = if (phoneFieldData1.isChanged) {
        phoneValidator().validate(phoneFieldData1.value)
            ?.let { listOf("user_phone" to it) }
    } else null
    val phoneErrors2 = phoneFieldData2?.takeIf { it.isChanged }
        ?.let {
            phoneValidator().validate(phoneFieldData2?.value)
                ?.let { listOf("user_phone_2" to it) }
        }


    // An id of 0 marks a photo that has not finished uploading.
    val photoErrors = photos.filter { it.id == 0L }

    val fieldErrors = declineCategoryErrors + validationErrors + optionalInputErrors +
            (phoneErrors1 ?: emptyList()) + (phoneErrors2 ?: emptyList())

    // Because of && short-circuiting, checkPhones runs only when there are no field errors and no
    // pending photos.
    if ((fieldErrors.isEmpty() && photoErrors.isEmpty() && checkPhones())) {
        postAdvert(saveAndPostAdLater, listingData)

        showLoading(BaseViewModel.Loading.NONE)
        return
    }

    // toMap keeps the last error for a repeated field name, while the scroll target is the first
    // error in list order.
    fieldsManager.errors = fieldErrors.toMap()
    fieldNameToScroll = fieldErrors.firstOrNull()?.first

    if (photoErrors.isNotEmpty()) {
        event(BaseViewModel.ShowMessageRes(R.string.wait_for_upload))
    }

    showItems()
    showLoading(BaseViewModel.Loading.NONE)
}
