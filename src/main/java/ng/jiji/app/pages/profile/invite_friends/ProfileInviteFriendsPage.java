/*
 * Fragment for the invite-friends screen: it binds its views, creates a ProfileInvitePresenter in
 * onViewCreated and then draws whatever the presenter asks for. Clicks on the copy, share, info,
 * redeem and show-more controls are routed by view id to presenter calls. The presenter answers
 * through the IView methods that fill in the referral link, earned bonus, reward amounts,
 * invited-contact rows and result dialogs. bindSubviews runs before the presenter is created, so
 * every view field is set before present() can call back.
 */
package ng.jiji.app.pages.profile.invite_friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.api.RequestBuilder;
import ng.jiji.app.common.page.base.view.BasePage;
import ng.jiji.app.ui.util.ext.ContextKt;
import ng.jiji.app.utils.AttrUtils;
import ng.jiji.app.utils.ImageViewExtKt;
import ng.jiji.app.views.labels.SpannableTextBuilder;
import ng.jiji.app.windows.SmallDialogs;
import ng.jiji.imageloader.ImageLoadConfig;
import ng.jiji.utils.texts.TextUtils;

/**
 * Invite friends page view
 */
public class ProfileInviteFriendsPage extends BasePage implements ProfileInvitePresenter.IView {

    private ProfileInvitePresenter presenter;

    /**
     * Outer section that this class only ever makes visible, on a positive bonus or a non-empty
     * contact list.
     */
    private View invitedUsersBlock;
    /**
     * Holds one inflated row per invited user and is cleared and refilled on each
     * showInvitedContacts call.
     */
    private LinearLayout invitedUsersParent;

    private TextView earnSumPerShareText;
    private TextView earnedSumSummaryText;
    private View redeemButton;
    /**
     * Info text that also acts as a button opening the details dialog.
     */
    private TextView textView;

    private TextView copyLinkButton;
    private TextView myLinkView;

    public ProfileInviteFriendsPage() {
        layout = R.layout.fragment_invite_friends;
    }

    @Override
    public String getPageName() {
        return "InviteFriends";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        bindSubviews(view);

        presenter = new ProfileInvitePresenter(this);
        presenter.setInitialData(request);
        presenter.present();
    }

    private void bindSubviews(View view) {
        invitedUsersBlock = view.findViewById(R.id.invited_block);
        invitedUsersParent = view.findViewById(R.id.invited_friends_block);

        earnSumPerShareText = view.findViewById(R.id.earn_per_share);
        earnedSumSummaryText = view.findViewById(R.id.earned_summary);
        textView = view.findViewById(R.id.invite_info);
        textView.setOnClickListener(this);

        copyLinkButton = view.findViewById(R.id.copy_link);
        copyLinkButton.setOnClickListener(this);
        myLinkView = view.findViewById(R.id.link);
        view.findViewById(R.id.share_link).setOnClickListener(this);

        redeemButton = view.findViewById(R.id.redeem);
        redeemButton.setOnClickListener(this);

        // Redeem starts visible; showBonusEarned hides it when the earned sum is not positive.
        redeemButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Ids that match none of these fall through to BasePage.
        if (v.getId() == R.id.copy_link)
            presenter.copyLink();
        else if (v.getId() == R.id.share_link)
            presenter.share();
        else if (v.getId() == R.id.expand_invited_list)
            presenter.showAllInvitedContacts();
        else if (v.getId() == R.id.invite_info)
            presenter.showInviteFriendsDetails();
        else if (v.getId() == R.id.redeem)
            presenter.redeemEarnedMoney();
        else
            super.onClick(v);
    }

    @Override
    public void showInviteFriendsInfoDialog(long eachShareAwardSum, long maxSharedContacts) {
        // Both amounts get the configured currency symbol and a space as prefix.
        final String eachShareSumStr = JijiApp.app().configProvider.getPrefs().getCurrencySymbol() + " " + eachShareAwardSum;
        final String maxSharedSumStr = JijiApp.app().configProvider.getPrefs().getCurrencySymbol() + " " + maxSharedContacts;
        new SmallDialogs.Builder(getContext(), R.layout.dialog_invite_friends_help)
                .withButtons(new int[]{R.id.but_ok, R.id.close, R.id.terms}, v -> {
                    // Only the terms button does extra work: it opens the EULA request titled with
                    // the terms string.
                    if (v.getId() == R.id.terms)
                        open(RequestBuilder.makeEULA(getString(R.string.terms_and_conditions)));
                })
                .withLabel(R.id.text, getString(R.string.invite_friends_hint_tmpl, eachShareSumStr, maxSharedSumStr))
                .show();
    }

