/*
 * Keeps the full generic list type of personal recommendations so Gson can deserialize such lists
 * despite type erasure.
 */
package ng.jiji.app.ui.home

import com.google.gson.reflect.TypeToken
import ng.jiji.app.api.model.response.PersonalRecommendationsResponse

class PersonalRecommendationsListType : TypeToken<List<PersonalRecommendationsResponse.PersonalRecommendation>>()
