/*
 * Declares the calls that page-level code can make back into its hosting screen: error handling,
 * sign-in prompts, deep-link parsing and opening, routing, progress dialogs, keyboard handling,
 * snackbars, the bottom bar and window adjust mode. ProgressActivity has public methods with the
 * same signatures as progressShow(int), progressHide, hideSoftKeyboard and isFinishing.
 */
package ng.jiji.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import ng.jiji.app.api.DeepLinkSource;
import ng.jiji.app.api.PageRequest;
import ng.jiji.app.managers.AgentSudoSuManager;
import ng.jiji.app.navigation.IRouter;
import ng.jiji.app.ui.view.BottomTabBarView;
import ng.jiji.app.views.fluentsnackbar.InstantMessageManager;
import ng.jiji.utils.interfaces.Status;

import org.json.JSONObject;

public interface NavigateCallbacks {

    boolean handleError(Status error, JSONObject response);

    void restartApp();

    void showSignInDialog(PageRequest request, UserAction action);

    /**
     * Takes the action first and the request second, the reverse of showSignInDialog's parameters
     * above.
     */
    void resolveAuthErrorForRequest(UserAction action, PageRequest request);

    IRouter getRouter();

	PageRequest parseDeepLink(String url, DeepLinkSource source);

	AgentSudoSuManager getAgentSudoSuManager();

    void openDeeplinkRequest(PageRequest request);

    Dialog progressShow(int resId);

    void hideSoftKeyboard();

    void setupHideKeyboardOnTouchOutside(View view);

    void progressHide();

    void startActivity(Intent intent);

    boolean isFinishing();

    Context getApplicationContext();

    InstantMessageManager getInstantMessageManager();

	BottomTabBarView bottomBar();

	void setAdjustWindowMode(int mode);
}