    @Override
    public void shareLink(String userName, String inviteUrl) {
        // The user name fills both the first and the third template argument.
        final String template = getString(R.string.install_app_and_earn,
                userName, inviteUrl, userName);
        ContextKt.shareLink(requireContext(), template);
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.invite_friends);
    }

    @Override
    public void showReferralUrl(String link) {
        myLinkView.setText(link);
        // Copy is disabled for a null or empty link.
        copyLinkButton.setEnabled(link != null && !link.isEmpty());
    }

    @Override
    public void copyLink(String link) {
        ContextKt.copyTextToClip(getContext(), "CLIP_URL", link, b -> null);
        // Removing the listener makes the button one-shot: after a copy, no further clicks on it
        // reach the presenter.
        copyLinkButton.setOnClickListener(null);
        copyLinkButton.setText(R.string.copied);
        copyLinkButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.primary50));
    }

    @Override
    public void showBonusEarned(long sum) {
        final String sumStr = JijiApp.app().configProvider.getPrefs().getCurrencySymbol() + " " + sum;
        earnedSumSummaryText.setText(TextUtils.html(getString(R.string.you_earned_on_invites_tmpl, sumStr)));

        // A positive sum reveals the invited section and the redeem button; zero or less hides
        // only the redeem button and leaves the section as it was.
        if (sum > 0) {
            invitedUsersBlock.setVisibility(View.VISIBLE);
            redeemButton.setVisibility(View.VISIBLE);
        } else {
            redeemButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showInvitedContacts(List<InvitedUser> invitedUsers, int moreConditionLimit) {
        // Null or empty input hides only the row container, not the outer section.
        if (invitedUsers == null || invitedUsers.isEmpty()) {
            invitedUsersParent.setVisibility(View.GONE);
            return;
        }

        invitedUsersParent.setVisibility(View.VISIBLE);
        invitedUsersParent.removeAllViews();
        invitedUsersBlock.setVisibility(View.VISIBLE);
        final LayoutInflater vi = getLayoutInflater();
        int index = 0;
        for (InvitedUser user : invitedUsers) {
            // Rows stop at moreConditionLimit and one show-more item is added instead. Example: 7
            // users with a limit of 3 give 3 rows plus a button whose text uses the total 7. A
            // limit of 0 shows only the button, and 3 users with a limit of 3 show no button.
            if (index >= moreConditionLimit) {
                final View moreButton = getLayoutInflater().inflate(R.layout.item_more_responded_friends, invitedUsersParent, false);
                final TextView moreCountView = moreButton.findViewById(R.id.count);
                moreCountView.setText(getString(R.string.show_more_tmpl, String.valueOf(invitedUsers.size())));

                final View button = moreButton;
                // Its clicks go through this page's onClick, which dispatches by the clicked
                // view's id.
                button.setOnClickListener(this);
                invitedUsersParent.addView(button);
                break;
            }

            final View itemView = vi.inflate(ContactViewHolder.LAYOUT, invitedUsersParent, false);
            final ContactViewHolder holder = new ContactViewHolder(itemView);
            holder.fill(user);
            invitedUsersParent.addView(holder.itemView);
            index++;
        }
    }

    private static class ContactViewHolder {

        private static final int LAYOUT = R.layout.item_invited_user;

        View itemView;
        TextView nameView;
        TextView phoneView;
        ImageView avatarView;

        ContactViewHolder(View view) {
            itemView = view;
            nameView = view.findViewById(R.id.name);
            phoneView = view.findViewById(R.id.phone);
            avatarView = view.findViewById(R.id.avatar);
        }

        public void fill(InvitedUser user) {
            nameView.setText(user.getName());
            // New users show the bare phone number; other users get a boxed label after it, with
            // size values scaled by screen density.
            if (user.isNew) {
                phoneView.setText(user.getPhone());
            } else {
                final float density = itemView.getContext().getResources().getDisplayMetrics().density;
                phoneView.setText(new SpannableTextBuilder(phoneView.getResources())
                        .text(user.getPhone())
                        .text(" ")
                        .textRect(itemView.getContext().getString(R.string.invited_old_user_label), itemView.getContext().getResources().getDimension(R.dimen.text0), density,
                                4 * density, 2 * density, 0xffEEF2F4, 0xff99B2BF)
                        .build()
                );
            }

            ImageViewExtKt.loadImage(avatarView, user.getAvatarUrl(), ImageLoadConfig.avatar());
        }
    }

    @Override
    public void showRedeemRequestedSuccessfully(String payoutTarget, String sum) {
        // Zeroing the shown bonus hides the redeem button and shows a zero earned sum before the
        // confirmation dialog appears.
        showBonusEarned(0);

        new SmallDialogs.Builder(getContext(), R.layout.dialog_invite_contacts_redeem_success)
                .withLabel(R.id.text,
                        TextUtils.html(getString(R.string.invite_redeem_request_sent_tmpl,
                                JijiApp.app().configProvider.getPrefs().getCurrencySymbol() + " " + sum,
                                payoutTarget
                        )))
                .withButtons(new int[]{R.id.but_ok, R.id.close}, v -> {})
                .show();
    }

    @Override
    public void showPayoutError(String errorMessage) {
        // Reuses the success dialog layout, with the raw error text as its label.
        new SmallDialogs.Builder(getContext(), R.layout.dialog_invite_contacts_redeem_success)
                .withLabel(R.id.text, errorMessage)
                .withButtons(new int[]{R.id.but_ok, R.id.close}, v -> {})
                .show();
    }

    @Override
    public void showSumsToEarn(long eachShareAwardSum, long maxSharedContacts) {
        final String currencySymbol = JijiApp.app().configProvider.getPrefs().getCurrencySymbol();
        final String eachShareSumStr = currencySymbol + " " + eachShareAwardSum;
        final String maxSharedSumStr = currencySymbol + " " + maxSharedContacts;

        earnSumPerShareText.setText(TextUtils.html(getString(R.string.earn_for_every_friend_tmpl, eachShareSumStr)));

        // Fixed friend count for the maximum-earnings line. Example: an award of 50 gives 100 × 50
        // = 5000, formatted by AttrUtils.formatCurrencyPrice.
        long maxFriends = 100;
        final String maxEarningFriendsSum = AttrUtils.formatCurrencyPrice(maxFriends * eachShareAwardSum);
        textView.setText(TextUtils.html(getString(R.string.invite_contacts_tmpl,
                eachShareSumStr,
                maxSharedSumStr,
                String.valueOf(maxFriends),
                maxEarningFriendsSum
        )));
    }
}
