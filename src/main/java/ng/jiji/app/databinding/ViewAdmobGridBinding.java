/*
 * Binds R.layout.view_admob_grid, whose root is a Google Mobile Ads NativeAdView. It exposes a
 * MaterialButton, an ImageView, three TextViews and a MediaView found inside that root. inflate
 * passes the tree to bind, which resolves the children by id in declaration order and throws a
 * NullPointerException naming the first absent id. The vAd field is not looked up: it is the root
 * itself, so vAd and getRoot return the same object.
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

public final class ViewAdmobGridBinding implements ViewBinding {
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

  @NonNull
  public final NativeAdView vAd;

  @NonNull
  public final MediaView vMedia;

  private ViewAdmobGridBinding(@NonNull NativeAdView rootView, @NonNull MaterialButton bAction,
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
  public static ViewAdmobGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdmobGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the NativeAdView root, which bind needs; parent only
    // supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_admob_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdmobGridBinding bind(@NonNull View rootView) {
    int id;
    // id holds whichever lookup is running; if tvSubtitle is absent, the break leaves id as
    // R.id.tvSubtitle and tvTitle and vMedia are never searched.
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

      // This cast runs after the five button, image and text lookups but before vMedia, so a root
      // that is not a NativeAdView throws ClassCastException even when vMedia is absent.
      NativeAdView vAd = (NativeAdView) rootView;

      id = R.id.vMedia;
      MediaView vMedia = ViewBindings.findChildViewById(rootView, id);
      if (vMedia == null) {
        break missingId;
      }

      return new ViewAdmobGridBinding((NativeAdView) rootView, bAction, ivImage, tvDescription,
          tvSubtitle, tvTitle, vAd, vMedia);
    }
    // vAd has no id lookup, so the message only ever names one of the six searched ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
