/*
 * Gives typed, non-null references to the views of the invite-friends layout so screen code can
 * use them without its own lookups. Either inflate overload builds the view tree from the layout
 * resource and hands its root to bind. bind finds nine child views by ID and passes them, with the
 * ScrollView root, to the private constructor. Every reference is final and set once; if any view
 * cannot be found, bind throws instead of returning a partly filled binding.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.labels.HtmlTextView;

public final class FragmentInviteFriendsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ScrollView, so once all lookups
   * succeed, a layout whose top element is another type fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView copyLink;

  @NonNull
  public final HtmlTextView earnPerShare;

  @NonNull
  public final HtmlTextView earnedSummary;

  @NonNull
  public final HtmlTextView inviteInfo;

  @NonNull
  public final LinearLayout invitedBlock;

  @NonNull
  public final LinearLayout invitedFriendsBlock;

  @NonNull
  public final EditText link;

  @NonNull
  public final TextView redeem;

  @NonNull
  public final TextView shareLink;

  private FragmentInviteFriendsBinding(@NonNull ScrollView rootView, @NonNull TextView copyLink,
      @NonNull HtmlTextView earnPerShare, @NonNull HtmlTextView earnedSummary,
      @NonNull HtmlTextView inviteInfo, @NonNull LinearLayout invitedBlock,
      @NonNull LinearLayout invitedFriendsBlock, @NonNull EditText link,
      @NonNull TextView redeem, @NonNull TextView shareLink) {
    this.rootView = rootView;
    this.copyLink = copyLink;
    this.earnPerShare = earnPerShare;
    this.earnedSummary = earnedSummary;
    this.inviteInfo = inviteInfo;
    this.invitedBlock = invitedBlock;
    this.invitedFriendsBlock = invitedFriendsBlock;
    this.link = link;
    this.redeem = redeem;
    this.shareLink = shareLink;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached, so
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left false here because with it true the inflater would return the parent
    // rather than the layout's own root that bind needs. The parent is still passed so the root's
    // layout parameters are built for it.
    View root = inflater.inflate(R.layout.fragment_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteFriendsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still set to the absent view's ID. If
    // earn_per_share is not found, id is R.id.earn_per_share and the remaining lookups are
    // skipped.
    missingId: {
      id = R.id.copy_link;
      TextView copyLink = ViewBindings.findChildViewById(rootView, id);
      if (copyLink == null) {
        break missingId;
      }

      id = R.id.earn_per_share;
      HtmlTextView earnPerShare = ViewBindings.findChildViewById(rootView, id);
      if (earnPerShare == null) {
        break missingId;
      }

      id = R.id.earned_summary;
      HtmlTextView earnedSummary = ViewBindings.findChildViewById(rootView, id);
      if (earnedSummary == null) {
        break missingId;
      }

      id = R.id.invite_info;
      HtmlTextView inviteInfo = ViewBindings.findChildViewById(rootView, id);
      if (inviteInfo == null) {
        break missingId;
      }

      id = R.id.invited_block;
      LinearLayout invitedBlock = ViewBindings.findChildViewById(rootView, id);
      if (invitedBlock == null) {
        break missingId;
      }

      id = R.id.invited_friends_block;
      LinearLayout invitedFriendsBlock = ViewBindings.findChildViewById(rootView, id);
      if (invitedFriendsBlock == null) {
        break missingId;
      }

      id = R.id.link;
      EditText link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.redeem;
      TextView redeem = ViewBindings.findChildViewById(rootView, id);
      if (redeem == null) {
        break missingId;
      }

      id = R.id.share_link;
      TextView shareLink = ViewBindings.findChildViewById(rootView, id);
      if (shareLink == null) {
        break missingId;
      }

      return new FragmentInviteFriendsBinding((ScrollView) rootView, copyLink, earnPerShare,
          earnedSummary, inviteInfo, invitedBlock, invitedFriendsBlock, link, redeem, shareLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
