/*
 * Holds typed references to the views of the fragment_personal_details layout. Callers either
 * inflate the layout through one of the two inflate methods or hand an already inflated root to
 * bind, and both routes end in bind. bind resolves each required view id under the root in a fixed
 * order. Only when all of them are present does it cast the root to CoordinatorLayout and pass
 * everything to the private constructor. The first id that yields no view stops the walk and
 * becomes a NullPointerException naming that id, so a returned binding never holds a null view.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.R;
import ng.jiji.app.ui.view.SelectButtonView;

/**
 * Instances come only from bind, because the constructor is private. Every public field is final
 * and set once there, so a binding's view references never change after creation.
 */
public final class FragmentPersonalDetailsBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed through getRoot, which returns it typed as
   * CoordinatorLayout rather than plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * appBar is bound from the id app_bar, so an error for it names app_bar rather than the field
   * name; toolbarIvBack and toolbarTvTitle likewise come from underscore ids.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton bSave;

  @NonNull
  public final MaterialButton bToolbarSave;

  @NonNull
  public final TextInputEditText etFirstName;

  @NonNull
  public final TextInputEditText etLastName;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final AppCompatImageView ivFacebook;

  @NonNull
  public final AppCompatImageView ivGoogle;

  @NonNull
  public final AppCompatImageView ivProfilePhoto;

  @NonNull
  public final AppCompatImageView ivSocialNetworks;

  @NonNull
  public final AppCompatImageView ivTruecaller;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwitchCompat swFacebook;

  @NonNull
  public final SwitchCompat swGoogle;

  @NonNull
  public final SwitchCompat swTruecaller;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilLastName;

  @NonNull
  public final AppCompatImageView toolbarIvBack;

  @NonNull
  public final TextView toolbarTvTitle;

  @NonNull
  public final TextView tvFacebook;

  @NonNull
  public final TextView tvGoogle;

  @NonNull
  public final TextView tvPhotoStatus;

  @NonNull
  public final TextView tvSocialNetworksHint;

  @NonNull
  public final TextView tvTruecaller;

  @NonNull
  public final SelectButtonView vBirthday;

  @NonNull
  public final MaterialCardView vEditPhoto;

  @NonNull
  public final LinearLayout vFacebook;

  @NonNull
  public final LinearLayout vGoogle;

  @NonNull
  public final MaterialCardView vProfilePhoto;

  @NonNull
  public final SelectButtonView vRegion;

  @NonNull
  public final SelectButtonView vSex;

  @NonNull
  public final View vSplitter;

  @NonNull
  public final SwipeRefreshLayout vSwipe;

  @NonNull
  public final LinearLayout vTruecaller;

  @NonNull
  public final View vTruecallerSplitter;

  /**
   * Stores views that bind has already checked, which is why every parameter can be marked
   * non-null; its parameter order matches the lookup order in bind.
   */
  private FragmentPersonalDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton bSave,
      @NonNull MaterialButton bToolbarSave, @NonNull TextInputEditText etFirstName,
      @NonNull TextInputEditText etLastName, @NonNull FrameLayout flLoading,
      @NonNull AppCompatImageView ivFacebook, @NonNull AppCompatImageView ivGoogle,
      @NonNull AppCompatImageView ivProfilePhoto, @NonNull AppCompatImageView ivSocialNetworks,
      @NonNull AppCompatImageView ivTruecaller, @NonNull ScrollView scrollView,
      @NonNull SwitchCompat swFacebook, @NonNull SwitchCompat swGoogle,
      @NonNull SwitchCompat swTruecaller, @NonNull TextInputLayout tilFirstName,
      @NonNull TextInputLayout tilLastName, @NonNull AppCompatImageView toolbarIvBack,
      @NonNull TextView toolbarTvTitle, @NonNull TextView tvFacebook, @NonNull TextView tvGoogle,
      @NonNull TextView tvPhotoStatus, @NonNull TextView tvSocialNetworksHint,
      @NonNull TextView tvTruecaller, @NonNull SelectButtonView vBirthday,
      @NonNull MaterialCardView vEditPhoto, @NonNull LinearLayout vFacebook,
      @NonNull LinearLayout vGoogle, @NonNull MaterialCardView vProfilePhoto,
      @NonNull SelectButtonView vRegion, @NonNull SelectButtonView vSex, @NonNull View vSplitter,
      @NonNull SwipeRefreshLayout vSwipe, @NonNull LinearLayout vTruecaller,
      @NonNull View vTruecallerSplitter) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bSave = bSave;
    this.bToolbarSave = bToolbarSave;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.flLoading = flLoading;
    this.ivFacebook = ivFacebook;
    this.ivGoogle = ivGoogle;
    this.ivProfilePhoto = ivProfilePhoto;
    this.ivSocialNetworks = ivSocialNetworks;
    this.ivTruecaller = ivTruecaller;
    this.scrollView = scrollView;
    this.swFacebook = swFacebook;
    this.swGoogle = swGoogle;
    this.swTruecaller = swTruecaller;
    this.tilFirstName = tilFirstName;
    this.tilLastName = tilLastName;
    this.toolbarIvBack = toolbarIvBack;
    this.toolbarTvTitle = toolbarTvTitle;
    this.tvFacebook = tvFacebook;
    this.tvGoogle = tvGoogle;
    this.tvPhotoStatus = tvPhotoStatus;
    this.tvSocialNetworksHint = tvSocialNetworksHint;
    this.tvTruecaller = tvTruecaller;
    this.vBirthday = vBirthday;
    this.vEditPhoto = vEditPhoto;
    this.vFacebook = vFacebook;
    this.vGoogle = vGoogle;
    this.vProfilePhoto = vProfilePhoto;
    this.vRegion = vRegion;
    this.vSex = vSex;
    this.vSplitter = vSplitter;
    this.vSwipe = vSwipe;
    this.vTruecaller = vTruecaller;
    this.vTruecallerSplitter = vTruecallerSplitter;
  }

  /**
   * Satisfies ViewBinding by returning the same object that was passed to bind, now cast to
   * CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params built from a
   * container and is returned detached for the caller to place.
   */
  @NonNull
  public static FragmentPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout root itself rather than
    // the parent, which bind needs as its starting view. parent still lets the inflater build
    // layout params for the root.
    View root = inflater.inflate(R.layout.fragment_personal_details, parent, false);
    // attachToParent true needs a non-null parent; with a null parent this addView call throws
    // NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere too. The root must be a CoordinatorLayout, or the final
   * cast throws ClassCastException.
   */
  @NonNull
  public static FragmentPersonalDetailsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching. A null result breaks out of this labeled block,
    // skipping the return and landing on the throw after it. Because checks run in a fixed order,
    // if both vSex and vSwipe were missing, vSex is the one reported.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById returns the view typed as the variable it is assigned to. A view found
      // under this id but of another class fails with ClassCastException here, not with the
      // missing-view message.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bSave;
      MaterialButton bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.bToolbarSave;
      MaterialButton bToolbarSave = ViewBindings.findChildViewById(rootView, id);
      if (bToolbarSave == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      TextInputEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      TextInputEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.flLoading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.ivFacebook;
      AppCompatImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.ivGoogle;
      AppCompatImageView ivGoogle = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogle == null) {
        break missingId;
      }

      id = R.id.ivProfilePhoto;
      AppCompatImageView ivProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePhoto == null) {
        break missingId;
      }

      id = R.id.ivSocialNetworks;
      AppCompatImageView ivSocialNetworks = ViewBindings.findChildViewById(rootView, id);
      if (ivSocialNetworks == null) {
        break missingId;
      }

      id = R.id.ivTruecaller;
      AppCompatImageView ivTruecaller = ViewBindings.findChildViewById(rootView, id);
      if (ivTruecaller == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swFacebook;
      SwitchCompat swFacebook = ViewBindings.findChildViewById(rootView, id);
      if (swFacebook == null) {
        break missingId;
      }

      id = R.id.swGoogle;
      SwitchCompat swGoogle = ViewBindings.findChildViewById(rootView, id);
      if (swGoogle == null) {
        break missingId;
      }

      id = R.id.swTruecaller;
      SwitchCompat swTruecaller = ViewBindings.findChildViewById(rootView, id);
      if (swTruecaller == null) {
        break missingId;
      }

      id = R.id.tilFirstName;
      TextInputLayout tilFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tilFirstName == null) {
        break missingId;
      }

      id = R.id.tilLastName;
      TextInputLayout tilLastName = ViewBindings.findChildViewById(rootView, id);
      if (tilLastName == null) {
        break missingId;
      }

      // toolbar_iv_back and toolbar_tv_title follow the same pattern; only their id spelling
      // differs from the field names, and the error message uses the id spelling.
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

      id = R.id.tvFacebook;
      TextView tvFacebook = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebook == null) {
        break missingId;
      }

      id = R.id.tvGoogle;
      TextView tvGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogle == null) {
        break missingId;
      }

      id = R.id.tvPhotoStatus;
      TextView tvPhotoStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoStatus == null) {
        break missingId;
      }

      id = R.id.tvSocialNetworksHint;
      TextView tvSocialNetworksHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialNetworksHint == null) {
        break missingId;
      }

      id = R.id.tvTruecaller;
      TextView tvTruecaller = ViewBindings.findChildViewById(rootView, id);
      if (tvTruecaller == null) {
        break missingId;
      }

      // vBirthday, vRegion and vSex are looked up as SelectButtonView, so each of these ids must
      // sit on a view of that class or a subclass.
      id = R.id.vBirthday;
      SelectButtonView vBirthday = ViewBindings.findChildViewById(rootView, id);
      if (vBirthday == null) {
        break missingId;
      }

      id = R.id.vEditPhoto;
      MaterialCardView vEditPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vEditPhoto == null) {
        break missingId;
      }

      id = R.id.vFacebook;
      LinearLayout vFacebook = ViewBindings.findChildViewById(rootView, id);
      if (vFacebook == null) {
        break missingId;
      }

      id = R.id.vGoogle;
      LinearLayout vGoogle = ViewBindings.findChildViewById(rootView, id);
      if (vGoogle == null) {
        break missingId;
      }

      id = R.id.vProfilePhoto;
      MaterialCardView vProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (vProfilePhoto == null) {
        break missingId;
      }

      id = R.id.vRegion;
      SelectButtonView vRegion = ViewBindings.findChildViewById(rootView, id);
      if (vRegion == null) {
        break missingId;
      }

      id = R.id.vSex;
      SelectButtonView vSex = ViewBindings.findChildViewById(rootView, id);
      if (vSex == null) {
        break missingId;
      }

      // vSplitter and later vTruecallerSplitter are typed as plain View, so for them bind only
      // checks that some view carries the id, not its class.
      id = R.id.vSplitter;
      View vSplitter = ViewBindings.findChildViewById(rootView, id);
      if (vSplitter == null) {
        break missingId;
      }

      id = R.id.vSwipe;
      SwipeRefreshLayout vSwipe = ViewBindings.findChildViewById(rootView, id);
      if (vSwipe == null) {
        break missingId;
      }

      id = R.id.vTruecaller;
      LinearLayout vTruecaller = ViewBindings.findChildViewById(rootView, id);
      if (vTruecaller == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means every lookup above found its view.
      id = R.id.vTruecallerSplitter;
      View vTruecallerSplitter = ViewBindings.findChildViewById(rootView, id);
      if (vTruecallerSplitter == null) {
        break missingId;
      }

      // The root itself is never searched for an id. It is only cast here, after every child
      // lookup has succeeded.
      return new FragmentPersonalDetailsBinding((CoordinatorLayout) rootView, appBar, bSave,
          bToolbarSave, etFirstName, etLastName, flLoading, ivFacebook, ivGoogle, ivProfilePhoto,
          ivSocialNetworks, ivTruecaller, scrollView, swFacebook, swGoogle, swTruecaller,
          tilFirstName, tilLastName, toolbarIvBack, toolbarTvTitle, tvFacebook, tvGoogle,
          tvPhotoStatus, tvSocialNetworksHint, tvTruecaller, vBirthday, vEditPhoto, vFacebook,
          vGoogle, vProfilePhoto, vRegion, vSex, vSplitter, vSwipe, vTruecaller,
          vTruecallerSplitter);
    }
    // Resolves the integer id to its full resource name in package:type/entry form. For example, a
    // missing bSave yields a message ending in id/bSave, and a missing appBar one ending in
    // id/app_bar.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses an unchecked exception, so callers of bind and of both inflate methods need no throws
    // clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
