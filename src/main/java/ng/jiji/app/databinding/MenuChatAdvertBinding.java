/*
 * Binds the menu_chat_advert layout, the largest of these menus, with fourteen required child
 * views. They include an advert preview panel with image, price, region and title, a call target,
 * mark-as-sold controls, the avatar, and an indicator ImageView for other unread chats. inflate
 * builds the layout under a LinearLayout root and passes it to bind. bind resolves each child by
 * ID in a fixed order, bailing out to one exception that names the first absent view. The private
 * constructor receives the views in that same order and stores them in final fields, so a binding
 * either holds all fourteen or is never created.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.image.AvatarImageView;
import ng.jiji.app.views.image.RoundedImageView;

public final class MenuChatAdvertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A project RoundedImageView; a different class under adImage makes bind throw
   * ClassCastException on assignment.
   */
  @NonNull
  public final RoundedImageView adImage;

  @NonNull
  public final TextView adPrice;

  @NonNull
  public final TextView adRegion;

  @NonNull
  public final TextView adTitle;

  /**
   * A LinearLayout nested inside the LinearLayout root, holding the advert preview views.
   */
  @NonNull
  public final LinearLayout advertPanel;

  @NonNull
  public final AppCompatImageView back;

  /**
   * Bound as a FrameLayout, not a button, so click handling is set on the container itself.
   */
  @NonNull
  public final FrameLayout call;

  @NonNull
  public final AppCompatImageView closeSoldSuggestion;

  @NonNull
  public final TextView markAsSold;

  /**
   * Also a FrameLayout. It is bound separately from markAsSold and closeSoldSuggestion, which are
   * looked up on their own IDs.
   */
  @NonNull
  public final FrameLayout markSoldBlock;

  @NonNull
  public final AvatarImageView menuPhoto;

  @NonNull
  public final AppCompatImageView more;

  @NonNull
  public final ImageView otherUnreadChats;

  @NonNull
  public final TextView title;

  /**
   * Fourteen views plus the root. Parameter order must stay aligned with the constructor call at
   * the end of bind, because adjacent parameters of the same type would silently swap if
   * reordered.
   */
  private MenuChatAdvertBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView adImage, @NonNull TextView adPrice, @NonNull TextView adRegion,
      @NonNull TextView adTitle, @NonNull LinearLayout advertPanel,
      @NonNull AppCompatImageView back, @NonNull FrameLayout call,
      @NonNull AppCompatImageView closeSoldSuggestion, @NonNull TextView markAsSold,
      @NonNull FrameLayout markSoldBlock, @NonNull AvatarImageView menuPhoto,
      @NonNull AppCompatImageView more, @NonNull ImageView otherUnreadChats,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.adPrice = adPrice;
    this.adRegion = adRegion;
    this.adTitle = adTitle;
    this.advertPanel = advertPanel;
    this.back = back;
    this.call = call;
    this.closeSoldSuggestion = closeSoldSuggestion;
    this.markAsSold = markAsSold;
    this.markSoldBlock = markSoldBlock;
    this.menuPhoto = menuPhoto;
    this.more = more;
    this.otherUnreadChats = otherUnreadChats;
    this.title = title;
  }

  /**
   * Returns the root narrowed to LinearLayout; the cast in bind guarantees this type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuChatAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuChatAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is the literal false, so the inflater never attaches. When
    // attachToParent is set, attaching is done by addView below.
    View root = inflater.inflate(R.layout.menu_chat_advert, parent, false);
    // attachToParent true with a null parent calls addView on null, so a container is required in
    // that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuChatAdvertBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in the order of the constructor's parameters. If close_sold_suggestion is the
      // first absent ID, the seven checks before it have passed, the ones after it never run, and
      // only close_sold_suggestion is reported.
      id = R.id.adImage;
      RoundedImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.adPrice;
      TextView adPrice = ViewBindings.findChildViewById(rootView, id);
      if (adPrice == null) {
        break missingId;
      }

      id = R.id.adRegion;
      TextView adRegion = ViewBindings.findChildViewById(rootView, id);
      if (adRegion == null) {
        break missingId;
      }

      id = R.id.adTitle;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.advertPanel;
      // Looked up from the root like the other views. The lookup searches below the root, so a
      // view nested in advertPanel's subtree is still found.
      LinearLayout advertPanel = ViewBindings.findChildViewById(rootView, id);
      if (advertPanel == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.call;
      FrameLayout call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.close_sold_suggestion;
      AppCompatImageView closeSoldSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (closeSoldSuggestion == null) {
        break missingId;
      }

      id = R.id.mark_as_sold;
      TextView markAsSold = ViewBindings.findChildViewById(rootView, id);
      if (markAsSold == null) {
        break missingId;
      }

      id = R.id.mark_sold_block;
      FrameLayout markSoldBlock = ViewBindings.findChildViewById(rootView, id);
      if (markSoldBlock == null) {
        break missingId;
      }

      id = R.id.menu_photo;
      AvatarImageView menuPhoto = ViewBindings.findChildViewById(rootView, id);
      if (menuPhoto == null) {
        break missingId;
      }

      id = R.id.more;
      AppCompatImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      // Typed as plain ImageView rather than AppCompatImageView, unlike back, more and
      // closeSoldSuggestion.
      id = R.id.other_unread_chats;
      ImageView otherUnreadChats = ViewBindings.findChildViewById(rootView, id);
      if (otherUnreadChats == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The root must be a LinearLayout or the
      // cast throws.
      return new MenuChatAdvertBinding((LinearLayout) rootView, adImage, adPrice, adRegion, adTitle,
          advertPanel, back, call, closeSoldSuggestion, markAsSold, markSoldBlock, menuPhoto, more,
          otherUnreadChats, title);
    }
    // id still holds the ID whose lookup broke out, and its resource name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
