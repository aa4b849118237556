/*
 * Web page that watches navigation for a sign that an action has finished, then checks the user's
 * session. Every URL the WebView is about to open passes through interceptUrlLoading. A match with
 * the configured success pattern, or certain URLs on the app's https domain, leads to
 * openSuccessPage. That method verifies the session, then either opens the profile or asks the
 * user to sign in.
 */
package ng.jiji.app.pages.info;

import android.net.Uri;

import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.UserAction;
import ng.jiji.app.api.PageRequest;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.navigation.NavigationParams;
import ng.jiji.app.ui.profile.ProfileFragment;
import ng.jiji.app.windows.SmallDialogs;
import ng.jiji.utils.interfaces.Status;

public class WebActionPage extends BaseWebPage {

    private String successUrl;

    public WebActionPage() {
        super(R.layout.fragment_web_action);
    }

    @Override
    protected void setInitialData(PageRequest request) {
        super.setInitialData(request);
        // The success pattern from config. It is null when unset, which turns off the regex check.
        successUrl = JijiApp.app().configProvider.getPrefs().getString("web_action_success_url", null);
    }

    @Override
    public boolean interceptUrlLoading(String url) {
        // matches requires the whole URL to fit the regex, not just a part of it.
        if (successUrl != null && url.matches(successUrl)) {
            openSuccessPage();
            return true;
        } else if (url.startsWith(JijiApp.app().domains.getHttpsDomain()) && !url.equals(this.url)) {
            Uri uri = Uri.parse(url);
            String str = uri.getLastPathSegment();
            if (str == null || str.isEmpty() || str.equals("profile.html") || str.startsWith("profile-") || uri.getQueryParameter("success") != null) { // success url
                openSuccessPage();
                return true;
            }
        }
        return super.interceptUrlLoading(url);
    }

    private void openSuccessPage() {
        if (isFinishing()) return;
        callbacks.progressShow(R.string.loading);
        // The session check answers later and the page may close in the meantime, so finishing is
        // checked again before any view is touched.
        ProfileManager.instance.checkSession(callbacks, (body, status) -> {
            if (isFinishing()) return;
            callbacks.progressHide();
            if (status == Status.S_OK) {
                SmallDialogs.alert(getContext(), getString(R.string.autologin_code_verified), 0);
                callbacks.getRouter().clearHistoryAfterLogin();
                callbacks.getRouter().openWithAnim(ProfileFragment.Companion.makePageRequest(), NavigationParams.REPLACE());
            } else {
                callbacks.getRouter().clearHistory();
                callbacks.showSignInDialog(null, UserAction.TAB_PROFILE);
            }
        });
    }

}
