/*
 * Drives the invite-friends screen, starting from the referral sums held locally and then loading
 * invite details from the API. setInitialData must run before present, because present reads the
 * ReferralProgramParams that setInitialData builds. The load callback fills info, replaces the
 * sums when the server sends both amounts, and updates the view. A copyLink call made before info
 * arrives sets a pending flag and shows progress, which the callback then either completes or
 * cancels. share, showAllInvitedContacts and redeemEarnedMoney work from the loaded info, and
 * redeem posts the earned bonus as a payout.
 */
package ng.jiji.app.pages.profile.invite_friends;

import java.util.List;

import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.api.PageRequest;
import ng.jiji.app.common.page.base.view.IBasePageView;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.mvp.presenter.BasePresenter;
import ng.jiji.networking.base.INetworkRequestCallback;
import ng.jiji.networking.base.NetworkResponse;
import ng.jiji.utils.texts.Strings;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileInvitePresenter extends BasePresenter<ProfileInvitePresenter.IView> {

    interface IView extends IBasePageView {
        void showInvitedContacts(List<InvitedUser> invitedUsers, int limit);
        void copyLink(String link);
        void showReferralUrl(String url);
        void shareLink(String text, String link);
        void showSumsToEarn(final long myEarnSum, final long otherEarnSum);
        void showBonusEarned(final long amount);

        void showRedeemRequestedSuccessfully(String phone, String amount);
        void showPayoutError(String errorMessage);
        void showInviteFriendsInfoDialog(long myEarnSum, long otherEarnSum);
    }

    /**
     * Sums shown on screen: first read from config, then replaced by the server amounts in load
     * when both are present.
     */
    private ReferralProgramParams referralProgramParams;
    /**
     * Stays null until a load returns a result with an ok status.
     */
    private ProfileInvitesInfo info;
    /**
     * True while copyLink waits for a referral URL; load clears it through cancelPendingCopy or a
     * completed copy.
     */
    private boolean linkCopyPending = false;

    public ProfileInvitePresenter(IView view) {
        super(view);
    }

    public void setInitialData(PageRequest initialData) {
        // Stored prefs come first; the bundled resource string is the fallback, and if it fails to
        // parse, json stays null and both sums become 0.
        JSONObject json = JijiApp.app().configProvider.getPrefs().getInviteFriendsData();
        if (json == null) {
            try {
                json = new JSONObject(view.getApplicationContext().getString(R.string.referral_program_params));
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
        referralProgramParams = new ReferralProgramParams(json);
    }

    public void present() {
        // Shows the local sums at once so the screen has values before the network answers.
        view.showSumsToEarn(referralProgramParams.getMyEarnSum(), referralProgramParams.getOtherEarnSum());
        load();
    }

    private void load() {
        JijiApp.app().api.getInvitedUsersInfo(new ProfileInvitesInfo.Parser(), new INetworkRequestCallback<ProfileInvitesInfo>() {
            @Override
            public void onResult(NetworkResponse<ProfileInvitesInfo> response) {
                // The view may already be detached when the response arrives.
                if (view == null) return;
                if (view.handleError(response.getStatus(), response.getErrorBody())) {
                    // Without this, a spinner shown by a waiting copyLink would stay on screen
                    // after the error.
                    cancelPendingCopy();
                    return;
                }

                info = (ProfileInvitesInfo) response.getResult();
                if (info == null || !info.isStatusOk()) {
                    cancelPendingCopy();
                    return;
                }
                // The amounts are overwritten only as a pair, so the details dialog shows the same
                // sums as the screen.
                if (info.hasEarnAmounts()) {
                    referralProgramParams.myEarnSum = info.getEarnAmount();
                    referralProgramParams.otherEarnSum = info.getOtherEarnAmount();
                    view.showSumsToEarn(info.getEarnAmount(), info.getOtherEarnAmount());
                }
                view.showReferralUrl(info.getReferralUrl());
                view.showBonusEarned(info.getBonusEarned());
                // Shows at most 5 contacts at first; showAllInvitedContacts asks for up to 1000.
                view.showInvitedContacts(info.getInvitedUsers(), 5);

                if (linkCopyPending) {
                    // Progress is hidden first; info is now set, so copyLink copies the URL and
                    // clears the flag when the URL is present.
                    view.callbacks().progressHide();
                    copyLink();
                }
            }
        });
    }

    private void cancelPendingCopy() {
        if (linkCopyPending) {
            linkCopyPending = false;
            view.callbacks().progressHide();
        }
    }

    /**
     * If the URL is not loaded yet, the copy is deferred until load finishes, with a loading
     * indicator meanwhile.
     */
    public void copyLink() {
        if (info != null && info.getReferralUrl() != null) {
            linkCopyPending = false;
            view.copyLink(info.getReferralUrl());
        } else {
            linkCopyPending = true;
            view.callbacks().progressShow(R.string.loading);
        }
    }

    public void showAllInvitedContacts() {
        view.showInvitedContacts(info.getInvitedUsers(), 1000);
    }

    public void showInviteFriendsDetails() {
        view.showInviteFriendsInfoDialog(referralProgramParams.getMyEarnSum(), referralProgramParams.getOtherEarnSum());
    }

    public void share() {
        if (info != null && info.getReferralUrl() != null) {
            // The text is the currency symbol, a space, then the friend's amount: symbol X and
            // amount 500 give "X 500".
            final String sharingText = JijiApp.app().configProvider.getPrefs().getCurrencySymbol() + " " + info.getOtherEarnAmount();
            view.shareLink(sharingText, info.getReferralUrl());
        }
    }

    public void redeemEarnedMoney() {
        // The payout request asks for the whole earned bonus, and the same value is echoed in the
        // success message.
        final long amount = info.getBonusEarned();
        JSONObject inputJson = new JSONObject();
        try {
            inputJson.put("amount", amount);
        } catch (JSONException exc) {
            exc.printStackTrace();
        }
        JijiApp.app().api.inviteFriendsPayout(inputJson,
                new ProfileInviteFriendsResponse.Parser(),
                new INetworkRequestCallback<ProfileInviteFriendsResponse>() {
                    @Override
                    public void onResult(NetworkResponse<ProfileInviteFriendsResponse> response) {
                        if (view == null) return;
                        if (view.handleError(response.getStatus(), response.getErrorBody())) return;

                        // Success needs all three: a successful response, a parsed result, and the
                        // status string "ok".
                        if (response.isSuccess() && response.getResult() != null && "ok".equals(((ProfileInviteFriendsResponse) response.getResult()).getStatus())) {
                            String phoneNumber = ProfileManager.instance.getProfile().getPhone();
                            // Falls back to a generic phrase when the profile has no phone number.
                            if (phoneNumber == null || phoneNumber.isEmpty()) phoneNumber = "your phone number";
                            view.showRedeemRequestedSuccessfully(phoneNumber, String.valueOf(amount));
                        } else {
                            String errorText = null;
                            if (response.getResult() != null && ((ProfileInviteFriendsResponse) response.getResult()).getErrors() != null) {
                                // Each server error message goes on its own line; for two errors
                                // "a" and "b" the text is "a\nb".
                                errorText = Strings.join("\n", ((ProfileInviteFriendsResponse) response.getResult()).getErrors().values());
                            }
                            if (errorText == null || errorText.isEmpty()) {
                                // An empty or missing error list falls back to the generic payout
                                // error string.
                                errorText = view.getApplicationContext().getString(R.string.invite_friends_payout_error);
                            }
                            view.showPayoutError(errorText);
                        }
                    }
                });
    }
}
