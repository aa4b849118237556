/*
 * Binds the views of the fragment_phone_add layout to typed fields. Both inflate methods end in
 * bind, which looks up each required id under the root, casts the root to CoordinatorLayout and
 * builds the binding. If an id is not found, bind throws NullPointerException naming the first
 * such id.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentPhoneAddBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton bContinue;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final LinearLayout llPhoneNumber;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextInputLayout tilPhone;

  /**
   * Private, so only bind creates instances, and only after all five child views were found.
   */
  private FragmentPhoneAddBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton bContinue, @NonNull TextInputEditText etPhone,
      @NonNull LinearLayout llPhoneNumber, @NonNull StateView stateView,
      @NonNull TextInputLayout tilPhone) {
    this.rootView = rootView;
    this.bContinue = bContinue;
    this.etPhone = etPhone;
    this.llPhoneNumber = llPhoneNumber;
    this.stateView = stateView;
    this.tilPhone = tilPhone;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so parent only supplies layout params; attaching is
    // done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_phone_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneAddBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bContinue;
      MaterialButton bContinue = ViewBindings.findChildViewById(rootView, id);
      if (bContinue == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.llPhoneNumber;
      LinearLayout llPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneNumber == null) {
        break missingId;
      }

      // The id is state_view while the field is stateView, so a missing one is reported as
      // id/state_view. The view must also be a StateView, or the assignment fails with
      // ClassCastException.
      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tilPhone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      // Runs only when no lookup broke out of the block. The cast throws ClassCastException if the
      // layout root is not a CoordinatorLayout.
      return new FragmentPhoneAddBinding((CoordinatorLayout) rootView, bContinue, etPhone,
          llPhoneNumber, stateView, tilPhone);
    }
    // Turns the id of the lookup that failed into its resource name for the message; for example,
    // a missing etPhone gives one ending in id/etPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
