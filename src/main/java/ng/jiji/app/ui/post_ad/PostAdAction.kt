/*
 * Declares the events the post-ad form can raise, nested under one interface that extends Action.
 * Most events carry the form item they came from, plus whatever values are needed to act on them.
 * The events cover repeatable field groups, delivery options, photos, pricing, balance and premium
 * services, terms and guides, and submission. Events with no data are singleton objects, and the
 * rest are data classes compared by value.
 */
package ng.jiji.app.ui.post_ad

import ng.jiji.app.api.model.response.AdvertFormFieldsResponse
import ng.jiji.app.api.model.response.ProfileBusinessDetailsDeliveriesResponse
import ng.jiji.app.pages.base.adapter.fields.FormValues
import ng.jiji.app.pages.base.adapter.fields.SelectValue
import ng.jiji.app.ui.base.adapter.Action

interface PostAdAction : Action {
    data class AddGroupClicked(
        val item: AdFormItem.MultiGroup
    ) : PostAdAction

    /**
     * The index locates one entry within the repeatable group; GroupFieldEdited and
     * GroupFieldRemoveClicked refer to entries by group name and index.
     */
    data class EditGroupClicked(
        val item: AdFormItem.MultiGroup,
        val index: Int
    ) : PostAdAction

    data class GroupFieldAdded(
        val groupName: String,
        val itemValues: FormValues
    ) : PostAdAction

    data class DeliveryOptionClicked(
        val item: AdFormItem.DeliveryOptions,
        val delivery: ProfileBusinessDetailsDeliveriesResponse.DeliveryOption
    ) : PostAdAction

    data class SelectDeliveryOptionsClicked(
        val item: AdFormItem.DeliveryOptions,
    ) : PostAdAction

    data class OnBulkPriceClick(
        val item: AdFormItem.BulkPrice,
    ) : PostAdAction

    data class GroupFieldEdited(
        val groupName: String,
        val index: Int,
        val itemValues: FormValues
    ) : PostAdAction

    data class GroupFieldRemoveClicked(
        val groupName: String,
        val index: Int
    ) : PostAdAction

    /**
     * Unlike its siblings, this is a plain class, so two instances with the same flag are not
     * equal.
     */
    class PostAdClicked(
        val saveAndPostAdLater: Boolean,
    ) : PostAdAction

    object GuidesButtonClicked : PostAdAction

    data class OnTermsAndConditionsClick(val link: String?) : PostAdAction

    object OnImageAddClick : PostAdAction
    data class OnShowAllImagesClick(val showAll: Boolean) : PostAdAction

    /**
     * These two implement Action directly rather than PostAdAction, so a match limited to
     * PostAdAction subtypes never receives them.
     */
    object OnSelectPhotoClick : Action
    object OnTakePhotoClick : Action

    data class OnDeletePhotoClick(val url: String) : PostAdAction
    data class OnPhotoClick(val url: String) : PostAdAction

    /**
     * The list order carries the new arrangement of the photos.
     */
    data class OnPhotosOrderChanged(val ids: List<Long>) : PostAdAction

    data class ChangeToSuggestedCategoryClicked(val item: AdFormItem.CorrectCategoryId) : PostAdAction

    data class SubListStateChanged(
        val expanded: Boolean,
        val item: AdFormItem.SubExpandableListAdFormsItem
    ) : PostAdAction

    data class UseBalanceChecked(
        val isChecked: Boolean,
        val balance: AdvertFormFieldsResponse.Balance,
    ) : PostAdAction

    data class PremiumServiceSelected(
        val service: AdFormItem.PremiumService,
    ) : PostAdAction

    data class PriceTypeChanged(
        val item: AdFormItem.PriceType,
        val selectedPriceType: Int
    ) : PostAdAction

    data class PricePeriodChanged(
        val item: AdFormItem.PricePeriod,
        val value: SelectValue?
    ) : PostAdAction

    /**
     * finishedInput defaults to false, so a caller that omits it reports an edit still in
     * progress.
     */
    data class PriceChanged(
        val item: AdFormItem.Price,
        val price: Long,
        val finishedInput: Boolean = false
    ) : PostAdAction

    data class PriceRecommendationClicked(
        val recommendationType: String
    ) : PostAdAction
}
