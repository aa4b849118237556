/*
 * Binds the two views of a layout whose root is a FrameLayout: a close icon and a player view.
 * Both inflate methods funnel into bind, which requires both children to be present and otherwise
 * throws, naming the missing id.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.ui.view.FacebookVideoPlayerWebView;

public final class FragmentFacebookVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final FacebookVideoPlayerWebView vPlayer;

  private FragmentFacebookVideoBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull FacebookVideoPlayerWebView vPlayer) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.vPlayer = vPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFacebookVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout attributes have no container to build params for.
    // Use the three-argument form when the destination container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFacebookVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_facebook_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFacebookVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.vPlayer;
      FacebookVideoPlayerWebView vPlayer = ViewBindings.findChildViewById(rootView, id);
      if (vPlayer == null) {
        break missingId;
      }

      // Example: if ivClose is found but vPlayer is not, id is left at R.id.vPlayer and the
      // exception message carries that resource name. The FrameLayout cast applies only when both
      // views were found.
      return new FragmentFacebookVideoBinding((FrameLayout) rootView, ivClose, vPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
