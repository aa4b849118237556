/*
 * Loads the post-ad form for a category. Guides and form fields are requested concurrently, and
 * both finish before the response is used. On success it stores the form and the decline reasons.
 * It then collects default values from the edited advert's attributes, delivery options, region,
 * price, texts and phones, plus server-set or checked values for a new advert. The defaults are
 * applied at the end, and a failed fields request returns early with nothing applied.
 */
package ng.jiji.app.ui.post_ad

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import ng.jiji.app.api.model.response.EditAdvertFormValuesResponse
import ng.jiji.app.api.model.response.ProfileBusinessDetailsDeliveriesResponse
import ng.jiji.app.model.Text
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.adapter.fields.SelectValue
import ng.jiji.app.pages.base.adapter.fields.Value

internal suspend fun PostAdViewModel.loadFields(
    categoryId: Int,
    title: String,
    declineReasons: Set<String>,
    advert: EditAdvertFormValuesResponse.PostAdvert?,
) {
    // This holds the awaited fields result, not a Deferred: the block's value is the last await,
    // and the guides result only fills its cache.
    val deferred = coroutineScope {
        val guidesDeferred = async { postAdGuidesDeferred(categoryId) }
        val fieldsDeferred = async { formFieldsResponseDeferred(categoryId, title) }
        guidesDeferred.await()
        fieldsDeferred.await()
    }

    // Loading is cleared before the error check, so it is also cleared when the function returns
    // early.
    showLoading(BaseViewModel.Loading.NONE)
    val response = deferred.handleErrors()?.result ?: return

    setForm(response)

    if (declineReasons.isNotEmpty()) {
        declinedDependantFields = declineReasons.toSet()
    }

    val defaults = mutableMapOf<String, Value>()

    advert?.let {
        val formFields = form?.formFields
        val attributes = it.attributes
        if (formFields != null && attributes != null) {
            defaults.putAll(parseAdvertValues(attributes, formFields))
        }

        if (it.delivery != null && form?.deliveryFields != null) {
            val deliveryField =
                form?.deliveryFields!!
                    .firstOrNull { field -> field.inputType == "delivery" }

            // Only the options whose id appears in the advert's delivery list are kept, with the
            // nested value's id used when the option id is null; each kept option is copied into a
            // delivery option object.
            if (deliveryField?.deliveryValues != null) {
                defaults[deliveryField.name] =
                    Value.DeliveryOptions(
                        deliveryField.name,
                        deliveryField
                            .deliveryValues!!
                            .filter { option -> it.delivery!!.contains(option.id ?: option.value.id!!) }
                            .map { item ->
                                ProfileBusinessDetailsDeliveriesResponse.DeliveryOption(
                                    item.id ?: item.value.id!!,
                                    item.value.name,
                                    item.value.regionName,
                                    item.value.estimationDays,
                                    item.value.fee,
                                )
                            },
                    )
            }
        }

        // Non-positive region ids count as unset, so a regionId of 0 adds no default; price below
        // follows the same rule.
        val regionId =
            it.regionId.takeIf { value -> value != null && value > 0 }
        if (regionId != null) {
            defaults["region_id"] = Value.Num("region_id", regionId)
        }

        val price =
            it.price.takeIf { value -> value != null && value > 0 }
        if (price != null) {
            defaults["price"] = Value.Num("price", price)
        }

        val priceType = it.priceType
        if (priceType != null) {
            defaults["price_type"] = Value.Num("price_type", priceType)
        }

        val advertTitle = it.title
        if (advertTitle != null) {
            defaults["title"] = Value.Str("title", advertTitle)
        }

        val description = it.description
        if (description != null) {
            defaults["description"] = Value.Str("description", description)
        }

        val video = it.video
        if (video != null) {
            defaults["video"] = Value.Str("video", video)
        }

        // A missing limit counts as 0, so the second phone slot is set only when more than one
        // number is allowed. The first slot is always set, with an empty number if the advert has
        // none.
        val maxPhoneNumbers = response.maxPhoneNumbers ?: 0

        val userPhones = it.userPhones
        val firstPhone = userPhones?.getOrNull(0)
        this.phoneFieldData1 = PostAdViewModel.PhoneFieldData(firstPhone?.phone ?: "", firstPhone)

        if (maxPhoneNumbers > 1) {
            val userPhones = it.userPhones
            val secondPhone = userPhones?.getOrNull(1)
            this.phoneFieldData2 = PostAdViewModel.PhoneFieldData(secondPhone?.phone ?: "", secondPhone)
        }
    }

    if (newAdvert) {
        // For a new advert, the title already in the form values overrides any title taken from
        // the advert.
        formValues.get("title")?.let { value -> defaults["title"] = value }

        form
            ?.formFields
            ?.forEach { field ->
                val fieldValue = field.value?.value
                // A field is marked auto-filled only if this pass fills it, so any earlier mark is
                // dropped first.
                autoFilledFieldNames.remove(field.name)

                if (fieldValue == null) {
                    // A checked possible value is only a fallback: it never replaces a default
                    // already taken from the advert, whereas a server-provided field value always
                    // overwrites.
                    if (!defaults.containsKey(field.name)) {
                        field.possibleValues
                            ?.firstOrNull { value -> value.checked == true }
                            ?.let { value ->
                                autoFilledFieldNames.add(field.name)
                                defaults[field.name] = Value.Sel(
                                    field.name,
                                    SelectValue(value.id, Text(value.value)),
                                )
                            }
                    }
                } else {
                    defaults[field.name] =
                        Value.Sel(field.name, SelectValue(fieldValue.id, Text(fieldValue.value)))
                    autoFilledFieldNames.add(field.name)
                }
            }
    }

    // Form values are applied on the main dispatcher, once every default has been collected.
    withContext(Dispatchers.Main) {
        applyFormValues(defaults)
    }
}
