/*
 * Gson reads the remaining phone-confirmation attempt count from rest_of_attempts.
 */
package ng.jiji.app.api.model.response

import com.google.gson.annotations.SerializedName

class ConfirmPhoneResponse(@SerializedName("rest_of_attempts") val restOfAttempts: Int) : BaseResponse()
