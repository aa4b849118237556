/*
 * Binds an item layout with a FrameLayout root and two text views, adDate and adTitle. Both
 * inflate overloads end in bind, which looks up adDate and then adTitle, and reports the first one
 * missing. The root is cast only when the binding is constructed.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemAgentCarCompanyVisitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the root by its ID; non-null whenever bind returns.
   */
  @NonNull
  public final TextView adDate;

  @NonNull
  public final TextView adTitle;

  private ItemAgentCarCompanyVisitBinding(@NonNull FrameLayout rootView, @NonNull TextView adDate,
      @NonNull TextView adTitle) {
    this.rootView = rootView;
    this.adDate = adDate;
    this.adTitle = adTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgentCarCompanyVisitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgentCarCompanyVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root itself comes back; addView then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_agent_car_company_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgentCarCompanyVisitBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID before searching, so a break leaves id naming the view that was not
    // found.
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

      // The FrameLayout cast runs only after both lookups, so a wrongly typed root throws
      // ClassCastException here rather than earlier.
      return new ItemAgentCarCompanyVisitBinding((FrameLayout) rootView, adDate, adTitle);
    }
    // Example: if adDate is found but adTitle is not, id is R.id.adTitle and the exception message
    // ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
