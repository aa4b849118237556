package ng.jiji.app.ui.post_ad

import com.google.gson.Gson
import javax.inject.Inject
import ng.jiji.app.api.Api
import ng.jiji.app.config.AppPreferences
import ng.jiji.app.api.model.response.AttributeValuesResponse
import ng.jiji.app.pages.base.adapter.fields.SelectValue

/**
 * Source of the post ad form for PostAdViewModel; it holds the api, the stored preferences and
 * the Gson instance the form data goes through.
 */
class AdvertFormRepository @Inject constructor(
    private val api: Api,
    private val preferences: AppPreferences,
    private val gson: Gson
) {

    /**
     * Values of a select attribute, for the given parent value when it is above 0; null when the
     * request fails. Blocking: call it off the main thread.
     */
    fun attributeValues(attributeId: Int, parentValue: Int): List<SelectValue>? =
        api.advertFormAttributeValues(attributeId, parentValue, AttributeValuesResponse::class.java)
            .takeIf { it.isSuccess }
            ?.result
            ?.getAllValues()
}
