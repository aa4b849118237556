/*
 * Opens the Intercom messenger for the current app user. present initializes the SDK with the keys
 * carried in the response data. When ProfileManager has no profile it logs in an unidentified
 * user. Otherwise it logs in an identified user built from the profile's userId plus the
 * response's email, name, phone and custom params. It then shows either the messenger itself or a
 * composer prefilled with the message.
 */
package ng.jiji.app.client

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import javax.inject.Inject
import javax.inject.Singleton
import ng.jiji.app.JijiApp
import ng.jiji.app.api.model.response.ProfileIntercomParamsResponse
import ng.jiji.app.managers.ProfileManager

@Singleton
class IntercomClient @Inject constructor(
    private val profileManager: ProfileManager
) {
    fun registerForLaterInitialisation() {
        Intercom.registerForLaterInitialisation(JijiApp.app())
    }

    fun present(intercomData: ProfileIntercomParamsResponse.IntercomData, message: String = "") {
        // Initialization runs on every call and comes before any login or present call on
        // Intercom.client().
        Intercom.initialize(JijiApp.app(), intercomData.apiKey, intercomData.appId)

        val profile = profileManager.profile
        if (profile == null) {
            Intercom.client().loginUnidentifiedUser()
        } else {
            val userId = profile.userId
            val registration = Registration.create().withUserId(userId.toString())
            // The email is attached only when non-empty, while a missing name or phone is sent as
            // an empty string.
            if (!intercomData.email.isNullOrEmpty()) {
                registration.withEmail(intercomData.email)
            }

            val attributes = UserAttributes.Builder()
                .withName(intercomData.name ?: "")
                .withPhone(intercomData.phone ?: "")

            // Every entry of params becomes a custom attribute under its own key.
            for ((key, value) in intercomData.params) {
                attributes.withCustomAttribute(key, value)
            }

            registration.withUserAttributes(attributes.build())
            Intercom.client().loginIdentifiedUser(registration)
        }

        // The default empty message opens the messenger rather than the composer.
        if (message.isEmpty()) {
            Intercom.client().present()
        } else {
            Intercom.client().displayMessageComposer(message)
        }
    }
}
