/*
 * Binds the R.layout.item_agent_company_visits_compact tree, a LinearLayout root holding three
 * TextViews, four ImageViews and an ImageButton. It carries a subset of the views in
 * ItemAgentCompanyVisitsBinding, with an ImageButton instead of a Button for contact and a
 * LinearLayout root instead of a FrameLayout. inflate builds the tree and passes it to bind. bind
 * resolves eight children by ID and throws on the first missing one. companyVisitInfo is the root
 * itself, so it and getRoot return the same view.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemAgentCompanyVisitsCompactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView company6plus;

  @NonNull
  public final TextView companyBadge;

  @NonNull
  public final ImageView companyJoined;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final ImageView companyPaid;

  @NonNull
  public final TextView companyServices;

  @NonNull
  public final ImageView companyVisitExpired;

  @NonNull
  public final LinearLayout companyVisitInfo;

  @NonNull
  public final ImageButton contact;

  /**
   * Private, and bind is its only caller. bind passes the root twice, once as rootView and once as
   * companyVisitInfo.
   */
  private ItemAgentCompanyVisitsCompactBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView company6plus, @NonNull TextView companyBadge,
      @NonNull ImageView companyJoined, @NonNull TextView companyName,
      @NonNull ImageView companyPaid, @NonNull TextView companyServices,
      @NonNull ImageView companyVisitExpired, @NonNull LinearLayout companyVisitInfo,
      @NonNull ImageButton contact) {
    this.rootView = rootView;
    this.company6plus = company6plus;
    this.companyBadge = companyBadge;
    this.companyJoined = companyJoined;
    this.companyName = companyName;
    this.companyPaid = companyPaid;
    this.companyServices = companyServices;
    this.companyVisitExpired = companyVisitExpired;
    this.companyVisitInfo = companyVisitInfo;
    this.contact = contact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgentCompanyVisitsCompactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgentCompanyVisitsCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this row's own root. When attachToParent is
    // true, addView attaches it, and parent must be non-null then.
    View root = inflater.inflate(R.layout.item_agent_company_visits_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgentCompanyVisitsCompactBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the first view not found. For example,
    // if company_badge is absent the second check breaks and the message names company_badge, even
    // if later views are also missing.
    missingId: {
      id = R.id.company_6plus;
      ImageView company6plus = ViewBindings.findChildViewById(rootView, id);
      if (company6plus == null) {
        break missingId;
      }

      id = R.id.company_badge;
      TextView companyBadge = ViewBindings.findChildViewById(rootView, id);
      if (companyBadge == null) {
        break missingId;
      }

      id = R.id.company_joined;
      ImageView companyJoined = ViewBindings.findChildViewById(rootView, id);
      if (companyJoined == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.company_paid;
      ImageView companyPaid = ViewBindings.findChildViewById(rootView, id);
      if (companyPaid == null) {
        break missingId;
      }

      id = R.id.companyServices;
      TextView companyServices = ViewBindings.findChildViewById(rootView, id);
      if (companyServices == null) {
        break missingId;
      }

      id = R.id.company_visit_expired;
      ImageView companyVisitExpired = ViewBindings.findChildViewById(rootView, id);
      if (companyVisitExpired == null) {
        break missingId;
      }

      // Here the root is cast to LinearLayout. Binding this class to a tree with a FrameLayout
      // root throws ClassCastException at this line, before contact is looked up.
      LinearLayout companyVisitInfo = (LinearLayout) rootView;

      id = R.id.contact;
      ImageButton contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      return new ItemAgentCompanyVisitsCompactBinding((LinearLayout) rootView, company6plus,
          companyBadge, companyJoined, companyName, companyPaid, companyServices,
          companyVisitExpired, companyVisitInfo, contact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
