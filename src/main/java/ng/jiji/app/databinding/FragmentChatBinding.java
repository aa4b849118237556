/*
 * Binds the fragment_chat layout to final, typed references for 44 child views, among them four
 * RecyclerViews, two ConstraintLayout Groups, eleven AppCompatImageViews and several custom view
 * classes. The two inflate overloads build the tree from R.layout.fragment_chat and hand its root
 * to bind. bind looks up every view by ID in a fixed order and either returns a fully populated
 * binding or throws on the first absent view. The only constructor is private and is called only
 * after all 44 lookups have passed, so a binding object never holds a null view.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.ui.view.AudioChronometerView;
import ng.jiji.app.ui.view.RecordingAnimationView;
import ng.jiji.app.views.StateView;
import ng.jiji.app.views.image.AvatarImageView;
import ng.jiji.app.views.swipe_refresh.SwipeRefreshLayoutBottom;
import ng.jiji.imageloader.RetriableImageView;

public final class FragmentChatBinding implements ViewBinding {
  /**
   * This is the view bind received, cast to ConstraintLayout, so a layout whose root has any other
   * class fails in bind rather than here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * In the layout this view's ID is app_bar, and the field uses the camel-cased form of that name.
   * stateView (state_view) and toolbarIvBack (toolbar_iv_back) follow the same rule, so search the
   * XML by the underscored name.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView bScrollBottom;

  @NonNull
  public final EditText etChat;

  /**
   * gChat and gRecording are ConstraintLayout Group helpers. Setting a Group's visibility applies
   * it to every view the Group references, so one call on a Group changes several views at once.
   */
  @NonNull
  public final Group gChat;

  @NonNull
  public final Group gRecording;

  @NonNull
  public final RetriableImageView ivAdvert;

  @NonNull
  public final AppCompatImageView ivAttach;

  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCall;

  @NonNull
  public final AppCompatImageView ivDeleteRecording;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivRecording;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final AppCompatImageView ivSticker;

  @NonNull
  public final AppCompatImageView ivUnreadNotification;

  @NonNull
  public final AppCompatImageView ivUserOnline;

  /**
   * This is one of four RecyclerViews, along with rvStickers, rvSuggests and vList. Each shows
   * nothing until its user gives it a layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView rvAttachments;

  @NonNull
  public final RecyclerView rvStickers;

  @NonNull
  public final RecyclerView rvSuggests;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final AppCompatImageView toolbarIvBack;

  @NonNull
  public final TextView tvAdvertClosed;

  @NonNull
  public final TextView tvAdvertPrice;

  @NonNull
  public final TextView tvAdvertTitle;

  @NonNull
  public final AppCompatTextView tvCancelRecording;

  @NonNull
  public final TextView tvDeletedUser;

  @NonNull
  public final TextView tvNewMessagesCount;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserStatus;

  @NonNull
  public final ConstraintLayout vAdvert;

  @NonNull
  public final FrameLayout vChatBar;

  @NonNull
  public final MaterialCardView vChatBox;

  @NonNull
  public final ConstraintLayout vChatPanel;

  /**
   * The field is declared as plain View, so the lookup accepts a view of any class that carries
   * this ID.
   */
  @NonNull
  public final View vHideKeyboardOnTouch;

  @NonNull
  public final RecyclerView vList;

  @NonNull
  public final MaterialCardView vNewMessagesCount;

  @NonNull
  public final AppCompatImageView vRecord;

  @NonNull
  public final RecordingAnimationView vRecordAnimation;

  @NonNull
  public final AudioChronometerView vRecordingChronometer;

  @NonNull
  public final FrameLayout vScrollToNewest;

  @NonNull
  public final MaterialButton vSoldSuggest;

  @NonNull
  public final FrameLayout vStickers;

  @NonNull
  public final SwipeRefreshLayoutBottom vSwipe;

  @NonNull
  public final LinearLayout vUserPanel;

  /**
   * The constructor is private, so bind is the only way to get an instance. Adding a view means
   * changing the field, this parameter list, the assignments below and the call at the end of bind
   * together.
   */
  private FragmentChatBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MaterialCardView bScrollBottom, @NonNull EditText etChat, @NonNull Group gChat,
      @NonNull Group gRecording, @NonNull RetriableImageView ivAdvert,
      @NonNull AppCompatImageView ivAttach, @NonNull AvatarImageView ivAvatar,
      @NonNull AppCompatImageView ivCall, @NonNull AppCompatImageView ivDeleteRecording,
      @NonNull AppCompatImageView ivMore, @NonNull AppCompatImageView ivRecording,
      @NonNull AppCompatImageView ivSend, @NonNull AppCompatImageView ivSticker,
      @NonNull AppCompatImageView ivUnreadNotification,
      @NonNull AppCompatImageView ivUserOnline, @NonNull RecyclerView rvAttachments,
      @NonNull RecyclerView rvStickers, @NonNull RecyclerView rvSuggests,
      @NonNull StateView stateView, @NonNull AppCompatImageView toolbarIvBack,
      @NonNull TextView tvAdvertClosed, @NonNull TextView tvAdvertPrice,
      @NonNull TextView tvAdvertTitle, @NonNull AppCompatTextView tvCancelRecording,
      @NonNull TextView tvDeletedUser, @NonNull TextView tvNewMessagesCount,
      @NonNull TextView tvUserName, @NonNull TextView tvUserStatus,
      @NonNull ConstraintLayout vAdvert, @NonNull FrameLayout vChatBar,
      @NonNull MaterialCardView vChatBox, @NonNull ConstraintLayout vChatPanel,
      @NonNull View vHideKeyboardOnTouch, @NonNull RecyclerView vList,
      @NonNull MaterialCardView vNewMessagesCount, @NonNull AppCompatImageView vRecord,
      @NonNull RecordingAnimationView vRecordAnimation,
      @NonNull AudioChronometerView vRecordingChronometer,
      @NonNull FrameLayout vScrollToNewest, @NonNull MaterialButton vSoldSuggest,
      @NonNull FrameLayout vStickers, @NonNull SwipeRefreshLayoutBottom vSwipe,
      @NonNull LinearLayout vUserPanel) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bScrollBottom = bScrollBottom;
    this.etChat = etChat;
    this.gChat = gChat;
    this.gRecording = gRecording;
    this.ivAdvert = ivAdvert;
    this.ivAttach = ivAttach;
    this.ivAvatar = ivAvatar;
    this.ivCall = ivCall;
    this.ivDeleteRecording = ivDeleteRecording;
    this.ivMore = ivMore;
    this.ivRecording = ivRecording;
    this.ivSend = ivSend;
    this.ivSticker = ivSticker;
    this.ivUnreadNotification = ivUnreadNotification;
    this.ivUserOnline = ivUserOnline;
    this.rvAttachments = rvAttachments;
    this.rvStickers = rvStickers;
    this.rvSuggests = rvSuggests;
    this.stateView = stateView;
    this.toolbarIvBack = toolbarIvBack;
    this.tvAdvertClosed = tvAdvertClosed;
    this.tvAdvertPrice = tvAdvertPrice;
    this.tvAdvertTitle = tvAdvertTitle;
    this.tvCancelRecording = tvCancelRecording;
    this.tvDeletedUser = tvDeletedUser;
    this.tvNewMessagesCount = tvNewMessagesCount;
    this.tvUserName = tvUserName;
    this.tvUserStatus = tvUserStatus;
    this.vAdvert = vAdvert;
    this.vChatBar = vChatBar;
    this.vChatBox = vChatBox;
    this.vChatPanel = vChatPanel;
    this.vHideKeyboardOnTouch = vHideKeyboardOnTouch;
    this.vList = vList;
    this.vNewMessagesCount = vNewMessagesCount;
    this.vRecord = vRecord;
    this.vRecordAnimation = vRecordAnimation;
    this.vRecordingChronometer = vRecordingChronometer;
    this.vScrollToNewest = vScrollToNewest;
    this.vSoldSuggest = vSoldSuggest;
    this.vStickers = vStickers;
    this.vSwipe = vSwipe;
    this.vUserPanel = vUserPanel;
  }

  /**
   * The return type is ConstraintLayout, narrower than ViewBinding's View, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout width, height and other layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens below through addView, so
    // bind receives the same root in both cases. Passing parent still gives the root layout params
    // that suit that container.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView runs on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This method is where the layout's set of required IDs is checked at runtime. It works on any
   * view whose subtree holds the fragment_chat IDs, including one inflated by other code.
   */
  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // id always holds the ID of the current lookup, so after a break it names the view that was
    // not found, and the throw below reports it.
    int id;
    // Every failed lookup breaks out of this labeled block instead of returning, so all 44 checks
    // share the single throw after it. The only way out on success is the return at the block's
    // end.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches rootView's descendants, not rootView itself. If rootView is not
      // a ViewGroup, nothing is found and this first check fails, naming app_bar. The result is
      // cast to the declared type at this assignment, so a view of the wrong class under an ID
      // throws ClassCastException, not the missing-view error.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bScrollBottom;
      MaterialCardView bScrollBottom = ViewBindings.findChildViewById(rootView, id);
      if (bScrollBottom == null) {
        break missingId;
      }

      id = R.id.etChat;
      EditText etChat = ViewBindings.findChildViewById(rootView, id);
      if (etChat == null) {
        break missingId;
      }

      id = R.id.gChat;
      // A Group is found by ID like any other child view, so removing it from the layout fails
      // here even though it draws nothing itself.
      Group gChat = ViewBindings.findChildViewById(rootView, id);
      if (gChat == null) {
        break missingId;
      }

      id = R.id.gRecording;
      Group gRecording = ViewBindings.findChildViewById(rootView, id);
      if (gRecording == null) {
        break missingId;
      }

      id = R.id.ivAdvert;
      RetriableImageView ivAdvert = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvert == null) {
        break missingId;
      }

      id = R.id.ivAttach;
      AppCompatImageView ivAttach = ViewBindings.findChildViewById(rootView, id);
      if (ivAttach == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCall;
      AppCompatImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.ivDeleteRecording;
      AppCompatImageView ivDeleteRecording = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteRecording == null) {
        break missingId;
      }

      id = R.id.ivMore;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivRecording;
      AppCompatImageView ivRecording = ViewBindings.findChildViewById(rootView, id);
      if (ivRecording == null) {
        break missingId;
      }

      id = R.id.ivSend;
      AppCompatImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ivSticker;
      AppCompatImageView ivSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivSticker == null) {
        break missingId;
      }

      id = R.id.ivUnreadNotification;
      AppCompatImageView ivUnreadNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivUnreadNotification == null) {
        break missingId;
      }

      id = R.id.ivUserOnline;
      AppCompatImageView ivUserOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivUserOnline == null) {
        break missingId;
      }

      id = R.id.rvAttachments;
      RecyclerView rvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachments == null) {
        break missingId;
      }

      id = R.id.rvStickers;
      RecyclerView rvStickers = ViewBindings.findChildViewById(rootView, id);
      if (rvStickers == null) {
        break missingId;
      }

      id = R.id.rvSuggests;
      RecyclerView rvSuggests = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggests == null) {
        break missingId;
      }

      // The ID is state_view, not stateView. A missing view is reported under this underscored
      // name.
      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // The ID is toolbar_iv_back, so the error message names that form and not the field name.
      id = R.id.toolbar_iv_back;
      AppCompatImageView toolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvBack == null) {
        break missingId;
      }

      id = R.id.tvAdvertClosed;
      TextView tvAdvertClosed = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertClosed == null) {
        break missingId;
      }

      id = R.id.tvAdvertPrice;
      TextView tvAdvertPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertPrice == null) {
        break missingId;
      }

      id = R.id.tvAdvertTitle;
      TextView tvAdvertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertTitle == null) {
        break missingId;
      }

      id = R.id.tvCancelRecording;
      AppCompatTextView tvCancelRecording = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelRecording == null) {
        break missingId;
      }

      id = R.id.tvDeletedUser;
      TextView tvDeletedUser = ViewBindings.findChildViewById(rootView, id);
      if (tvDeletedUser == null) {
        break missingId;
      }

      id = R.id.tvNewMessagesCount;
      TextView tvNewMessagesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMessagesCount == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserStatus;
      TextView tvUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUserStatus == null) {
        break missingId;
      }

      id = R.id.vAdvert;
      ConstraintLayout vAdvert = ViewBindings.findChildViewById(rootView, id);
      if (vAdvert == null) {
        break missingId;
      }

      id = R.id.vChatBar;
      FrameLayout vChatBar = ViewBindings.findChildViewById(rootView, id);
      if (vChatBar == null) {
        break missingId;
      }

      id = R.id.vChatBox;
      MaterialCardView vChatBox = ViewBindings.findChildViewById(rootView, id);
      if (vChatBox == null) {
        break missingId;
      }

      id = R.id.vChatPanel;
      ConstraintLayout vChatPanel = ViewBindings.findChildViewById(rootView, id);
      if (vChatPanel == null) {
        break missingId;
      }

      id = R.id.vHideKeyboardOnTouch;
      // Any view class with this ID passes the lookup, because the declared type is View.
      View vHideKeyboardOnTouch = ViewBindings.findChildViewById(rootView, id);
      if (vHideKeyboardOnTouch == null) {
        break missingId;
      }

      id = R.id.vList;
      // Checks run in source order, so when both vList and vSwipe are absent the exception names
      // vList, since it is checked first.
      RecyclerView vList = ViewBindings.findChildViewById(rootView, id);
      if (vList == null) {
        break missingId;
      }

      id = R.id.vNewMessagesCount;
      MaterialCardView vNewMessagesCount = ViewBindings.findChildViewById(rootView, id);
      if (vNewMessagesCount == null) {
        break missingId;
      }

      id = R.id.vRecord;
      AppCompatImageView vRecord = ViewBindings.findChildViewById(rootView, id);
      if (vRecord == null) {
        break missingId;
      }

      id = R.id.vRecordAnimation;
      RecordingAnimationView vRecordAnimation = ViewBindings.findChildViewById(rootView, id);
      if (vRecordAnimation == null) {
        break missingId;
      }

      id = R.id.vRecordingChronometer;
      AudioChronometerView vRecordingChronometer = ViewBindings.findChildViewById(rootView, id);
      if (vRecordingChronometer == null) {
        break missingId;
      }

      id = R.id.vScrollToNewest;
      FrameLayout vScrollToNewest = ViewBindings.findChildViewById(rootView, id);
      if (vScrollToNewest == null) {
        break missingId;
      }

      id = R.id.vSoldSuggest;
      MaterialButton vSoldSuggest = ViewBindings.findChildViewById(rootView, id);
      if (vSoldSuggest == null) {
        break missingId;
      }

      id = R.id.vStickers;
      FrameLayout vStickers = ViewBindings.findChildViewById(rootView, id);
      if (vStickers == null) {
        break missingId;
      }

      id = R.id.vSwipe;
      SwipeRefreshLayoutBottom vSwipe = ViewBindings.findChildViewById(rootView, id);
      if (vSwipe == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all 44 views were found.
      id = R.id.vUserPanel;
      LinearLayout vUserPanel = ViewBindings.findChildViewById(rootView, id);
      if (vUserPanel == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout. The arguments
      // must match the constructor's order, and because eleven of them are AppCompatImageViews,
      // two swapped arguments of that type would still compile while binding the wrong views.
      return new FragmentChatBinding((ConstraintLayout) rootView, appBar, bScrollBottom, etChat,
          gChat, gRecording, ivAdvert, ivAttach, ivAvatar, ivCall, ivDeleteRecording, ivMore,
          ivRecording, ivSend, ivSticker, ivUnreadNotification, ivUserOnline, rvAttachments,
          rvStickers, rvSuggests, stateView, toolbarIvBack, tvAdvertClosed, tvAdvertPrice,
          tvAdvertTitle, tvCancelRecording, tvDeletedUser, tvNewMessagesCount, tvUserName,
          tvUserStatus, vAdvert, vChatBar, vChatBox, vChatPanel, vHideKeyboardOnTouch, vList,
          vNewMessagesCount, vRecord, vRecordAnimation, vRecordingChronometer, vScrollToNewest,
          vSoldSuggest, vStickers, vSwipe, vUserPanel);
    }
    // getResourceName turns the numeric ID into its full resource name, for example one ending in
    // id/vSwipe, so the message names the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers are not forced to catch it. Only the first
    // missing view is reported, so adding that view back to the layout can expose the next missing
    // one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
