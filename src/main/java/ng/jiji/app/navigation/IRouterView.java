package ng.jiji.app.navigation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import ng.jiji.app.common.page.base.view.BasePage;
import ng.jiji.utils.interfaces.Status;

import org.json.JSONObject;

/**
 * Operations the router needs from its host screen. They cover lifecycle state, the activity
 * context, a progress dialog, starting intents, error handling, back presses, installing the
 * current page fragment with its navigation params, and short messages.
 */
public interface IRouterView {

    boolean isFinishing();
    Context getActivityContext();
    /**
     * Shows a progress dialog and returns it, so the caller can keep a reference; progressHide
     * closes it.
     */
    Dialog progressShow(int i);
    void progressHide();
    void startActivity(Intent intent);
    boolean handleError(Status errorStatus, JSONObject errorDesc);
    void onBackPressed();
    void setCurrentFragment(BasePage page, NavigationParams navigationParams);
    void showInstantMessage(int duration, int textResId, Object... params);
    void showInstantMessage(int textResId, String message, Object... params);
}
