/*
 * Binds the view_admob_list layout, whose root is a NativeAdView, to typed fields for a
 * call-to-action button, an image, three text views and a media view. Both inflate overloads
 * finish in bind. bind looks up each child by ID in a fixed order and builds the binding only when
 * every one is found. Otherwise it throws a NullPointerException naming the first missing ID. The
 * root is exposed both through getRoot and through the vAd field.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class ViewAdmobListBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final MaterialButton bAction;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * This is the same object as rootView, because bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final NativeAdView vAd;

  @NonNull
  public final MediaView vMedia;

  private ViewAdmobListBinding(@NonNull NativeAdView rootView, @NonNull MaterialButton bAction,
      @NonNull ImageView ivImage, @NonNull TextView tvDescription, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull NativeAdView vAd, @NonNull MediaView vMedia) {
    this.rootView = rootView;
    this.bAction = bAction;
    this.ivImage = ivImage;
    this.tvDescription = tvDescription;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vAd = vAd;
    this.vMedia = vMedia;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdmobListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdmobListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent while
    // leaving the add to the step below. Because addView is then called on parent, attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_admob_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdmobListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so breaking out of this labeled block leaves
    // id on the first view that was not found. If only tvDescription is absent, bAction and
    // ivImage are found, the search stops at tvDescription, and the message names it.
    missingId: {
      id = R.id.bAction;
      MaterialButton bAction = ViewBindings.findChildViewById(rootView, id);
      if (bAction == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a NativeAdView, and it runs
      // before vMedia is searched.
      NativeAdView vAd = (NativeAdView) rootView;

      id = R.id.vMedia;
      MediaView vMedia = ViewBindings.findChildViewById(rootView, id);
      if (vMedia == null) {
        break missingId;
      }

      return new ViewAdmobListBinding((NativeAdView) rootView, bAction, ivImage, tvDescription,
          tvSubtitle, tvTitle, vAd, vMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
