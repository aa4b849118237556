/*
 * Reads two host names from Firebase Remote Config and hands them to a caller. It first applies
 * settings that reuse fetched values for one day, then fetches and activates. The callback runs
 * only if fetchAndActivate succeeds; on failure it is never invoked.
 */
package ng.jiji.app.client

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class FirebaseConfigClient @Inject constructor() {

    fun fetchRemoteDomains(onSuccess: (mainHost: String?, apiHost: String?) -> Unit) {
        val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

        remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
            // Values fetched earlier are reused for up to one day before a new fetch goes to the
            // server.
            minimumFetchIntervalInSeconds = TimeUnit.DAYS.toSeconds(1)
        }).addOnCompleteListener {
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // takeIf turns an empty value into null, so either host can arrive as null
                        // independently of the other.
                        onSuccess(
                            Firebase.remoteConfig.getString(MAIN_HOST).takeIf { it.isNotEmpty() },
                            Firebase.remoteConfig.getString(API_HOST).takeIf { it.isNotEmpty() },
                        )
                    }
                }
        }
    }

    companion object {
        const val MAIN_HOST = "main_host"
        const val API_HOST = "api_host"
    }
}
