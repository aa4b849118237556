/*
 * Builds the ordered list of items for the advert posting and editing form, then publishes it as
 * the screen title, clear flag and items in `_uiState`. It draws on the arguments and on
 * view-model state such as `formValues`, `photos`, phone data, decline reasons and
 * `expandableSubListState`. The list is built in a fixed order: category and photos, then the form
 * fields with their optional and dynamic inputs, price merging and grouping of auto-filled fields.
 * After that come the editing-only group of locked fields, the CV checkbox or title move, delivery
 * fields, name and phone inputs, the package picker and the post button. Along the way it sets
 * `itemToScroll` and may store a default `premiumService`. When `advert` is null, nothing is built
 * or published.
 */
package ng.jiji.app.ui.post_ad

import kotlinx.coroutines.flow.update
import ng.jiji.app.R
import ng.jiji.app.api.model.Field
import ng.jiji.app.api.model.response.AdvertFormFieldsResponse
import ng.jiji.app.api.model.response.CategoriesResponse
import ng.jiji.app.api.model.response.EditAdvertFormValuesResponse
import ng.jiji.app.model.Text
import ng.jiji.app.pages.base.adapter.fields.FieldError
import ng.jiji.app.pages.base.adapter.fields.FieldItem
import ng.jiji.app.pages.base.adapter.fields.Validators
import ng.jiji.app.pages.base.adapter.fields.Value
import ng.jiji.app.pages.base.adapter.fields.pattern
import ng.jiji.app.pages.base.adapter.fields.required
import ng.jiji.app.ui.base.adapter.Item
import ng.jiji.app.ui.base.adapter.SplitterItem

/**
 * `scrollFrom` names the field whose item becomes `itemToScroll`. `declined` and `autofilled` are
 * sets of field names. `dynamicItems` maps a pair of parent field name and selected option id to
 * the extra fields shown for that choice. The `premiumService` argument is the caller's current
 * selection, distinct from the view-model property of the same name.
 */
