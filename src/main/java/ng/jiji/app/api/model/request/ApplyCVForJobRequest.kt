/*
 * Request body carrying a CV id, serialized by Gson as cv_id.
 */
package ng.jiji.app.api.model.request

import com.google.gson.annotations.SerializedName

class ApplyCVForJobRequest(

    @SerializedName("cv_id")
    val cvId: Long

)
