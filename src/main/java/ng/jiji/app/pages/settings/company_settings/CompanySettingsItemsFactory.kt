/*
 * Builds the list items for a company settings form from saved values and any errors to show. Each
 * make method takes optional current values and an optional FieldError. It returns one item whose
 * name is a CompanySettingsField id, so an item can be matched back to its setting. Input items
 * also carry length limits and Validators rules. The factory holds no state, so its methods can be
 * called in any order and as often as needed.
 */
package ng.jiji.app.pages.settings.company_settings

import javax.inject.Inject

import ng.jiji.app.R
import ng.jiji.app.model.Text
import ng.jiji.app.pages.base.adapter.fields.FieldError
import ng.jiji.app.pages.base.adapter.fields.FieldItem
import ng.jiji.app.pages.base.adapter.fields.SelectValue
import ng.jiji.app.pages.base.adapter.fields.Validators
import ng.jiji.app.pages.base.adapter.fields.maxText
import ng.jiji.app.pages.base.adapter.fields.minText
import ng.jiji.app.pages.base.adapter.fields.pattern
import ng.jiji.app.pages.base.adapter.fields.required
import ng.jiji.bl_entities.fields.HoursMinutes

class CompanySettingsItemsFactory @Inject constructor() {

    /**
     * Name accepts 3 to 100 characters; the length pair and the minText/maxText rules use the same
     * bounds, so changing one needs the other changed too.
     */
    fun makeName(text: String? = null, error: FieldError? = null) = FieldItem.InputStringItem(
        name = CompanySettingsField.COMPANY_NAME.id,
        label = Text(R.string.business_name),
        false,
        text = text,
        length = 3 to 100,
        validator = Validators {
            minText(3)
            maxText(100)
        },
        error = error
    )

    fun makeWebsite(
        link: String? = null,
        status: String? = null,
        error: FieldError? = null
    ) = ModeratedStringItem(
        name = CompanySettingsField.WEBSITE_LINK.id,
        label = Text(R.string.business_details_link_to_your_website),
        status = status,
        text = link,
        validator = Validators {
            pattern(
                pattern = "https?://.+\\..+",
                errorMessage = FieldError.MessageRes(R.string.wrong_website)
            )
        },
        error = error
    )

    /**
     * The slug item takes its name and layout from SlugItem itself, so only values, limits and
     * rules are passed here.
     */
    fun makeSlug(
        slug: String? = null,
        status: String? = null,
        site: String? = null,
        error: FieldError? = null
    ) = SlugItem(
        slug = slug,
        status = status,
        site = site,
        length = 5 to 20,
        validator = Validators {
            minText(5)
            maxText(20)
            // Only letters, digits, hyphen and underscore are allowed; "my-shop_1" fits, while "my
            // shop" fails on the space even though its length of 7 is within 5 to 20.
            pattern(
                pattern = "[a-zA-Z0-9\\-_]+",
                errorMessage = FieldError.MessageRes(R.string.wrong_slug_error)
            )
        },
        error = error
    )

    fun makeDescription(text: String? = null, error: FieldError? = null) = FieldItem.InputTextAreaItem(
        name = CompanySettingsField.COMPANY_ABOUT.id,
        label = Text(R.string.business_details_about_company),
        false,
        text = text,
        length = 5 to 1000,
        validator = Validators {
            minText(5)
            maxText(1000)
        },
        error = error
    )

    fun makeWorkingHours(start: HoursMinutes?, end: HoursMinutes?): WorkingHoursItem {
        // A missing start or end falls back to a default HoursMinutes, so the item never holds
        // null times.
        return WorkingHoursItem(start ?: HoursMinutes(), end ?: HoursMinutes())
    }


    fun makeWorkingDays(days: List<Boolean>?): WorkingDaysItem {
        // Copies the given flags into a new mutable list so the item can change them without
        // touching the caller's list; null gives seven false flags, so every day starts
        // unselected.
        return WorkingDaysItem(days?.toMutableList() ?: mutableListOf(false, false, false, false, false, false, false))
    }

    /**
     * Address has no validator or length limits, so only text, status and error are set.
     */
    fun makeAddress(
        address: String? = null,
        status: String? = null,
        error: FieldError? = null
    ) = ModeratedStringItem(
        name = CompanySettingsField.COMPANY_ADDRESS.id,
        label = Text(R.string.company_address),
        text = address,
        status = status,
        error = error
    )

    /**
     * The checkbox is built with enabled = false.
     */
    fun makeShowAddress(
        show: Boolean,
        error: FieldError? = null
    ) = FieldItem.CheckBoxItem(
        name = CompanySettingsField.SHOW_ADDRESS.id,
        label = Text(R.string.show_company_address),
        checked = show,
        error = error,
        enabled = false
    )

    /**
     * The delivery fee must be filled in and is built with enabled = false.
     */
    fun makeDeliveryFee(
        price: Long? = null,
        error: FieldError? = null
    ) = FieldItem.InputPriceItem(
        name = CompanySettingsField.DELIVERY_FEE.id,
        label = Text(R.string.delivery_fee),
        false,
        price = price,
        validator = Validators { required() },
        error = error,
        enabled = false
    )

    fun makeDeliveryEstimates(
        days: Long? = null,
        error: FieldError? = null
    ) = FieldItem.InputNumberItem(
        name = CompanySettingsField.DELIVERY_ESTIMATE.id,
        label = Text(R.string.delivery_estimates),
        false,
        number = days,
        validator = Validators { required() },
        error = error
    )

    fun makeDeliveryOption(
        option: Int?,
        error: FieldError? = null
    ): FieldItem.SelectItem {
        // One choice per DeliveryOption in declaration order, with the option's id and its string
        // resource as title.
        val options = DeliveryOption.values().map {
            SelectValue(
                id = it.id,
                title = Text(it.nameRes),
                false,
                false
            )
        }
        return FieldItem.SelectItem(
            name = CompanySettingsField.DELIVERY_OPTION.id,
            label = Text(R.string.offer_own_delivery),
            false,
            value = options.firstOrNull { it.id == option },
            values = options,
            error = error
        )
    }

}
