/*
 * Binds the view_admob_video_list layout to typed fields: a NativeAdView root with an action
 * button, a RoundedImageView icon, title, subtitle and description text views, and a media view.
 * The inflate overloads create the tree and hand it to bind. bind searches the children in a fixed
 * order and returns a binding only if all are present, or throws a NullPointerException naming the
 * first missing one. The root appears both as getRoot and as vAd.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;
import ng.jiji.app.views.image.RoundedImageView;

public final class ViewAdmobVideoListBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final MaterialButton bAction;

  @NonNull
  public final RoundedImageView ivIcon;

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

  private ViewAdmobVideoListBinding(@NonNull NativeAdView rootView,
      @NonNull MaterialButton bAction, @NonNull RoundedImageView ivIcon,
      @NonNull TextView tvDescription, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull NativeAdView vAd, @NonNull MediaView vMedia) {
    this.rootView = rootView;
    this.bAction = bAction;
    this.ivIcon = ivIcon;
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
  public static ViewAdmobVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, leaving the root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdmobVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only shapes the layout params. The manual
    // addView below means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_admob_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdmobVideoListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its ID into id, so a break exits with id naming the first absent
    // view in this order: bAction, ivIcon, tvDescription, tvSubtitle, tvTitle, then vMedia. If
    // both tvTitle and vMedia are missing, only tvTitle is reported.
    missingId: {
      id = R.id.bAction;
      MaterialButton bAction = ViewBindings.findChildViewById(rootView, id);
      if (bAction == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      RoundedImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      // This is a cast of the root itself, which throws ClassCastException if the root is not a
      // NativeAdView.
      NativeAdView vAd = (NativeAdView) rootView;

      id = R.id.vMedia;
      MediaView vMedia = ViewBindings.findChildViewById(rootView, id);
      if (vMedia == null) {
        break missingId;
      }

      return new ViewAdmobVideoListBinding((NativeAdView) rootView, bAction, ivIcon, tvDescription,
          tvSubtitle, tvTitle, vAd, vMedia);
    }
    // The resource name is the full package:type/entry form, for example ending in id/vMedia.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
