/*
 * Gson request body that sends an authorization code and an OAuth state, with a code verifier that
 * may be null.
 */
package ng.jiji.app.api.model.request

import com.google.gson.annotations.SerializedName

class TruecallerRequest(
    @SerializedName("auth_code") val authorizationCode: String,
    @SerializedName("oauth_state") val oAuthState: String,
    @SerializedName("code_verifier") val codeVerifier: String?
) {
}
