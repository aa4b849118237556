/*
 * Resets the post-ad flow: it clears the category, form, price recommendation and field state,
 * removes the saved begun advert, nulls some advert fields, deletes each uploaded photo on the
 * server, then empties the photos and reloads the advert with no advert id.
 */
package ng.jiji.app.ui.post_ad

import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.service.jobs.FinishPostAdNotificationJob

internal suspend fun PostAdViewModel.clearPostAd() {
    showLoading(BaseViewModel.Loading.BLOCKING)

    category = null
    jobPriceRecommendation?.cancel()
    priceRecommendation = null
    form = null
    dynamicSelectValues = mapOf()
    dynamicExtendedFields = mapOf()
    fieldsManager.errors = mapOf()
    fieldsManager.formValues.clear()
    fieldsManager.fields = emptyList()

    userPreferences.remove("begun_advert")
    // Keeps the advert data except the 2nd, 3rd, 5th, 13th, 16th and 17th fields, which are reset to null
    postAdvert = postAdvert?.let {
        it.copy(
            it.component1(), null, null, it.component4(), null, it.component6(), it.component7(),
            it.component8(), it.component9(), it.component10(), it.component11(), it.component12(), null,
            it.component14(), it.component15(), null, null, it.component18(), it.component19()
        )
    }

    // Deletions run one after another and their results are ignored, so a failed delete still
    // leaves the photo cleared locally.
    photos.forEach {
        api.deleteAdvertImage(it.id)
    }

    showLoading(BaseViewModel.Loading.NONE)
    photos = emptyList()

    FinishPostAdNotificationJob.onBegunAdAvailabilityChanged(false)

    showItems()

    advertId = null
    selectCategoryAfterLoad = false
    loadAdvert()
}
