/*
 * Holds typed references to the views of the fragment_about layout, so callers can reach them
 * without their own id lookups. Either inflate overload loads the layout and hands the root to
 * bind. bind can also be called directly on a root that is already inflated, and it looks up
 * eleven required child views by id to build the instance. Every reference is resolved once at
 * construction and kept in a final field, so the object does not change after bind returns. A
 * missing child stops binding with an exception that names that child's id.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentAboutBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, which narrows the ViewBinding return
   * type to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton bUpdate;

  @NonNull
  public final AppCompatImageView ivVersionArrow;

  @NonNull
  public final LinearLayout llContactUs;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llRestore;

  @NonNull
  public final LinearLayout llSafetyTips;

  @NonNull
  public final LinearLayout llTerms;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found in the layout.
   */
  private FragmentAboutBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton bUpdate,
      @NonNull AppCompatImageView ivVersionArrow, @NonNull LinearLayout llContactUs,
      @NonNull LinearLayout llPrivacy, @NonNull LinearLayout llRestore,
      @NonNull LinearLayout llSafetyTips, @NonNull LinearLayout llTerms,
      @NonNull LinearLayout llVersion, @NonNull StateView stateView, @NonNull TextView tvContactUs,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.bUpdate = bUpdate;
    this.ivVersionArrow = ivVersionArrow;
    this.llContactUs = llContactUs;
    this.llPrivacy = llPrivacy;
    this.llRestore = llRestore;
    this.llSafetyTips = llSafetyTips;
    this.llTerms = llTerms;
    this.llVersion = llVersion;
    this.stateView = stateView;
    this.tvContactUs = tvContactUs;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot take layout params from a container, so the root keeps
    // only what the layout itself declares and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // always left to the explicit addView below. If attachToParent is true the parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so when several are absent only the first is
      // reported; for example, with both llPrivacy and tvVersion missing, the message names
      // llPrivacy.
      id = R.id.bUpdate;
      MaterialButton bUpdate = ViewBindings.findChildViewById(rootView, id);
      if (bUpdate == null) {
        break missingId;
      }

      id = R.id.ivVersionArrow;
      AppCompatImageView ivVersionArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivVersionArrow == null) {
        break missingId;
      }

      id = R.id.llContactUs;
      LinearLayout llContactUs = ViewBindings.findChildViewById(rootView, id);
      if (llContactUs == null) {
        break missingId;
      }

      id = R.id.llPrivacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.llRestore;
      LinearLayout llRestore = ViewBindings.findChildViewById(rootView, id);
      if (llRestore == null) {
        break missingId;
      }

      id = R.id.llSafetyTips;
      LinearLayout llSafetyTips = ViewBindings.findChildViewById(rootView, id);
      if (llSafetyTips == null) {
        break missingId;
      }

      id = R.id.llTerms;
      LinearLayout llTerms = ViewBindings.findChildViewById(rootView, id);
      if (llTerms == null) {
        break missingId;
      }

      id = R.id.llVersion;
      LinearLayout llVersion = ViewBindings.findChildViewById(rootView, id);
      if (llVersion == null) {
        break missingId;
      }

      // The layout id is state_view while the field is stateView, so renaming one does not rename
      // the other.
      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tvContactUs;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentAboutBinding((CoordinatorLayout) rootView, bUpdate, ivVersionArrow,
          llContactUs, llPrivacy, llRestore, llSafetyTips, llTerms, llVersion, stateView,
          tvContactUs, tvVersion);
    }
    // Reached only through a break, so id still holds the last id tried, which is the one not
    // found; getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
