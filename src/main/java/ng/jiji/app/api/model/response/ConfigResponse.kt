/*
 * Gson fills a config reply: a hash string and an optional string map.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class ConfigResponse(@SerializedName("hash") val hash: String,
                     @SerializedName("result") val result: Map<String, String>?
) : BaseResponse()
