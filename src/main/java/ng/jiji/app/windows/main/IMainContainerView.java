/*
 * Contract the main container screen fulfils for the rest of the app: short messages and alerts,
 * the sign-in and auth-error flows it declares again from NavigateCallbacks, access to the
 * activity context, posting notifications, and install-referrer requests.
 */
package ng.jiji.app.windows.main;

import android.app.Notification;
import android.content.Context;

import ng.jiji.app.NavigateCallbacks;
import ng.jiji.app.UserAction;
import ng.jiji.app.api.PageRequest;

public interface IMainContainerView extends NavigateCallbacks {
    void showInstantMessage(int resId, int duration, Object... params);

    void showAlert(String title);

    @Override
    void showSignInDialog(final PageRequest nextPage, final UserAction action);

    @Override
    void resolveAuthErrorForRequest(final UserAction action, final PageRequest request);

    Context getActivityContext();

    void showPushNotification(Notification notify, int notificationDelay);

    void requestInstallReferrer();
}
