/*
 * Binds the view_admob_video_grid layout, a NativeAdView root holding an action button, a
 * RoundedImageView icon, three text views and a media view, to typed fields. The inflate overloads
 * create the view tree and pass it to bind. bind resolves the children one at a time and fails
 * fast on the first absent ID with a NullPointerException carrying that ID's resource name. vAd
 * and getRoot return the same root object, so ad assets can be registered on it directly.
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

public final class ViewAdmobVideoGridBinding implements ViewBinding {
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

  private ViewAdmobVideoGridBinding(@NonNull NativeAdView rootView,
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
  public static ViewAdmobVideoGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied until a caller adds the root
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdmobVideoGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is handed parent only to build matching layout params. Attaching is done by
    // hand below, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_admob_video_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdmobVideoGridBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so when a break leaves this block it still holds the ID
    // that was not found. For example, a layout missing only ivIcon gets past bAction, stops at
    // ivIcon, and reports ivIcon without checking the text views.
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

      // vAd is the root cast, not a child lookup, so a root of any other type throws
      // ClassCastException here.
      NativeAdView vAd = (NativeAdView) rootView;

      id = R.id.vMedia;
      MediaView vMedia = ViewBindings.findChildViewById(rootView, id);
      if (vMedia == null) {
        break missingId;
      }

      return new ViewAdmobVideoGridBinding((NativeAdView) rootView, bAction, ivIcon, tvDescription,
          tvSubtitle, tvTitle, vAd, vMedia);
    }
    // getResourceName returns the ID's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
