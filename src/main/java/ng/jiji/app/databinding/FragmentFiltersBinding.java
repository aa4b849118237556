/*
 * Gives the filters screen typed references to its views. inflate() builds the fragment_filters
 * layout and hands the new root to bind(), or a caller passes an existing root to bind() directly.
 * bind() resolves six required child views by ID. Only when all six are found does it pass them to
 * the private constructor, so no field of a returned binding is null. A missing view raises
 * NullPointerException naming the ID, and no partly filled binding is returned.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;
import ng.jiji.app.views.loaders.LoadingCircle;

public final class FragmentFiltersBinding implements ViewBinding {
  /**
   * Holds the root that bind() received. bind() casts it to ConstraintLayout, so a layout with
   * another root type fails with ClassCastException, not with the missing-view message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton bClear;

  @NonNull
  public final MaterialButton bShowAds;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final MaterialCardView vButtonsPanel;

  @NonNull
  public final RecyclerView vList;

  @NonNull
  public final LoadingCircle vLoading;

  /**
   * Arguments come in the order bind() looks the views up. bClear and bShowAds share a type, so
   * swapping them would still compile but would bind each button to the other's view.
   */
  private FragmentFiltersBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton bClear,
      @NonNull MaterialButton bShowAds, @NonNull StateView stateView,
      @NonNull MaterialCardView vButtonsPanel, @NonNull RecyclerView vList,
      @NonNull LoadingCircle vLoading) {
    this.rootView = rootView;
    this.bClear = bClear;
    this.bShowAds = bShowAds;
    this.stateView = stateView;
    this.vButtonsPanel = vButtonsPanel;
    this.vList = vList;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the new layout's root instead of the
    // parent, which bind() needs. The parent still supplies layout params. Attaching is done by
    // hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiltersBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bClear;
      MaterialButton bClear = ViewBindings.findChildViewById(rootView, id);
      if (bClear == null) {
        break missingId;
      }

      id = R.id.bShowAds;
      MaterialButton bShowAds = ViewBindings.findChildViewById(rootView, id);
      if (bShowAds == null) {
        break missingId;
      }

      // The field stateView is found through the ID state_view, whose spelling differs from the
      // field name.
      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.vButtonsPanel;
      MaterialCardView vButtonsPanel = ViewBindings.findChildViewById(rootView, id);
      if (vButtonsPanel == null) {
        break missingId;
      }

      id = R.id.vList;
      RecyclerView vList = ViewBindings.findChildViewById(rootView, id);
      if (vList == null) {
        break missingId;
      }

      id = R.id.vLoading;
      LoadingCircle vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      return new FragmentFiltersBinding((ConstraintLayout) rootView, bClear, bShowAds, stateView,
          vButtonsPanel, vList, vLoading);
    }
    // id still holds the ID whose lookup failed, because each step assigns it before searching.
    // getResourceName turns it into the package:type/name form for the message. If both bClear and
    // vLoading are absent, only bClear is reported, because the checks stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
