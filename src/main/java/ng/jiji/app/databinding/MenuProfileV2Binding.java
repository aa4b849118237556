/*
 * Binds the menu_profile_v2 layout, an AppBarLayout root holding an avatar, a settings icon, a
 * profile container and a toolbar with its own back icon and title. inflate builds the tree and
 * hands it to bind. bind treats the root as appBar and then resolves five children by id in a
 * fixed order. The first failed lookup ends binding with a NullPointerException naming that id, so
 * partial bindings are never returned.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ng.jiji.app.R;
import ng.jiji.app.views.image.AvatarImageView;

public final class MenuProfileV2Binding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * The same object as rootView: bind casts the root rather than searching for a child.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final AppCompatImageView ivSettings;

  /**
   * llProfile is typed as a LinearLayout, so the layout's view with that id must be a
   * LinearLayout, or the assignment in bind fails with a cast error.
   */
  @NonNull
  public final LinearLayout llProfile;

  @NonNull
  public final AppCompatImageView toolbarIvBack;

  @NonNull
  public final TextView toolbarTvTitle;

  private MenuProfileV2Binding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AvatarImageView avatar, @NonNull AppCompatImageView ivSettings,
      @NonNull LinearLayout llProfile, @NonNull AppCompatImageView toolbarIvBack,
      @NonNull TextView toolbarTvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.avatar = avatar;
    this.ivSettings = ivSettings;
    this.llProfile = llProfile;
    this.toolbarIvBack = toolbarIvBack;
    this.toolbarTvTitle = toolbarTvTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuProfileV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuProfileV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, using parent for layout params, then added through addView
    // only when attachToParent is true. Passing a null parent in that case throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.menu_profile_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuProfileV2Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // This cast runs before any lookup and throws ClassCastException on a non-AppBarLayout root,
      // before any missing-view check is made.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.avatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.llProfile;
      LinearLayout llProfile = ViewBindings.findChildViewById(rootView, id);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.toolbar_iv_back;
      AppCompatImageView toolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvBack == null) {
        break missingId;
      }

      id = R.id.toolbar_tv_title;
      TextView toolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here for the private constructor, so root and appBar refer
      // to one view.
      return new MenuProfileV2Binding((AppBarLayout) rootView, appBar, avatar, ivSettings, llProfile,
          toolbarIvBack, toolbarTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
