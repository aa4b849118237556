/*
 * Lets an agent switch into another profile's session (sudoSu) and back again (sudoExit), each
 * through the CRM API. Both calls show progress. When the response carries an "ok" status, they
 * re-check the session through ProfileManager before reporting the new profile. On any other
 * outcome they hide progress, show a message, and report the status with a null profile.
 * confirmSudoExit only adds a confirmation dialog before calling sudoExit.
 */
package ng.jiji.app.managers;

import android.content.Context;

import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.model.Profile;
import ng.jiji.app.windows.SmallDialogs;
import ng.jiji.app.windows.main.IMainContainerView;
import ng.jiji.utils.interfaces.Status;
import ng.jiji.utils.json.JSON;

public class AgentSudoSuManager {

    public interface IAgentSudoCallback {
        void onAgentSudoResult(Status pStatus, Profile pProfile);
    }


    /**
     * Cast to Context for the confirmation dialog, so the object passed in must also be a Context.
     */
    private IMainContainerView callbacks;

    public AgentSudoSuManager(IMainContainerView callbacks) {
        this.callbacks = callbacks;
    }



    public void confirmSudoExit(final IAgentSudoCallback onAgentSudoCallback) {
        // Kept as the name when reading the profile throws, since any exception there is ignored.
        String profileName = "Company";
        try {
            profileName = ProfileManager.instance.getProfile().getFirstName();
        } catch (Exception ignored) {}
        SmallDialogs.confirm((Context) callbacks,
                "Sudo Exit",
                "Would you like to sign out from " + profileName + " account?",
                "Yes, Sign out",
                (dialog, which) -> sudoExit(onAgentSudoCallback));
    }

    public void sudoExit(final IAgentSudoCallback onAgentSudoCallback) {
        callbacks.progressShow(R.string.returning_to_account);
        final JijiApp app = JijiApp.app();
        app.apiCrm.agentSudoExit((response, status) -> {
            if (callbacks == null) {
                return;
            }
            // Success needs all three: S_OK status, a response body, and a "status" field equal to
            // "ok". Anything else, including an S_OK reply with a different status, takes the
            // error path.
            if (status == Status.S_OK && response != null && "ok".equals(JSON.optString(response, "status"))) {
                getProfileAndSetupUI(onAgentSudoCallback);
            } else {
                // UI work is skipped for a finishing screen, but the callback below still runs, so
                // the caller still learns of the failure.
                if (!callbacks.isFinishing()) {
                    try {
                        callbacks.progressHide();
                        // When there is no response, the connection error string is shown in place
                        // of the server's result text.
                        String errorMsg = response == null ? null : JSON.optString(response, "result");
                        callbacks.getInstantMessageManager().showInstantMessage(
                                1000, errorMsg == null ? app.getString(R.string.connection_error) : errorMsg);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (onAgentSudoCallback != null) {
                    onAgentSudoCallback.onAgentSudoResult(status, null);
                }
            }
        });
    }

    /**
     * Same flow as sudoExit, for the profile with the given id and with its own loading text.
     */
    public void sudoSu(final int profileId, final IAgentSudoCallback onAgentSudoCallback) {
        callbacks.progressShow(R.string.sudo_su_loading);
        JijiApp.app().apiCrm.agentSudoSu(profileId, (response, status) -> {
            if (callbacks == null) {
                return;
            }
            if (status == Status.S_OK && response != null && "ok".equals(JSON.optString(response, "status"))) {
                getProfileAndSetupUI(onAgentSudoCallback);
            } else {
                if (!callbacks.isFinishing()) {
                    try {
                        callbacks.progressHide();
                        String errorMsg = response == null ? null : JSON.optString(response, "result");
                        callbacks.getInstantMessageManager().showInstantMessage(
                                1000, errorMsg == null ? JijiApp.app().getString(R.string.connection_error) : errorMsg);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (onAgentSudoCallback != null) {
                    onAgentSudoCallback.onAgentSudoResult(status, null);
                }
            }
        });
    }

    /**
     * Progress is hidden here rather than in the callers, so it stays visible through the session
     * check. The profile reported is whatever ProfileManager holds when checkSession answers,
     * regardless of the status. If starting the check throws, the exception is printed and the
     * callback is never called.
     */
    private void getProfileAndSetupUI(final IAgentSudoCallback onAgentSudoCallback) {
        try {
            ProfileManager.instance.checkSession(callbacks, (response, status) -> {
                if (callbacks == null) {
                    return;
                }
                try {
                    if (!callbacks.isFinishing()) {
                        callbacks.progressHide();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (onAgentSudoCallback != null) {
                    onAgentSudoCallback.onAgentSudoResult(
                            status,
                            ProfileManager.instance.getProfile()
                    );
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
