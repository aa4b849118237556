package ng.jiji.app.ui.post_ad

import com.google.gson.Gson
import javax.inject.Inject
import ng.jiji.app.api.Api
import ng.jiji.app.config.AppPreferences

/**
 * Source of the post ad form for PostAdViewModel; it holds the api, the stored preferences and
 * the Gson instance the form data goes through.
 */
class AdvertFormRepository @Inject constructor(
    private val api: Api,
    private val preferences: AppPreferences,
    private val gson: Gson
)
