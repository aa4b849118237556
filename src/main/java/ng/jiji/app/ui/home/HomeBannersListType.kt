/*
 * Keeps the full generic list-of-HomeBanner type so Gson can deserialize banner lists despite type
 * erasure.
 */
package ng.jiji.app.ui.home

import com.google.gson.reflect.TypeToken
import ng.jiji.app.api.model.response.HomeBannersResponse

class HomeBannersListType : TypeToken<List<HomeBannersResponse.HomeBanner>>()
