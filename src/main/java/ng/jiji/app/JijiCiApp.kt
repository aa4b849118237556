/*
 * Hilt application class; the generated Hilt_JijiCiApp base extends JijiApp.
 */
package ng.jiji.app

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(JijiApp::class)
class JijiCiApp: Hilt_JijiCiApp() {

}
