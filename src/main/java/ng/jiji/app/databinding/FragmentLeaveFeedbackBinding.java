/*
 * Gives typed, ready-found references to the views of the fragment_leave_feedback layout, so
 * screen code does not look each view up again. Both inflate overloads create the view tree and
 * pass it to bind. bind can also take a tree that was inflated elsewhere. bind looks up every
 * required view by ID in a fixed order. If one is absent it throws at once, naming that ID;
 * otherwise it builds an instance whose fields never change afterwards. The layout root must be a
 * CoordinatorLayout, because bind casts it to that type.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.R;
import ng.jiji.app.ui.view.SelectButtonView;
import ng.jiji.app.views.StateView;

/**
 * Holds the root plus one final reference per bound view. The constructor is private, so the only
 * way to get an instance is bind, which has already checked every view.
 */
public final class FragmentLeaveFeedbackBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so the root cannot be replaced once bound.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SelectButtonView bHowWasIt;

  @NonNull
  public final MaterialButton bSave;

  @NonNull
  public final TextInputEditText etText;

  /**
   * ivStar1 to ivStar5 are five separate views, each with its own ID. ivStarError1 to ivStarError5
   * below are a second set of five with separate IDs; both sets are required by bind.
   */
  @NonNull
  public final AppCompatImageView ivStar1;

  @NonNull
  public final AppCompatImageView ivStar2;

  @NonNull
  public final AppCompatImageView ivStar3;

  @NonNull
  public final AppCompatImageView ivStar4;

  @NonNull
  public final AppCompatImageView ivStar5;

  @NonNull
  public final AppCompatImageView ivStarError1;

  @NonNull
  public final AppCompatImageView ivStarError2;

  @NonNull
  public final AppCompatImageView ivStarError3;

  @NonNull
  public final AppCompatImageView ivStarError4;

  @NonNull
  public final AppCompatImageView ivStarError5;

  @NonNull
  public final RecyclerView rvImages;

  /**
   * Found through the ID state_view, not stateView, so renaming this field does not change the
   * lookup in bind.
   */
  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextInputLayout tilText;

  @NonNull
  public final TextView tvFeedbackTitle;

  @NonNull
  public final TextView tvStarsError;

  /**
   * Stores the references without checks; bind has already ensured none of them is null.
   */
  private FragmentLeaveFeedbackBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SelectButtonView bHowWasIt, @NonNull MaterialButton bSave,
      @NonNull TextInputEditText etText, @NonNull AppCompatImageView ivStar1,
      @NonNull AppCompatImageView ivStar2, @NonNull AppCompatImageView ivStar3,
      @NonNull AppCompatImageView ivStar4, @NonNull AppCompatImageView ivStar5,
      @NonNull AppCompatImageView ivStarError1, @NonNull AppCompatImageView ivStarError2,
      @NonNull AppCompatImageView ivStarError3, @NonNull AppCompatImageView ivStarError4,
      @NonNull AppCompatImageView ivStarError5, @NonNull RecyclerView rvImages,
      @NonNull StateView stateView, @NonNull TextInputLayout tilText,
      @NonNull TextView tvFeedbackTitle, @NonNull TextView tvStarsError) {
    this.rootView = rootView;
    this.bHowWasIt = bHowWasIt;
    this.bSave = bSave;
    this.etText = etText;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.ivStarError1 = ivStarError1;
    this.ivStarError2 = ivStarError2;
    this.ivStarError3 = ivStarError3;
    this.ivStarError4 = ivStarError4;
    this.ivStarError5 = ivStarError5;
    this.rvImages = rvImages;
    this.stateView = stateView;
    this.tilText = tilText;
    this.tvFeedbackTitle = tvFeedbackTitle;
    this.tvStarsError = tvStarsError;
  }

  /**
   * Returns the root that bind received, typed as CoordinatorLayout rather than plain View.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no layout parameters from a container and is
   * not attached to one.
   */
  @NonNull
  public static FragmentLeaveFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaveFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so LayoutInflater can build fitting layout parameters. With true it would
    // return the parent instead of the layout root, and bind would then search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.fragment_leave_feedback, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below, and each one must succeed before the next is tried.
   */
  @NonNull
  public static FragmentLeaveFeedbackBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its ID.
    int id;
    missingId: {
      id = R.id.bHowWasIt;
      // ViewBindings.findChildViewById searches below rootView but not rootView itself, so a root
      // carrying this ID would not match.
      SelectButtonView bHowWasIt = ViewBindings.findChildViewById(rootView, id);
      if (bHowWasIt == null) {
        break missingId;
      }

      id = R.id.bSave;
      MaterialButton bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.etText;
      TextInputEditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.ivStar1;
      AppCompatImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.ivStar2;
      AppCompatImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.ivStar3;
      AppCompatImageView ivStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.ivStar4;
      AppCompatImageView ivStar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar4 == null) {
        break missingId;
      }

      id = R.id.ivStar5;
      AppCompatImageView ivStar5 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar5 == null) {
        break missingId;
      }

      id = R.id.ivStarError1;
      AppCompatImageView ivStarError1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStarError1 == null) {
        break missingId;
      }

      id = R.id.ivStarError2;
      AppCompatImageView ivStarError2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStarError2 == null) {
        break missingId;
      }

      id = R.id.ivStarError3;
      AppCompatImageView ivStarError3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStarError3 == null) {
        break missingId;
      }

      id = R.id.ivStarError4;
      AppCompatImageView ivStarError4 = ViewBindings.findChildViewById(rootView, id);
      if (ivStarError4 == null) {
        break missingId;
      }

      id = R.id.ivStarError5;
      AppCompatImageView ivStarError5 = ViewBindings.findChildViewById(rootView, id);
      if (ivStarError5 == null) {
        break missingId;
      }

      id = R.id.rvImages;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tilText;
      TextInputLayout tilText = ViewBindings.findChildViewById(rootView, id);
      if (tilText == null) {
        break missingId;
      }

      id = R.id.tvFeedbackTitle;
      TextView tvFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.tvStarsError;
      TextView tvStarsError = ViewBindings.findChildViewById(rootView, id);
      if (tvStarsError == null) {
        break missingId;
      }

      // Reached only after all 18 views are found. The cast throws ClassCastException if the
      // layout root is not a CoordinatorLayout.
      return new FragmentLeaveFeedbackBinding((CoordinatorLayout) rootView, bHowWasIt, bSave,
          etText, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, ivStarError1, ivStarError2,
          ivStarError3, ivStarError4, ivStarError5, rvImages, stateView, tilText, tvFeedbackTitle,
          tvStarsError);
    }
    // Example: if bHowWasIt and bSave exist but etText does not, id still equals R.id.etText and
    // the message ends in id/etText. Views after it are never checked, so only the first absent
    // one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