internal suspend fun PostAdViewModel.showItems(
    advert: EditAdvertFormValuesResponse.PostAdvert?,
    category: CategoriesResponse.Category?,
    errors: Map<String, FieldError>,
    guidesAvailability: Boolean?,
    form: AdvertFormFieldsResponse?,
    premiumService: AdFormItem.PremiumService?,
    applyJobId: Long?,
    scrollFrom: String?,
    declined: Set<String>,
    autofilled: Set<String>,
    dynamicItems: Map<Pair<String, Int?>, List<Field>>,
) {
    val items = mutableListOf<Item>()

    // add category field
    if (advert != null) {
        // The category counts as declined only when all three hold: a corrected id is known, the
        // shown category is still the advert's stored one, and decline reasons include
        // `category_id`. Once the user picks another category, the decline hint goes away.
        val hasDeclinedCategory = correctCategoryId != null
                && category?.id == advert.categoryId
                && declineReasons.containsKey("category_id")

        items += SplitterItem("category_id", endOfBlock = false)

        // Without category parameters, a new advert may change its top category and an existing
        // one may not.
        val canChangeCategory = categoryParams?.allowChangeTop ?: newAdvert
        val readOnly = categoryParams?.readOnly ?: !newAdvert

        items += FieldItem.CategoryItem(
            name = "category_id",
            label = Text(R.string.category),
            required = true,
            enabled = true,
            category = category?.let { categoryProvider.getCategory(it.id) },
            error = if (hasDeclinedCategory) FieldError.Message("") else errors["category_id"],
            fixedTopCategoryId = limitTopCategoryId,
            allowChangeTopCategory = canChangeCategory,
            advertId = advertId,
        ).also { if (scrollFrom == "category_id") itemToScroll = it }

        // The decline reason lines are joined with newlines into one message. The error on the
        // category item above is an empty message, so the field is flagged without repeating this
        // text.
        if (hasDeclinedCategory) {
            val declineReason = declineReasons["category_id"]?.joinToString("\n")
            items += AdFormItem.CorrectCategoryId(
                correctCategoryId = correctCategoryId!!,
                declineMessage = declineReason
            )
        } else if (guidesAvailability == true) {
            items += AdFormItem.Guides
        }

        // photos of the advert, with the tile that adds more
        items += SplitterItem("images")
        // Each photo without a URL falls back to its path. Progress shows only for photos whose id
        // is 0 and that have no errors. The add tile is always appended after the last photo.
        items += AdFormItem.Images(
            name = "images",
            label = Text(R.string.photos),
            footnotes = null,
            imageItems = photos.map {
                AdFormItem.Images.Image(
                    id = it.id,
                    url = it.url.ifEmpty { it.path },
                    isMain = it.isMain,
                    isScreenshot = it.isScreenshot,
                    progress = it.progress,
                    showError = it.errors.isNotEmpty(),
                    showProgress = it.id == 0L && it.errors.isEmpty()
                )
            } + AdFormItem.Images.ImageAdd,
            showAllImages = showAllImages,
            error = errors["images"]
        )

        if (form != null) {
            val groupedItems = mutableSetOf<Item>()
            val fields = mutableListOf<Item>()
            for (field in form.formFields) {
                // A field named in `declined` is built with the attention flag, and any dynamic
                // fields it spawns inherit the same flag.
                val isNeedAttention = declined.contains(field.name)
                val item = createFieldItem(
                    field = field,
                    form = formValues,
                    errors = errors,
                    isNeedAttention = isNeedAttention
                )
                // `createFieldItem` may return null. Such a field adds nothing and cannot become
                // the scroll target.
                if (item == null) {
                    // nothing to add for this field
                } else {
                    if (field.name == scrollFrom)
                        itemToScroll = item
                    // Auto-filled items stay in `fields` for now. They are only pulled out later,
                    // if the collapsed group is used.
                    if (item is FieldItem && item.name in autofilled) {
                        groupedItems.add(item)
                    }

                    fields += when (item) {
                        is FieldItem.SelectItem -> {
                            // The optional input is added only while the selected option's id
                            // equals the field's `triggerValue`. With nothing selected, the id is
                            // null and is compared as such.
                            listOfNotNull(item) + listOfNotNull(field.optionalInput?.let { addition ->
                                val selectedId = (formValues.get(item.name) as? Value.Sel)?.value?.id
                                if (addition.triggerValue == selectedId)
                                    fieldsManager.createOptionalInput(field, formValues)?.also { optionalItem ->
                                        if (optionalItem.name == scrollFrom)
                                            itemToScroll = optionalItem
                                    }
                                else null
                            }) + if (field.inputType == "single_select_extend") {
                                // additional fields according to the selected value
                                dynamicItems[item.name to item.value?.id]
                                    ?.flatMap { extendedField ->
                                        listOfNotNull(
                                            createFieldItem(
                                                extendedField,
                                                formValues,
                                                errors,
                                                isNeedAttention = declined.contains(field.name)
                                            )
                                        )
                                    }.orEmpty()
                            } else {
                                // For `single_select_extend`, the dynamic fields are looked up by
                                // the pair of item name and selected id. For example, name "make"
                                // with id 7 uses key ("make", 7), and with no selection it uses
                                // ("make", null).
                                emptyList()
                            }
                        }

                        is AdFormItem.MultiGroup -> {
                            // Multi-groups are added as they are, with no optional or dynamic
                            // inputs.
                            listOf(item)
                        }

                        else -> {
                            // A checked `input_extend` checkbox pulls its dynamic fields from key
                            // (name, 1). An unchecked one shows only itself.
                            if (field.inputType == "input_extend" && item is FieldItem.CheckBoxItem && item.checked) {
                                listOf(item) + dynamicItems[item.name to 1]
                                    ?.flatMap { extendedField ->
                                        listOfNotNull(
                                            createFieldItem(
                                                extendedField,
                                                formValues,
                                                errors,
                                                isNeedAttention = declined.contains(item.name)
                                            )
                                        ).also {
                                            // The checkbox itself joins the auto-fill group when
                                            // any of its dynamic fields is auto-filled. The
                                            // dynamic items are never grouped on their own.
                                            if (extendedField.name in autofilled) groupedItems.add(item)
                                        }
                                    }.orEmpty()
                            } else {
                                listOf(item)
                            }
                        }
                    }
                }
            }

            // The copy is the list that gets reordered, trimmed and grouped below.
            val autoFillItems = fields.toMutableList()

            // search for a price field to add a price line if it is present in the form
            val priceField: Item? = autoFillItems.find { it is AdFormItem.Price }
            // All price-related items are folded into the first `Price` item. A recommendation
            // replaces the old one only when `priceRecommendation` is set, and a null
            // recommendation type clears it.
            if (priceField != null) {
                // set price recommendation text from API
                priceRecommendation?.let {
                    (priceField as AdFormItem.Price).priceRecommendation = it.recommendationType?.let { recommendationType ->
                        AdFormItem.PriceRecommendation(
                            type = recommendationType,
                            text = Text(it.priceRecommendation)
                        )
                    }
                }

                // move price type to price field
                autoFillItems.filterIsInstance(AdFormItem.PriceType::class.java)
                    .forEach {
                        // Each price type is attached to the price item and never grouped. It
                        // stays as a separate row only while `isPriceVisible()` is true.
                        groupedItems.remove(it)
                        if (!it.isPriceVisible())
                            autoFillItems.remove(it)
                        (priceField as AdFormItem.Price).priceType = it
                    }
                // move price period to price field
                autoFillItems.filterIsInstance(AdFormItem.PricePeriod::class.java)
                    .forEach {
                        // Price periods are always removed from the list and shown only through
                        // the price item.
                        groupedItems.remove(it)
                        autoFillItems.remove(it)
                        (priceField as AdFormItem.Price).pricePeriod = it
                    }

                // The splitter is inserted at the price item's index, which pushes the price item
                // one slot down.
                autoFillItems.add(autoFillItems.indexOf(priceField), SplitterItem("price"))
            } else {
                // remove price type and price period, if there is no price field
                autoFillItems.removeAll { it is AdFormItem.PriceType || it is AdFormItem.PricePeriod }
                groupedItems.removeAll { it is AdFormItem.PriceType || it is AdFormItem.PricePeriod }
            }

            // remove disabled fields from auto-filled group
            groupedItems.removeAll {
                // Disabled fields stay in place here. For existing adverts, they are collected
                // into the locked-fields group further down.
                if (it is FieldItem)
                    !it.enabled
                else false
            }

            // collapse fields that were filled in automatically
            if (groupedAutoFillItemsActive && groupedItems.isNotEmpty()) {
                autoFillItems.removeAll(groupedItems)
                // Required selects and multi-selects that have no options are kept out of the
                // collapsed group.
                val unresolvableProblems = groupedItems
                    .filterIsInstance(FieldItem::class.java)
                    .filter {
                        (it is FieldItem.SelectItem && it.required && it.values.isEmpty())
                                || (it is FieldItem.MultiSelectItem && it.required && it.allValues.isEmpty())
                    }
                groupedItems.removeAll(unresolvableProblems.toSet())
                if (groupedItems.isNotEmpty()) {
                    // If the price item was itself auto-filled, it was just removed, so `indexOf`
                    // gives -1 and the group goes at the end. Otherwise, with the price splitter
                    // at 4 and the price at 5, the new splitter takes slot 4 and the group takes
                    // slot 5.
                    val priceFieldPos = autoFillItems.indexOf(priceField).takeIf { it >= 0 }?.minus(1) ?: autoFillItems.size
                    // With a price field, priceFieldPos is the slot of the "price" splitter, so the
                    // new splitter lands just above it. Otherwise it goes at the end.
                    autoFillItems.add(priceFieldPos, SplitterItem("auto_fill_grouped_items"))
                    // Expansion state is kept under the "autoFill" key and defaults to collapsed.
                    // The button text shows the count of grouped fields, for example "3".
                    val expandAutoFillItems = expandableSubListState["autoFill"] ?: false
                    // The group lands right after the new splitter, before the price splitter and
                    // price item when present.
                    autoFillItems.add(
                        priceFieldPos + 1,
                        AdFormItem.SubExpandableListAdFormsItem(
                            title = Text(R.string.we_ve_automatically_filled_in_some_fields_for_you),
                            btnText = Text(
                                if (expandAutoFillItems) R.string.hide_n_fields else R.string.show_n_fields,
                                mutableListOf(groupedItems.size.toString())
                            ),
                            items = groupedItems.toMutableList(),
                            expanded = expandAutoFillItems,
                            subListType = "autoFill"
                        )
                    )
                }
            } else if (groupedItems.isNotEmpty()) {
                // When not collapsing, one hint is placed just above the first auto-filled item
                // still in the list.
                groupedItems.firstOrNull { it in autoFillItems }
                    ?.let {
                        autoFillItems.add(autoFillItems.indexOf(it), AdFormItem.AutoFillHint)
                    }
            }

            items += autoFillItems
        } else {
            // form fields are unknown, show the most basic ones
            items += FieldItem.InputStringItem(
                name = "title",
                label = Text(R.string.title),
                enabled = true,
                text = formValues.getString("title"),
                validator = Validators { required() },
                required = false
            )

            items += FieldItem.InputTextAreaItem(
                name = "description",
                label = Text(R.string.description),
                enabled = true,
                text = formValues.getString("description"),
                validator = Validators { required() },
                required = false
            )

            // A region is shown only when `formValues` holds an int `region_id` and the provider
            // returns a region for it.
            items += FieldItem.RegionItem(
                name = "region_id",
                label = Text(R.string.location),
                enabled = true,
                region = formValues.getInt("region_id")?.let { regionsProvider.getRegion(it) },
                required = false
            )
        }

        // Only top-level disabled items are found here, so fields nested in the auto-fill group
        // stay there. When editing, these items move into a collapsible group at the end. For new
        // adverts, they stay inline.
        val disabledItems = items.filter { it is FieldItem && !it.enabled }
        if (disabledItems.isNotEmpty() && !newAdvert) {
            items.removeAll(disabledItems)
            items.add(SplitterItem("auto_fill_grouped_items"))
            // The group's open state is read from the "editDisable" key and defaults to collapsed.
            val editDisable = expandableSubListState["editDisable"] ?: false
            items.add(
                AdFormItem.SubExpandableListAdFormsItem(
                    title = Text(R.string.you_cant_edit_specific_fields),
                    btnText = Text(
                        if (editDisable) R.string.hide_cant_edit else R.string.show_cant_edit,
                        mutableListOf(disabledItems.size.toString())
                    ),
                    items = disabledItems.toMutableList(),
                    expanded = editDisable,
                    subListType = "editDisable"
                )
            )
        }

        // A parent id of 110 adds the public CV checkbox and skips the title move.
        if (category?.parentId == 110) {
            items += FieldItem.CheckBoxItem(
                name = "is_public_cv",
                label = Text(R.string.is_public_cv),
                checked = isPublicCV,
                enabled = true
            )
        } else if (newAdvert) {
            // postings that are not CVs - move Title field just before the category
            val titleItem = items.find { it is FieldItem.InputStringItem && it.name == "title" }
                    ?.apply {
                        (this as? FieldItem.InputStringItem)?.enabled = true
                    }
                ?: FieldItem.InputStringItem(
                    name = "title",
                    label = Text(R.string.title),
                    enabled = true,
                    text = formValues.getString("title"),
                    validator = Validators { required() },
                    required = true
                )
            items.remove(titleItem)
            // The title is moved to just before the category item. If there is no category item,
            // `indexOfFirst` gives -1, which is coerced to 0, so the title goes first. An existing
            // top-level title is reused and re-enabled. Otherwise a new required one is created.
            items.add(items.indexOfFirst { it is FieldItem.CategoryItem }.coerceAtLeast(0), titleItem)
        }

        // add account data
        val profile = profileManager.profile

        val lastItem = items.lastOrNull()
        // Delivery fields go through `fieldsManager` directly, with no attention flag or scroll
        // handling. Null results are skipped.
        form?.deliveryFields?.takeIf { it.isNotEmpty() }
            ?.also {
                items += SplitterItem("delivery")
                items += it.mapNotNull { field ->
                    fieldsManager.createFieldItem(
                        field = field,
                        values = formValues,
                        errors = errors
                    )
                }
            }

        val fullNameEmpty = profile?.fullName.isNullOrBlank()
        val phoneError1 = errors["user_phone"]
        val phoneError2 = errors["user_phone_2"]
        val phoneLine1Required = when {
            phoneFieldData1.userPhone?.confirmed == false -> true
            phoneFieldData1.userPhone != null || category == null -> phoneError1 != null
            else -> true
        }
        val phoneLine2Required = phoneFieldData2?.userPhone?.confirmed != true || phoneError2 != null

        items += SplitterItem("user_name")

        items += FieldItem.InputStringItem(
            name = "user_name",
            label = Text(R.string.name),
            enabled = true,
            text = profile?.fullName,
            capSentences = true,
            required = fullNameEmpty
        )

        // phone line 1
        items += FieldItem.InputStringItem(
            name = "user_phone",
            label = when (phoneFieldData2) {
                // The numbered "1" label appears only when a second phone line exists.
                null -> Text(R.string.phone_number_digits_only)
                else -> Text(R.string.phone_number_n, listOf("1"))
            },
            enabled = true,
            text = phoneFieldData1.value?.takeIf { it.isNotEmpty() } ?: profile?.phone,
            capSentences = false,
            error = phoneError1,
            required = phoneLine1Required,
            validator = Validators {
                // The pattern check comes before the required check, and its regex comes from
                // `configProvider` prefs.
                val phoneRegex = configProvider.prefs.phoneRegex
                pattern(phoneRegex, FieldError.MessageRes(R.string.wrong_phone_number))
                required()
            },
        )

        // phone line 2, if activated
        val showSecondLinePhone =  phoneFieldData2 != null
        if (showSecondLinePhone) {
            items += FieldItem.InputStringItem(
                name = "user_phone_2",
                label = Text(R.string.phone_number_n, listOf("2")),
                enabled = true,
                text = phoneFieldData2?.value ?: "",
                capSentences = false,
                error = phoneError2,
                required = phoneLine2Required,
                validator = Validators {
                    val phoneRegex = configProvider.prefs.phoneRegex
                    pattern(phoneRegex, FieldError.MessageRes(R.string.wrong_phone_number))
                    required()
                },
            )
        }

        // This is true when no package is free, uses top or is a free post, and also when the list
        // is empty. It is null when the form or its packages are missing, which the post button
        // treats as false.
        val hasFreePost = form?.packages?.none {
            it.mainType == "post_free" || it.mainType == "use_top" || it.type == "free_post"
        }

        val freePostAd = freePostAd(premiumService)

        // package list
        form?.packages?.takeIf { it.isNotEmpty() }?.let { packages ->
            items += SplitterItem("paid_package")

            // A package without `id` falls back to `packageId`, which must then be non-null. A
            // package is free when it cannot be bought or its main type is "post_free".
            val list = packages.map {
                AdFormItem.PremiumService(
                    id = it.id ?: it.packageId!!,
                    mainType = it.mainType,
                    type = it.type,
                    title = it.title,
                    titleShort = it.titleShort,
                    price = it.price,
                    priceText = it.priceText,
                    priceForItemText = it.priceForItemText,
                    amountText = it.amountText,
                    recommended = it.isRecommended,
                    recommendationText = it.recommendationText,
                    saleTitle = it.packageSaleTitle,
                    saleText = it.packageSaleText,
                    advantageText = it.boostersAdvantage,
                    durationText = it.amountText,
                    free = it.canBuy == false || it.mainType == "post_free",
                    useTop = it.mainType == "use_top",
                    paymentUrl = it.paymentUrl,
                    successUrl = it.successUrl,
                    isSelectedByDefault = it.isSelected
                )
            }

            // The current selection is kept if its id is still among the packages. Otherwise, the
            // first default-selected package is chosen and also stored in `this.premiumService`.
            // If there is neither, nothing is selected. For example, if the selected id 12 is no
            // longer offered and package 5 is the default, package 5 becomes the selection.
            val selectedId = premiumService?.id
                ?.takeIf { selectedId -> list.any { it.id == selectedId } }
                ?: list.find { it.isSelectedByDefault }
                    ?.also { this.premiumService = it }
                    ?.id

            // The balance option counts as on whenever `checkedUseBalance` is non-null.
            val useBalance = checkedUseBalance != null
            val title = form.titleDescription?.let { Text(it) } ?: Text(R.string.promote_your_ad)

            // For a free post, `useBalance` is passed as null.
            items += AdFormItem.PremiumServices(
                label = title,
                smallDescription = form.titleDescriptionSmall?.let { Text(it) },
                packageGroups = groupPackages(list, selected = selectedId),
                selectedPackageId = selectedId,
                currencySymbol = configProvider.prefs.currencySymbol,
                balanceValue = form.currentBalance,
                useBalance = if (!freePostAd) useBalance else null,
            )
        }

        // Free posts get wording based on three things: whether this is a job application, whether
        // the parent id is 110, and whether the advert is new. Paid posts show the price to pay.
        val btnText = when (freePostAd) {
            true -> if (applyJobId != null) {
                if (newAdvert) Text(R.string.create_cv_and_apply) else Text(R.string.edit_cv_and_apply)
            } else {
                if (category?.parentId == 110) {
                    if (newAdvert) Text(R.string.create_cv) else Text(R.string.edit_cv)
                } else {
                    if (newAdvert) Text(R.string.post_ad) else Text(R.string.edit_ad)
                }
            }

            else -> {
                // The balance is subtracted from the package price, with a floor of 0. For
                // example, a price of 1500 with a balance of 2000 gives 0.
                val price = maxOf(
                    (premiumService?.price ?: 0L) - (checkedUseBalance?.value?.toLong() ?: 0L),
                    0L
                )

                val priceText = if (price >= 0) {
                    "${configProvider.prefs.currencySymbol} ${formatPrice(price)}"
                } else ""

                if (newAdvert) {
                    Text(R.string.button_buy_and_post_ad_format, mutableListOf(priceText))
                } else {
                    Text(R.string.button_buy_and_edit_ad_format, mutableListOf(priceText))
                }
            }
        }

        // add split line and button
        items += SplitterItem("PostButton")

        // The rules are shown only for new adverts whose form is known.
        items += AdFormItem.PostButton(
            label = btnText,
            showRules = newAdvert && form != null,
            enabled = true,
            saveAndPostLaterVisible = hasFreePost ?: false
        )

        // The title, clear flag and items are replaced in one `update`. Clearing is offered only
        // for a new advert with a known form and at least one entered value.
        _uiState.update {
            it.copy(
                title = if (applyJobId != null) {
                    if (newAdvert) Text(R.string.create_new_cv)
                    else Text(R.string.edit_cv)
                } else {
                    if (newAdvert) Text(R.string.post_new_ad)
                    else Text(R.string.edit_your_ad)
                },
                isClearVisible = newAdvert && form != null && formValues.values.isNotEmpty(),
                items = items
            )
        }
    }
}
