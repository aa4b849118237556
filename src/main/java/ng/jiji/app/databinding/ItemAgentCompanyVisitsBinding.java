/*
 * Binds the R.layout.item_agent_company_visits tree, a FrameLayout root holding a CardView, a
 * LinearLayout panel, a contact Button, four ImageViews and nine TextViews. inflate builds the
 * tree and passes it to bind. bind resolves sixteen children by ID in a fixed order and throws on
 * the first missing one, so all seventeen public fields are non-null in any instance.
 * companyVisitInfo is not a separate child; it is the root view itself, the same object getRoot
 * returns. Layout IDs mix underscore and camelCase styles, while every field name is camelCase.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemAgentCompanyVisitsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView company6plus;

  @NonNull
  public final TextView companyAdCount;

  @NonNull
  public final TextView companyBadge;

  @NonNull
  public final ImageView companyJoined;

  @NonNull
  public final TextView companyLastVisit;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final ImageView companyPaid;

  @NonNull
  public final TextView companyPlannedVisit;

  @NonNull
  public final TextView companyRegDate;

  @NonNull
  public final TextView companyServices;

  @NonNull
  public final TextView companyUnlinkInfo;

  @NonNull
  public final ImageView companyVisitExpired;

  @NonNull
  public final FrameLayout companyVisitInfo;

  @NonNull
  public final Button contact;

  @NonNull
  public final TextView selfPaymentStatus;

  /**
   * Private, so instances come only from bind, which passes only views it has found.
   */
  private ItemAgentCompanyVisitsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomPanel, @NonNull CardView cardView,
      @NonNull ImageView company6plus, @NonNull TextView companyAdCount,
      @NonNull TextView companyBadge, @NonNull ImageView companyJoined,
      @NonNull TextView companyLastVisit, @NonNull TextView companyName,
      @NonNull ImageView companyPaid, @NonNull TextView companyPlannedVisit,
      @NonNull TextView companyRegDate, @NonNull TextView companyServices,
      @NonNull TextView companyUnlinkInfo, @NonNull ImageView companyVisitExpired,
      @NonNull FrameLayout companyVisitInfo, @NonNull Button contact,
      @NonNull TextView selfPaymentStatus) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.cardView = cardView;
    this.company6plus = company6plus;
    this.companyAdCount = companyAdCount;
    this.companyBadge = companyBadge;
    this.companyJoined = companyJoined;
    this.companyLastVisit = companyLastVisit;
    this.companyName = companyName;
    this.companyPaid = companyPaid;
    this.companyPlannedVisit = companyPlannedVisit;
    this.companyRegDate = companyRegDate;
    this.companyServices = companyServices;
    this.companyUnlinkInfo = companyUnlinkInfo;
    this.companyVisitExpired = companyVisitExpired;
    this.companyVisitInfo = companyVisitInfo;
    this.contact = contact;
    this.selfPaymentStatus = selfPaymentStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgentCompanyVisitsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgentCompanyVisitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the view LayoutInflater returns is this item's FrameLayout
    // rather than the parent. addView then attaches the root on request, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_agent_company_visits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgentCompanyVisitsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so after a break it names the first absent view.
    // Lookups go in the order written below, and only that first miss is reported even if several
    // views are absent.
    missingId: {
      id = R.id.bottom_panel;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The field name drops the underscore of the layout ID, as company_badge and company_joined
      // also do.
      id = R.id.company_6plus;
      ImageView company6plus = ViewBindings.findChildViewById(rootView, id);
      if (company6plus == null) {
        break missingId;
      }

      id = R.id.companyAdCount;
      TextView companyAdCount = ViewBindings.findChildViewById(rootView, id);
      if (companyAdCount == null) {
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

      id = R.id.companyLastVisit;
      TextView companyLastVisit = ViewBindings.findChildViewById(rootView, id);
      if (companyLastVisit == null) {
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

      id = R.id.companyPlannedVisit;
      TextView companyPlannedVisit = ViewBindings.findChildViewById(rootView, id);
      if (companyPlannedVisit == null) {
        break missingId;
      }

      id = R.id.companyRegDate;
      TextView companyRegDate = ViewBindings.findChildViewById(rootView, id);
      if (companyRegDate == null) {
        break missingId;
      }

      id = R.id.companyServices;
      TextView companyServices = ViewBindings.findChildViewById(rootView, id);
      if (companyServices == null) {
        break missingId;
      }

      id = R.id.companyUnlinkInfo;
      TextView companyUnlinkInfo = ViewBindings.findChildViewById(rootView, id);
      if (companyUnlinkInfo == null) {
        break missingId;
      }

      id = R.id.company_visit_expired;
      ImageView companyVisitExpired = ViewBindings.findChildViewById(rootView, id);
      if (companyVisitExpired == null) {
        break missingId;
      }

      // The root is taken as companyVisitInfo with no lookup, and id is left unchanged. The cast
      // throws ClassCastException if the root is not a FrameLayout, before contact and
      // self_payment_status are checked.
      FrameLayout companyVisitInfo = (FrameLayout) rootView;

      id = R.id.contact;
      Button contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      // Example: with every earlier view present but self_payment_status absent, this sixteenth
      // and last check breaks with id set to R.id.self_payment_status, and the message names that
      // ID.
      id = R.id.self_payment_status;
      TextView selfPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (selfPaymentStatus == null) {
        break missingId;
      }

      return new ItemAgentCompanyVisitsBinding((FrameLayout) rootView, bottomPanel, cardView,
          company6plus, companyAdCount, companyBadge, companyJoined, companyLastVisit, companyName,
          companyPaid, companyPlannedVisit, companyRegDate, companyServices, companyUnlinkInfo,
          companyVisitExpired, companyVisitInfo, contact, selfPaymentStatus);
    }
    // Reached only by a break. getResourceName resolves id through the root's Resources to a
    // readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
