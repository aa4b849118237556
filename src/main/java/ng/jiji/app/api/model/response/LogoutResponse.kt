/*
 * Gson model whose isSuccess is true only when result equals "ok". Null or any other value counts
 * as false.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class LogoutResponse(
    @SerializedName("result") val result: String?
) {

    fun isSuccess(): Boolean = result == RESULT_OK

    companion object {

        const val RESULT_OK = "ok"
    }
}
