/*
 * Collects typed references to the views of the dialog_rate_app layout: a rate button, a text
 * input with its TextInputLayout, five star icons in a container, and a StateView. Either inflate
 * overload inflates the layout and passes its root to bind. bind looks up all ten children by id
 * before building the holder. The binding stores nothing but these references.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class DialogRateAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton bRateApp;

  @NonNull
  public final TextInputEditText etInput;

  /**
   * bind looks the stars up in name order (Fifth, First, Four, Second, Third), not in rating
   * order. The fields carry no index, so any mapping from stars to a rating lives outside this
   * class.
   */
  @NonNull
  public final AppCompatImageView ivFifthStar;

  @NonNull
  public final AppCompatImageView ivFirstStar;

  @NonNull
  public final AppCompatImageView ivFourStar;

  @NonNull
  public final AppCompatImageView ivSecondStar;

  @NonNull
  public final AppCompatImageView ivThirdStar;

  @NonNull
  public final LinearLayout llStarsContainer;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextInputLayout tilInput;

  private DialogRateAppBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton bRateApp,
      @NonNull TextInputEditText etInput, @NonNull AppCompatImageView ivFifthStar,
      @NonNull AppCompatImageView ivFirstStar, @NonNull AppCompatImageView ivFourStar,
      @NonNull AppCompatImageView ivSecondStar, @NonNull AppCompatImageView ivThirdStar,
      @NonNull LinearLayout llStarsContainer, @NonNull StateView stateView,
      @NonNull TextInputLayout tilInput) {
    this.rootView = rootView;
    this.bRateApp = bRateApp;
    this.etInput = etInput;
    this.ivFifthStar = ivFifthStar;
    this.ivFirstStar = ivFirstStar;
    this.ivFourStar = ivFourStar;
    this.ivSecondStar = ivSecondStar;
    this.ivThirdStar = ivThirdStar;
    this.llStarsContainer = llStarsContainer;
    this.stateView = stateView;
    this.tilInput = tilInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added manually, so the returned binding's root is always
    // the FrameLayout from dialog_rate_app, never parent.
    View root = inflater.inflate(R.layout.dialog_rate_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateAppBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // Ten lookups run in sequence, and the first null breaks out with id holding that view's id.
    // For example, a layout lacking both etInput and tilInput fails at etInput, the second lookup,
    // and never reaches tilInput.
    missingId: {
      id = R.id.bRateApp;
      MaterialButton bRateApp = ViewBindings.findChildViewById(rootView, id);
      if (bRateApp == null) {
        break missingId;
      }

      id = R.id.etInput;
      TextInputEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivFifthStar;
      AppCompatImageView ivFifthStar = ViewBindings.findChildViewById(rootView, id);
      if (ivFifthStar == null) {
        break missingId;
      }

      id = R.id.ivFirstStar;
      AppCompatImageView ivFirstStar = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstStar == null) {
        break missingId;
      }

      id = R.id.ivFourStar;
      AppCompatImageView ivFourStar = ViewBindings.findChildViewById(rootView, id);
      if (ivFourStar == null) {
        break missingId;
      }

      id = R.id.ivSecondStar;
      AppCompatImageView ivSecondStar = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondStar == null) {
        break missingId;
      }

      id = R.id.ivThirdStar;
      AppCompatImageView ivThirdStar = ViewBindings.findChildViewById(rootView, id);
      if (ivThirdStar == null) {
        break missingId;
      }

      id = R.id.llStarsContainer;
      LinearLayout llStarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStarsContainer == null) {
        break missingId;
      }

      // The id is state_view while the field is stateView. The message uses the resource id, so an
      // error here names state_view.
      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tilInput;
      TextInputLayout tilInput = ViewBindings.findChildViewById(rootView, id);
      if (tilInput == null) {
        break missingId;
      }

      // Reached only when all ten views were found, so every @NonNull field is set. The root cast
      // fails with ClassCastException if the root is not a FrameLayout.
      return new DialogRateAppBinding((FrameLayout) rootView, bRateApp, etInput, ivFifthStar,
          ivFirstStar, ivFourStar, ivSecondStar, ivThirdStar, llStarsContainer, stateView,
          tilInput);
    }
    // The message uses the resource entry name rather than the integer id, so it points at the XML
    // id to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
