/*
 * Holds a direct reference to every required view of the bottom chat dialog layout, so callers
 * reach them without repeated id lookups. inflate builds the view tree from
 * R.layout.dialog_bottom_chat and hands its root to bind. bind looks up each required child by id
 * in a fixed order and wraps the included snackbar container in its own binding. Only when every
 * lookup has succeeded does it call the private constructor, so an instance never holds a null
 * view. Each field is final and set once, and the root is reached through getRoot.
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
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.ui.view.AudioChronometerView;
import ng.jiji.app.ui.view.RecordingAnimationView;
import ng.jiji.app.views.StateView;
import ng.jiji.app.views.image.AvatarImageView;
import ng.jiji.app.views.swipe_refresh.SwipeRefreshLayoutBottom;

/**
 * Meets the ViewBinding contract by returning the FrameLayout the layout was inflated or bound
 * from; the root type is fixed, which is why bind casts to FrameLayout.
 */
public final class DialogBottomChatBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; bind casts the view it is given to
     * FrameLayout, so a root of any other type fails there with a ClassCastException before this
     * field is ever set.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final MaterialCardView bScrollBottom;

    @NonNull
    public final EditText etChat;

    /**
     * A ConstraintLayout Group is not drawn itself but applies its visibility to the views it
     * references, so toggling this or gRecording shows or hides those views as a set.
     */
    @NonNull
    public final Group gChat;

    @NonNull
    public final Group gRecording;

    @NonNull
    public final AppCompatImageView ivAttach;

    @NonNull
    public final AvatarImageView ivAvatar;

    @NonNull
    public final AppCompatImageView ivDeleteRecording;

    @NonNull
    public final AppCompatImageView ivRecording;

    @NonNull
    public final AppCompatImageView ivSend;

    @NonNull
    public final AppCompatImageView ivSticker;

    @NonNull
    public final AppCompatImageView ivUserOnline;

    @NonNull
    public final RecyclerView rvAttachments;

    @NonNull
    public final RecyclerView rvStickers;

    @NonNull
    public final RecyclerView rvSuggests;

    /**
     * Unlike the other fields this is a nested binding, not a View: bind finds the included
     * container by id and builds this from it, so the container's own children are reached through
     * this object.
     */
    @NonNull
    public final SnackbarContainerBinding snackbarContainer;

    @NonNull
    public final StateView stateView;

    @NonNull
    public final AppCompatImageView toolbarIvBack;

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
    public final View vBackground;

    @NonNull
    public final LinearLayout vChatBar;

    @NonNull
    public final MaterialCardView vChatBox;

    @NonNull
    public final FrameLayout vChatContainer;

    @NonNull
    public final ConstraintLayout vChatPanel;

    @NonNull
    public final ConstraintLayout vDialogContainer;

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
    public final FrameLayout vStickers;

    @NonNull
    public final SwipeRefreshLayoutBottom vSwipe;

    @NonNull
    public final LinearLayout vUserPanel;

    /**
     * Private, so bind is the only way to get an instance and has already checked each argument
     * for null; the constructor itself checks nothing and only stores what it is given.
     */
    private DialogBottomChatBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull MaterialCardView bScrollBottom, @NonNull EditText etChat, @NonNull Group gChat,
            @NonNull Group gRecording, @NonNull AppCompatImageView ivAttach,
            @NonNull AvatarImageView ivAvatar, @NonNull AppCompatImageView ivDeleteRecording,
            @NonNull AppCompatImageView ivRecording, @NonNull AppCompatImageView ivSend,
            @NonNull AppCompatImageView ivSticker, @NonNull AppCompatImageView ivUserOnline,
            @NonNull RecyclerView rvAttachments, @NonNull RecyclerView rvStickers,
            @NonNull RecyclerView rvSuggests, @NonNull SnackbarContainerBinding snackbarContainer,
            @NonNull StateView stateView, @NonNull AppCompatImageView toolbarIvBack,
            @NonNull AppCompatTextView tvCancelRecording, @NonNull TextView tvDeletedUser,
            @NonNull TextView tvNewMessagesCount, @NonNull TextView tvUserName,
            @NonNull TextView tvUserStatus, @NonNull View vBackground, @NonNull LinearLayout vChatBar,
            @NonNull MaterialCardView vChatBox, @NonNull FrameLayout vChatContainer,
            @NonNull ConstraintLayout vChatPanel, @NonNull ConstraintLayout vDialogContainer,
            @NonNull View vHideKeyboardOnTouch, @NonNull RecyclerView vList,
            @NonNull MaterialCardView vNewMessagesCount, @NonNull AppCompatImageView vRecord,
            @NonNull RecordingAnimationView vRecordAnimation,
            @NonNull AudioChronometerView vRecordingChronometer,
            @NonNull FrameLayout vScrollToNewest, @NonNull FrameLayout vStickers,
            @NonNull SwipeRefreshLayoutBottom vSwipe, @NonNull LinearLayout vUserPanel) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.bScrollBottom = bScrollBottom;
        this.etChat = etChat;
        this.gChat = gChat;
        this.gRecording = gRecording;
        this.ivAttach = ivAttach;
        this.ivAvatar = ivAvatar;
        this.ivDeleteRecording = ivDeleteRecording;
        this.ivRecording = ivRecording;
        this.ivSend = ivSend;
        this.ivSticker = ivSticker;
        this.ivUserOnline = ivUserOnline;
        this.rvAttachments = rvAttachments;
        this.rvStickers = rvStickers;
        this.rvSuggests = rvSuggests;
        this.snackbarContainer = snackbarContainer;
        this.stateView = stateView;
        this.toolbarIvBack = toolbarIvBack;
        this.tvCancelRecording = tvCancelRecording;
        this.tvDeletedUser = tvDeletedUser;
        this.tvNewMessagesCount = tvNewMessagesCount;
        this.tvUserName = tvUserName;
        this.tvUserStatus = tvUserStatus;
        this.vBackground = vBackground;
        this.vChatBar = vChatBar;
        this.vChatBox = vChatBox;
        this.vChatContainer = vChatContainer;
        this.vChatPanel = vChatPanel;
        this.vDialogContainer = vDialogContainer;
        this.vHideKeyboardOnTouch = vHideKeyboardOnTouch;
        this.vList = vList;
        this.vNewMessagesCount = vNewMessagesCount;
        this.vRecord = vRecord;
        this.vRecordAnimation = vRecordAnimation;
        this.vRecordingChronometer = vRecordingChronometer;
        this.vScrollToNewest = vScrollToNewest;
        this.vStickers = vStickers;
        this.vSwipe = vSwipe;
        this.vUserPanel = vUserPanel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // The same FrameLayout that bind received, so after inflate without attaching this is the
        // view the caller must add to a container itself.
        return rootView;
    }

    @NonNull
    public static DialogBottomChatBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is attached to
        // nothing until the caller places getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attachToRoot is always false here and any attaching happens on the next line, so
        // attachToParent may be true only with a non-null parent.
        View root = inflater.inflate(R.layout.dialog_bottom_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a layout lacking a required view throws only after its
        // root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static DialogBottomChatBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        // The labeled block lets any failed lookup jump straight past the return to the throw. id
        // is reassigned before each lookup, so at the break it names the view that failed. Lookups
        // run in the order below, so when several views are absent the first one checked is
        // reported: with etChat and vList both missing, the message names etChat.
        missingId: {
            id = R.id.app_bar;
            // ViewBindings.findChildViewById searches the views under rootView for the id and
            // returns null rather than throwing when none matches, which is what each null check
            // relies on.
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
            Group gChat = ViewBindings.findChildViewById(rootView, id);
            if (gChat == null) {
                break missingId;
            }

            id = R.id.gRecording;
            Group gRecording = ViewBindings.findChildViewById(rootView, id);
            if (gRecording == null) {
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

            id = R.id.ivDeleteRecording;
            AppCompatImageView ivDeleteRecording = ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteRecording == null) {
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

            id = R.id.snackbar_container;
            // Looked up as a plain View because its typed access comes from the nested binding
            // built right after the check.
            View snackbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (snackbarContainer == null) {
                break missingId;
            }
            // Built only once the container is known to be non-null, and before the remaining
            // lookups run, so the nested binding exists by the time the constructor is called.
            SnackbarContainerBinding binding_snackbarContainer = SnackbarContainerBinding.bind(snackbarContainer);

            id = R.id.state_view;
            StateView stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }

            id = R.id.toolbar_iv_back;
            AppCompatImageView toolbarIvBack = ViewBindings.findChildViewById(rootView, id);
            if (toolbarIvBack == null) {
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

            id = R.id.vBackground;
            View vBackground = ViewBindings.findChildViewById(rootView, id);
            if (vBackground == null) {
                break missingId;
            }

            id = R.id.vChatBar;
            LinearLayout vChatBar = ViewBindings.findChildViewById(rootView, id);
            if (vChatBar == null) {
                break missingId;
            }

            id = R.id.vChatBox;
            MaterialCardView vChatBox = ViewBindings.findChildViewById(rootView, id);
            if (vChatBox == null) {
                break missingId;
            }

            id = R.id.vChatContainer;
            FrameLayout vChatContainer = ViewBindings.findChildViewById(rootView, id);
            if (vChatContainer == null) {
                break missingId;
            }

            id = R.id.vChatPanel;
            ConstraintLayout vChatPanel = ViewBindings.findChildViewById(rootView, id);
            if (vChatPanel == null) {
                break missingId;
            }

            id = R.id.vDialogContainer;
            ConstraintLayout vDialogContainer = ViewBindings.findChildViewById(rootView, id);
            if (vDialogContainer == null) {
                break missingId;
            }

            id = R.id.vHideKeyboardOnTouch;
            View vHideKeyboardOnTouch = ViewBindings.findChildViewById(rootView, id);
            if (vHideKeyboardOnTouch == null) {
                break missingId;
            }

            id = R.id.vList;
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

            id = R.id.vUserPanel;
            LinearLayout vUserPanel = ViewBindings.findChildViewById(rootView, id);
            if (vUserPanel == null) {
                break missingId;
            }

            // Reached only when every lookup above found its view; the cast is the one check made
            // on the type of the root itself.
            return new DialogBottomChatBinding((FrameLayout) rootView, appBar, bScrollBottom,
                    etChat, gChat, gRecording, ivAttach, ivAvatar, ivDeleteRecording, ivRecording,
                    ivSend, ivSticker, ivUserOnline, rvAttachments, rvStickers, rvSuggests,
                    binding_snackbarContainer, stateView, toolbarIvBack, tvCancelRecording,
                    tvDeletedUser, tvNewMessagesCount, tvUserName, tvUserStatus, vBackground,
                    vChatBar, vChatBox, vChatContainer, vChatPanel, vDialogContainer,
                    vHideKeyboardOnTouch, vList, vNewMessagesCount, vRecord, vRecordAnimation,
                    vRecordingChronometer, vScrollToNewest, vStickers, vSwipe, vUserPanel);
        }
        // getResourceName turns the int id into its full name in package:type/entry form, so the
        // message names the layout id rather than a bare number; it throws
        // Resources.NotFoundException if the id is not in the resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, instead of returning null, makes a layout without a required view fail at
        // bind time rather than at some later field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
