/*
 * Binds an item layout with a LinearLayout root and two text views, adDate and adTitle. Both
 * inflate overloads reach bind, which finds adDate and then adTitle, and throws naming the first
 * one missing. The root is cast only when the binding is built, after both lookups succeed.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemAgentCarCompanyEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under the root by its ID; bind guarantees it is non-null.
   */
  @NonNull
  public final TextView adDate;

  @NonNull
  public final TextView adTitle;

  private ItemAgentCarCompanyEventBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adDate, @NonNull TextView adTitle) {
    this.rootView = rootView;
    this.adDate = adDate;
    this.adTitle = adTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgentCarCompanyEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgentCarCompanyEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so the returned view is the layout root; parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_agent_car_company_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgentCarCompanyEventBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so leaving via break keeps the missing view's ID; adDate
    // is searched before adTitle.
    missingId: {
      id = R.id.adDate;
      TextView adDate = ViewBindings.findChildViewById(rootView, id);
      if (adDate == null) {
        break missingId;
      }

      id = R.id.adTitle;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, so a root of another type fails with
      // ClassCastException only after both text views were found.
      return new ItemAgentCarCompanyEventBinding((LinearLayout) rootView, adDate, adTitle);
    }
    // Example: if adDate is missing, id is R.id.adDate, adTitle is never searched, and the message
    // names adDate's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
