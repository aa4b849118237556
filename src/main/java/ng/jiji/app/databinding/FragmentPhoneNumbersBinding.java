/*
 * Binds the fragment_phone_numbers layout's five child views to final fields under a
 * CoordinatorLayout root: a card, a linear layout, a RecyclerView, a StateView and a text view.
 * Both inflate overloads end in bind. bind looks the views up in declaration order and either
 * returns a fully filled binding or throws, naming the first id it could not find.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentPhoneNumbersBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView cvBuy;

  @NonNull
  public final LinearLayout llBuyPremium;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextView tvBuyPremiumDescription;

  private FragmentPhoneNumbersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView cvBuy, @NonNull LinearLayout llBuyPremium,
      @NonNull RecyclerView rvList, @NonNull StateView stateView,
      @NonNull TextView tvBuyPremiumDescription) {
    this.rootView = rootView;
    this.cvBuy = cvBuy;
    this.llBuyPremium = llBuyPremium;
    this.rvList = rvList;
    this.stateView = stateView;
    this.tvBuyPremiumDescription = tvBuyPremiumDescription;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneNumbersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps the inflater's return value equal to the layout
    // root, which bind needs; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_phone_numbers, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneNumbersBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cvBuy;
      MaterialCardView cvBuy = ViewBindings.findChildViewById(rootView, id);
      if (cvBuy == null) {
        break missingId;
      }

      id = R.id.llBuyPremium;
      LinearLayout llBuyPremium = ViewBindings.findChildViewById(rootView, id);
      if (llBuyPremium == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The field stateView comes from the id state_view, unlike the camel-case ids around it.
      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tvBuyPremiumDescription;
      TextView tvBuyPremiumDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPremiumDescription == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast fails with ClassCastException if
      // the root is some other view type.
      return new FragmentPhoneNumbersBinding((CoordinatorLayout) rootView, cvBuy, llBuyPremium,
          rvList, stateView, tvBuyPremiumDescription);
    }
    // Example: if cvBuy and llBuyPremium are found but rvList is not, id still holds R.id.rvList
    // here, the last two lookups were skipped, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
