package ng.jiji.app.jobs;

import android.view.Display;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDisplay;

/**
 * Host adaptation: under Robolectric an activity's locale context (the app's LocaleHelper makes it
 * with createConfigurationContext) is not tied to a display as on a device, so Context.getDisplay
 * throws. This shadow answers the default display, as a device does for an activity.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class ContextDisplayShadow extends ShadowContextImpl {

    @Implementation
    protected Display getDisplay() {
        return ShadowDisplay.getDefaultDisplay();
    }
}
