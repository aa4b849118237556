/*
 * Holds one header string, built once when ApiConst first loads, from build and device values.
 */
package ng.jiji.app.api

import android.os.Build
import ng.jiji.app_ci.BuildConfig

object ApiConst {

    /**
     * Sent with every API request and web page: app version, Android release and device model.
     */
    val USER_AGENT: String = "JijiApp/${BuildConfig.VERSION_NAME} (Android ${Build.VERSION.RELEASE}; ${Build.MANUFACTURER} ${Build.MODEL})"
}
