/*
 * Models the reply to a KYC document submission: a nullable string map under result plus job,
 * user, country and ID-type fields. Every field is nullable. As a data class it compares by all
 * fields, and only jobType can be reassigned.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

data class SubmitKycDocResponse(
    @SerializedName("result"    ) val result    : Map<String,String>?,
    @SerializedName("callback_url"  ) val callbackUrl : String?,
    @SerializedName("country_code"  ) val countryCode : String?,
    @SerializedName("id_type"       ) val idType      : String?,
    @SerializedName("job_id"        ) val jobId       : String?,
    @SerializedName("job_type"      ) var jobType     : Int?,
    @SerializedName("user_id"       ) val userId      : String?,
    @SerializedName("doc_both_sides") val docBothSides : Boolean?,
    @SerializedName("entered"        ) val entered : Boolean?
    ): BaseResponse()
