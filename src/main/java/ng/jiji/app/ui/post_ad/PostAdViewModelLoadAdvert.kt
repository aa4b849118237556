/*
 * Loads the advert behind the post-ad form and fills the view model's shared state from it. An
 * existing advert is fetched by id; otherwise a new draft comes from advertNewCV when
 * limitTopCategoryId is 110, or from advertNew. For an existing advert it also stores category
 * params, decline reasons as field errors, and per-image reasons in the caller's ref. A new advert
 * may be replaced by a draft saved under "begun_advert". After that it resolves the category and
 * region and builds the photo list. Last, it runs loadAdvertMainPart on the main dispatcher, so
 * all of this state is set before that call.
 */
package ng.jiji.app.ui.post_ad

import com.google.gson.JsonParseException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ng.jiji.analytics.events.Event
import ng.jiji.app.api.model.response.EditAdvertFormValuesResponse.PostAdvert
import ng.jiji.app.model.PostAdPhoto
import ng.jiji.app.pages.base.BaseViewModel
import ng.jiji.app.pages.base.adapter.fields.FieldError

import kotlin.jvm.internal.Ref

import timber.log.Timber

internal suspend fun PostAdViewModel.loadAdvert(
    id: Long?,
    imageErrors: Ref.ObjectRef<Map<Long, List<String>>>
) {
    // load data
    //
    val result: PostAdvert? =
        if (id != null) {
            // This block runs only for a non-null result. If it is skipped, result stays null and
            // only the loading reset below runs.
            handleErrors(api.advertFormValues(id)).result?.let { result ->
                //
                // extract and save auxiliary info
                //
                categoryParams = result.categoryParams
                // Written into the caller's ref so the photo mapping below can read per-image
                // reasons. A new advert leaves the ref as the caller passed it.
                imageErrors.element = result.imageDeclineReasons() ?: emptyMap()

                correctCategoryId = result.correctCategoryId

                declineReasons = result.declineReasons() ?: emptyMap()
                // Each field's reasons are joined with newlines into one message, e.g. ["Too
                // short", "No price"] becomes "Too short\nNo price".
                fieldsManager.errors =
                    declineReasons
                        .mapValues { FieldError.Message(text = it.value.joinToString("\n")) }
                // return advert data
                result.postAdvert
            }
        } else {
            if (limitTopCategoryId == 110) {
                // A null, zero or negative applyJobId is sent as null.
                val jobId = applyJobId.takeIf { (it ?: 0L) > 0L }
                handleErrors(
                    api
                        .advertNewCV(jobId)
                ).result
            } else {
                handleErrors(api.advertNew()).result
            }
        }

    // Loading is cleared whether or not a result came back.
    showLoading(BaseViewModel.Loading.NONE)

    if (result != null) {
        postAdvert = result
        advertId = result.id

        if (newAdvert) {
            // started to post the advert
            eventLogger
                .log(
                    Event.StartedPostingAdvert(advertId!!),
                )

            // A locally saved draft is considered only when no category was given on start;
            // otherwise that category overrides the server's.
            if (initialCategoryId == null) {
                // restore some advert data

                val saved = userPreferences.restoreString("begun_advert")?.let {
                    try {
                        gson.gson.fromJson(it, PostAdvert::class.java)
                    } catch (e: JsonParseException) {
                        Timber.e(e)
                        null
                    }
                }

                if (saved != null) {
                    // The saved draft replaces the server copy only if it has the same advert id,
                    // and it still takes images and phones from the server.
                    if (saved.id == result.id) {
                        saved.images = result.images
                        saved.userPhones = result.userPhones
                        postAdvert = saved
                    }

                    // category was not specified before, so use the one from the server
                    if (id == null && limitTopCategoryId == 110 && result.categoryId?.takeIf { it > 0 } != null) {
                        // Even when a draft was restored, a new advert under limit 110 takes the
                        // server's positive category.
                        postAdvert?.categoryId = result.categoryId
                    }
                }
            } else {
                // use the category specified on start
                postAdvert?.categoryId = initialCategoryId
            }
        }

        //
        // if the category was set upfront,
        // use it after loading the data
        if (selectCategoryAfterLoad) {
            // A missing category id, or one of zero or less, leaves category unchanged.
            postAdvert
                ?.categoryId
                ?.takeIf { it > 0 }
                ?.let { categoryId -> category = categoriesRepository.getCategory(categoryId) }

            // With a job id set, any category whose parent isn't 110 is dropped, including a null
            // category. The form, its values and the price recommendation are then reset.
            if (applyJobId != null && category?.parentId != 110) {
                category = null
                formValues.clear()
                priceRecommendation = null
                setForm(null)
            }
        }
        // Set after the check, so every later load selects the category.
        selectCategoryAfterLoad = true

        // if the region is not specified,
        // use the user's region
        //
        if (postAdvert
                ?.regionId
                ?.takeIf { it > 0 } == null
        ) {
            postAdvert
                ?.apply {
                    // The user's region is used only if it is positive and the region found has a
                    // positive parent; otherwise regionId becomes null.
                    val userRegion =
                        profileManager
                            .regionId
                            .takeIf { it > 0 }
                            ?.let { regionId ->
                                regionsProvider
                                    .getRegion(regionId)
                                    ?.takeIf { it.parentId > 0 }
                                    ?.id
                            }
                    regionId = userRegion
                }
        }

        // Each photo gets the errors listed under its image id. A null images list gives an empty
        // photo list.
        result
            .images
            ?.map {
                PostAdPhoto(
                    id = it.id,
                    url = it.url,
                    isMain = it.main == true,
                    errors = imageErrors.element.get(it.id) ?: emptyList(),
                )
            }?.let {
                photos = it
            }
                ?: run {
                    photos = emptyList()
                }

        withContext(Dispatchers.Main) loadAdvert@{
            loadAdvertMainPart()
        }
    }
}
