/*
 * Holds references to eleven views of a banner layout that is inflated directly into a caller's
 * parent: two buttons, a card, three image views, two linear layouts and three text views. inflate
 * attaches the layout to the parent and binds that parent, so getRoot returns the caller's
 * container. bind looks the ids up in alphabetical field order, bBottomAction first and tvTopText
 * last, and constructs the object only once every one is found. Removing or renaming any of these
 * ids in the layout makes bind throw a NullPointerException naming the first missing id.
 */
package ng.jiji.app.databinding;

import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ViewNoticeBannerBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The parent given to inflate, or whatever view bind received; it is not one of the eleven
   * looked-up children.
   */
  @androidx.annotation.NonNull
  private final android.view.View rootView;

  /**
   * Found under the root by R.id.bBottomAction. This and each field below is final and set once in
   * the constructor from a successful lookup.
   */
  @androidx.annotation.NonNull
  public final com.google.android.material.button.MaterialButton bBottomAction;

  @androidx.annotation.NonNull
  public final com.google.android.material.button.MaterialButton bTopAction;

  @androidx.annotation.NonNull
  public final com.google.android.material.card.MaterialCardView cvBottomImage;

  /**
   * Three AppCompatImageView fields share a type, so a wrong id here would still type-check; each
   * must match its own R.id.
   */
  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBottomClose;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivBottomImage;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivTopClose;

  /**
   * The two LinearLayout fields come from R.id.llBottom and R.id.llTop respectively.
   */
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout llBottom;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout llTop;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvBottomDescription;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvBottomTitle;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvTopText;

  /**
   * Private, so instances come only from bind, which passes views already checked to be non-null.
   */
  private ViewNoticeBannerBinding(@androidx.annotation.NonNull android.view.View rootView,
      @androidx.annotation.NonNull com.google.android.material.button.MaterialButton bBottomAction,
      @androidx.annotation.NonNull com.google.android.material.button.MaterialButton bTopAction,
      @androidx.annotation.NonNull com.google.android.material.card.MaterialCardView cvBottomImage,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivBottomClose,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivBottomImage,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivTopClose,
      @androidx.annotation.NonNull android.widget.LinearLayout llBottom,
      @androidx.annotation.NonNull android.widget.LinearLayout llTop,
      @androidx.annotation.NonNull android.widget.TextView tvBottomDescription,
      @androidx.annotation.NonNull android.widget.TextView tvBottomTitle,
      @androidx.annotation.NonNull android.widget.TextView tvTopText) {
    this.rootView = rootView;
    this.bBottomAction = bBottomAction;
    this.bTopAction = bTopAction;
    this.cvBottomImage = cvBottomImage;
    this.ivBottomClose = ivBottomClose;
    this.ivBottomImage = ivBottomImage;
    this.ivTopClose = ivTopClose;
    this.llBottom = llBottom;
    this.llTop = llTop;
    this.tvBottomDescription = tvBottomDescription;
    this.tvBottomTitle = tvBottomTitle;
    this.tvTopText = tvTopText;
  }

  @Override
  @androidx.annotation.NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ViewNoticeBannerBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.NonNull android.view.ViewGroup parent) {
    // A null parent is refused because the layout is attached into it and the parent then becomes
    // the root for bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to the parent, which is why bind is given
    // the parent rather than a returned view.
    inflater.inflate(R.layout.view_notice_banner, parent);
    return bind(parent);
  }

  @androidx.annotation.NonNull
  public static ViewNoticeBannerBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // On a missing view, the block is left with that view's id set.
    int id;
    // Lookups stop at the first failure: if bBottomAction through ivBottomImage are found but
    // ivTopClose is not, id is R.id.ivTopClose and the remaining five ids are never searched.
    missingId: {
      id = R.id.bBottomAction;
      com.google.android.material.button.MaterialButton bBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (bBottomAction == null) {
        break missingId;
      }

      id = R.id.bTopAction;
      com.google.android.material.button.MaterialButton bTopAction = ViewBindings.findChildViewById(rootView, id);
      if (bTopAction == null) {
        break missingId;
      }

      id = R.id.cvBottomImage;
      com.google.android.material.card.MaterialCardView cvBottomImage = ViewBindings.findChildViewById(rootView, id);
      if (cvBottomImage == null) {
        break missingId;
      }

      id = R.id.ivBottomClose;
      androidx.appcompat.widget.AppCompatImageView ivBottomClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomClose == null) {
        break missingId;
      }

      id = R.id.ivBottomImage;
      androidx.appcompat.widget.AppCompatImageView ivBottomImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomImage == null) {
        break missingId;
      }

      id = R.id.ivTopClose;
      androidx.appcompat.widget.AppCompatImageView ivTopClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTopClose == null) {
        break missingId;
      }

      id = R.id.llBottom;
      android.widget.LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llTop;
      android.widget.LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tvBottomDescription;
      android.widget.TextView tvBottomDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomDescription == null) {
        break missingId;
      }

      id = R.id.tvBottomTitle;
      android.widget.TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      // Last lookup; passing it means all eleven views exist and the constructor call below
      // receives no nulls.
      id = R.id.tvTopText;
      android.widget.TextView tvTopText = ViewBindings.findChildViewById(rootView, id);
      if (tvTopText == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters; several share a type, so a swap
      // would compile but bind the wrong views.
      return new ViewNoticeBannerBinding(rootView, bBottomAction,
          bTopAction, cvBottomImage, ivBottomClose, ivBottomImage, ivTopClose, llBottom, llTop,
          tvBottomDescription, tvBottomTitle, tvTopText);
    }
    // getResourceName turns the stored id into its resource name so the message names the missing
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
