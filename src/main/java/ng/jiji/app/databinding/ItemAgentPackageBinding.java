/*
 * Binds the item_agent_package layout to six typed fields: a card and five text views. The inflate
 * overloads inflate the layout and then defer to bind. bind looks up each child in a fixed order
 * and builds the binding only when all six are found, so no field is ever left null.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemAgentPackageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buyType;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final TextView packagePeriod;

  @NonNull
  public final TextView wasPremium;

  /**
   * Kept private so that bind is the only way to create an instance, and it supplies every view
   * already checked for null.
   */
  private ItemAgentPackageBinding(@NonNull FrameLayout rootView, @NonNull TextView buyType,
      @NonNull CardView cardView, @NonNull TextView companyName, @NonNull TextView packageName,
      @NonNull TextView packagePeriod, @NonNull TextView wasPremium) {
    this.rootView = rootView;
    this.buyType = buyType;
    this.cardView = cardView;
    this.companyName = companyName;
    this.packageName = packageName;
    this.packagePeriod = packagePeriod;
    this.wasPremium = wasPremium;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgentPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgentPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching waits until
    // after inflation, which means a null parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.item_agent_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgentPackageBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order: buy_type, card_view, company_name, package_name,
    // package_period, was_premium. The first one that returns null breaks out of the block with id
    // still set to its id. For example, if company_name is missing, the error names company_name
    // and never reaches the later lookups.
    missingId: {
      id = R.id.buy_type;
      TextView buyType = ViewBindings.findChildViewById(rootView, id);
      if (buyType == null) {
        break missingId;
      }

      id = R.id.card_view;
      // findChildViewById is generic, so the view is cast to the declared type as it is assigned.
      // A view with this id but of a different class would throw ClassCastException rather than
      // return null.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.package_name;
      TextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.package_period;
      TextView packagePeriod = ViewBindings.findChildViewById(rootView, id);
      if (packagePeriod == null) {
        break missingId;
      }

      id = R.id.was_premium;
      TextView wasPremium = ViewBindings.findChildViewById(rootView, id);
      if (wasPremium == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all six lookups succeed, so a root of the wrong
      // type is reported after any missing children.
      return new ItemAgentPackageBinding((FrameLayout) rootView, buyType, cardView, companyName,
          packageName, packagePeriod, wasPremium);
    }
    // Reached only through a break, so id is always the id of the view that was not found.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
