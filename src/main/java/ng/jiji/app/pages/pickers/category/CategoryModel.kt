/*
 * Thin wrapper that asks the app-wide API client for the user's advert parameters and hands the
 * parsed response to the caller's callback.
 */
package ng.jiji.app.pages.pickers.category

import ng.jiji.app.JijiApp
import ng.jiji.app.api.model.response.UserAdvertParamsResponse
import ng.jiji.networking.base.INetworkRequestCallback

@Deprecated("")
class CategoryModel {

    fun userAdvertParamsGet(callback: INetworkRequestCallback<UserAdvertParamsResponse>) {
        JijiApp.app().api.userAdvertParams(UserAdvertParamsResponse::class.java, callback)
    }

}
