/*
 * Binds a layout holding one FragmentContainerView under a FrameLayout root; bind requires that
 * container and throws a NullPointerException naming its ID when it is absent.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ActivityFacebookVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView frContainerView;

  private ActivityFacebookVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView frContainerView) {
    this.rootView = rootView;
    this.frContainerView = frContainerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFacebookVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFacebookVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so bind gets the FrameLayout root; the optional attach below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_facebook_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFacebookVideoBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view the labeled block has one exit. Either the container is found
    // and the binding returned, or the break reaches the exception below.
    missingId: {
      id = R.id.frContainerView;
      FragmentContainerView frContainerView = ViewBindings.findChildViewById(rootView, id);
      if (frContainerView == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the layout root is not a FrameLayout.
      return new ActivityFacebookVideoBinding((FrameLayout) rootView, frContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
