/*
 * Inflates the fragment_phone_change layout and holds four of its views, a save button, a text
 * field, its TextInputLayout and a StateView, as final fields of one object that does not change.
 * Both inflate overloads end in bind, which resolves every id before calling the private
 * constructor, so an instance exists only when all four views were found. If any id is absent,
 * bind throws instead, naming the first id it failed on.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class FragmentPhoneChangeBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; typed as CoordinatorLayout because bind casts the
   * layout root to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton bSave;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextInputLayout tilPhone;

  private FragmentPhoneChangeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton bSave, @NonNull TextInputEditText etPhone,
      @NonNull StateView stateView, @NonNull TextInputLayout tilPhone) {
    this.rootView = rootView;
    this.bSave = bSave;
    this.etPhone = etPhone;
    this.stateView = stateView;
    this.tilPhone = tilPhone;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams for parent while leaving
    // attachment to the addView below; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_phone_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneChangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A labeled block: any null lookup breaks past the return, so only the first missing view in
    // this order is reported, e.g. bSave found but etPhone absent leaves id at R.id.etPhone.
    missingId: {
      id = R.id.bSave;
      MaterialButton bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // The field is stateView but the layout id is state_view, and the lookup only succeeds while
      // the layout keeps that id name.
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

      // Throws ClassCastException if the inflated layout's root is not a CoordinatorLayout.
      return new FragmentPhoneChangeBinding((CoordinatorLayout) rootView, bSave, etPhone,
          stateView, tilPhone);
    }
    // getResourceName returns the package:type/entry form, so the example above yields a message
    // ending in id/etPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
