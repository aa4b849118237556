/*
 * Binds the dialog_user_advert_chat layout, whose root is a FrameLayout, to nineteen public view
 * fields, eighteen of them found by id. inflate builds the tree and hands it to bind, which looks
 * up each required child in a fixed order and passes all of them to the private constructor.
 * dialogContainer is not looked up: it is the root itself, so it and getRoot() return the same
 * object. A missing child aborts binding with a NullPointerException naming the first absent id.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.edittext.EditTextFocusHandled;
import ng.jiji.app.views.image.AvatarImageView;
import ng.jiji.app.views.swipe_refresh.SwipeRefreshLayoutBottom;

public final class DialogUserAdvertChatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final LinearLayout blockSuggestionsContainer;

  @NonNull
  public final LinearLayout chatBar;

  @NonNull
  public final FrameLayout chatBottomBlock;

  @NonNull
  public final EditTextFocusHandled chatBox;

  @NonNull
  public final TextView chatDisabledBlock;

  @NonNull
  public final FrameLayout chatPanel;

  @NonNull
  public final ImageView chatSend;

  /**
   * Typed as plain View, so bind accepts any view class that carries the chat_status_color id.
   */
  @NonNull
  public final View chatStatusColor;

  @NonNull
  public final LinearLayout chatWindow;

  @NonNull
  public final ImageView chooseSticker;

  /**
   * Same object as rootView; bind assigns it from the root instead of searching for it.
   */
  @NonNull
  public final FrameLayout dialogContainer;

  @NonNull
  public final FrameLayout dialogHeader;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AvatarImageView menuPhoto;

  @NonNull
  public final RecyclerView stickerPanel;

  @NonNull
  public final SwipeRefreshLayoutBottom swipe;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userResponseTime;

  /**
   * Only bind calls this constructor, and it stores each argument in the field of the same name.
   */
  private DialogUserAdvertChatBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView back, @NonNull LinearLayout blockSuggestionsContainer,
      @NonNull LinearLayout chatBar, @NonNull FrameLayout chatBottomBlock,
      @NonNull EditTextFocusHandled chatBox, @NonNull TextView chatDisabledBlock,
      @NonNull FrameLayout chatPanel, @NonNull ImageView chatSend, @NonNull View chatStatusColor,
      @NonNull LinearLayout chatWindow, @NonNull ImageView chooseSticker,
      @NonNull FrameLayout dialogContainer, @NonNull FrameLayout dialogHeader,
      @NonNull RecyclerView list, @NonNull AvatarImageView menuPhoto,
      @NonNull RecyclerView stickerPanel, @NonNull SwipeRefreshLayoutBottom swipe,
      @NonNull TextView title, @NonNull TextView userResponseTime) {
    this.rootView = rootView;
    this.back = back;
    this.blockSuggestionsContainer = blockSuggestionsContainer;
    this.chatBar = chatBar;
    this.chatBottomBlock = chatBottomBlock;
    this.chatBox = chatBox;
    this.chatDisabledBlock = chatDisabledBlock;
    this.chatPanel = chatPanel;
    this.chatSend = chatSend;
    this.chatStatusColor = chatStatusColor;
    this.chatWindow = chatWindow;
    this.chooseSticker = chooseSticker;
    this.dialogContainer = dialogContainer;
    this.dialogHeader = dialogHeader;
    this.list = list;
    this.menuPhoto = menuPhoto;
    this.stickerPanel = stickerPanel;
    this.swipe = swipe;
    this.title = title;
    this.userResponseTime = userResponseTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserAdvertChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the result is not added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserAdvertChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand only when attachToParent is true; the parent,
    // if given, still sets the root's LayoutParams. A true flag with a null parent throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.dialog_user_advert_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserAdvertChatBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup so that, after a break, it holds the id that came back
    // null. For example, if back and block_suggestions_container are found but chat_bar is not, id
    // is R.id.chat_bar and no later view is searched.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.block_suggestions_container;
      LinearLayout blockSuggestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (blockSuggestionsContainer == null) {
        break missingId;
      }

      id = R.id.chat_bar;
      LinearLayout chatBar = ViewBindings.findChildViewById(rootView, id);
      if (chatBar == null) {
        break missingId;
      }

      id = R.id.chat_bottom_block;
      FrameLayout chatBottomBlock = ViewBindings.findChildViewById(rootView, id);
      if (chatBottomBlock == null) {
        break missingId;
      }

      id = R.id.chatBox;
      EditTextFocusHandled chatBox = ViewBindings.findChildViewById(rootView, id);
      if (chatBox == null) {
        break missingId;
      }

      id = R.id.chat_disabled_block;
      TextView chatDisabledBlock = ViewBindings.findChildViewById(rootView, id);
      if (chatDisabledBlock == null) {
        break missingId;
      }

      id = R.id.chatPanel;
      FrameLayout chatPanel = ViewBindings.findChildViewById(rootView, id);
      if (chatPanel == null) {
        break missingId;
      }

      id = R.id.chatSend;
      ImageView chatSend = ViewBindings.findChildViewById(rootView, id);
      if (chatSend == null) {
        break missingId;
      }

      id = R.id.chat_status_color;
      View chatStatusColor = ViewBindings.findChildViewById(rootView, id);
      if (chatStatusColor == null) {
        break missingId;
      }

      id = R.id.chat_window;
      LinearLayout chatWindow = ViewBindings.findChildViewById(rootView, id);
      if (chatWindow == null) {
        break missingId;
      }

      id = R.id.choose_sticker;
      ImageView chooseSticker = ViewBindings.findChildViewById(rootView, id);
      if (chooseSticker == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so it needs no id check. The cast runs
      // between lookups: once the first eleven children are found, a root that is not a
      // FrameLayout throws ClassCastException here, before any later child is checked.
      FrameLayout dialogContainer = (FrameLayout) rootView;

      id = R.id.dialog_header;
      FrameLayout dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.menu_photo;
      AvatarImageView menuPhoto = ViewBindings.findChildViewById(rootView, id);
      if (menuPhoto == null) {
        break missingId;
      }

      id = R.id.sticker_panel;
      RecyclerView stickerPanel = ViewBindings.findChildViewById(rootView, id);
      if (stickerPanel == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayoutBottom swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_response_time;
      TextView userResponseTime = ViewBindings.findChildViewById(rootView, id);
      if (userResponseTime == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; this second cast of rootView cannot fail
      // because the same cast already passed above.
      return new DialogUserAdvertChatBinding((FrameLayout) rootView, back,
          blockSuggestionsContainer, chatBar, chatBottomBlock, chatBox, chatDisabledBlock,
          chatPanel, chatSend, chatStatusColor, chatWindow, chooseSticker, dialogContainer,
          dialogHeader, list, menuPhoto, stickerPanel, swipe, title, userResponseTime);
    }
    // Converts the failing id to its full resource name, so the exception message identifies the
    // view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
