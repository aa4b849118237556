/*
 * Holds typed references to the views of the fragment_agent_car_company layout, whose root is a
 * ScrollView, so callers reach its buttons, text views, radio controls, two LinearLayout
 * containers and the visitComment EditText without their own findViewById calls. Callers get an
 * instance in one of two ways: inflate inflates the layout and passes the new tree to bind, or
 * bind is called on a tree that is already inflated. bind resolves all seventeen child views
 * before the constructor runs, so an instance exists only when every one of them was found.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class FragmentAgentCarCompanyBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed only through getRoot. bind casts the view it
   * receives to ScrollView, so binding a tree with another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button allVisits;

  @NonNull
  public final Button appointVisit;

  @NonNull
  public final Button companyAllEvents;

  @NonNull
  public final TextView companyEvents;

  @NonNull
  public final TextView companyLastVisit;

  @NonNull
  public final TextView companyName;

  /**
   * companyPhones and companyVisits are plain LinearLayout containers; the binding only holds them
   * and adds no children of its own.
   */
  @NonNull
  public final LinearLayout companyPhones;

  @NonNull
  public final TextView companyRegDate;

  @NonNull
  public final TextView companyServices;

  @NonNull
  public final Button companyStats;

  @NonNull
  public final LinearLayout companyVisits;

  @NonNull
  public final RadioButton lowRating;

  @NonNull
  public final RadioButton mediumRating;

  @NonNull
  public final Button saveVisit;

  @NonNull
  public final EditText visitComment;

  @NonNull
  public final TextView visitDate;

  @NonNull
  public final RadioGroup visitPotential;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * checked for null; the constructor just stores them.
   */
  private FragmentAgentCarCompanyBinding(@NonNull ScrollView rootView, @NonNull Button allVisits,
      @NonNull Button appointVisit, @NonNull Button companyAllEvents, @NonNull TextView companyEvents,
      @NonNull TextView companyLastVisit, @NonNull TextView companyName,
      @NonNull LinearLayout companyPhones, @NonNull TextView companyRegDate,
      @NonNull TextView companyServices, @NonNull Button companyStats,
      @NonNull LinearLayout companyVisits, @NonNull RadioButton lowRating,
      @NonNull RadioButton mediumRating, @NonNull Button saveVisit, @NonNull EditText visitComment,
      @NonNull TextView visitDate, @NonNull RadioGroup visitPotential) {
    this.rootView = rootView;
    this.allVisits = allVisits;
    this.appointVisit = appointVisit;
    this.companyAllEvents = companyAllEvents;
    this.companyEvents = companyEvents;
    this.companyLastVisit = companyLastVisit;
    this.companyName = companyName;
    this.companyPhones = companyPhones;
    this.companyRegDate = companyRegDate;
    this.companyServices = companyServices;
    this.companyStats = companyStats;
    this.companyVisits = companyVisits;
    this.lowRating = lowRating;
    this.mediumRating = mediumRating;
    this.saveVisit = saveVisit;
    this.visitComment = visitComment;
    this.visitDate = visitDate;
    this.visitPotential = visitPotential;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentAgentCarCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; if attachToParent is true and parent is
   * null, the addView call throws NullPointerException.
   */
  @NonNull
  public static FragmentAgentCarCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when parent is given, so parent only
    // supplies layout params for the root. Attaching is done separately below so that bind always
    // receives the inflated root, not the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_agent_car_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentCarCompanyBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id that
    // failed, which the code after the block turns into the error message.
    int id;
    // Each lookup assigns id before searching, and the first null result breaks out of the block,
    // so later ids are never searched and only the first missing view is reported. For example, if
    // all_visits is found but appointVisit is not, id ends as R.id.appointVisit and the exception
    // names that id.
    missingId: {
      id = R.id.all_visits;
      Button allVisits = ViewBindings.findChildViewById(rootView, id);
      if (allVisits == null) {
        break missingId;
      }

      id = R.id.appointVisit;
      Button appointVisit = ViewBindings.findChildViewById(rootView, id);
      if (appointVisit == null) {
        break missingId;
      }

      id = R.id.companyAllEvents;
      Button companyAllEvents = ViewBindings.findChildViewById(rootView, id);
      if (companyAllEvents == null) {
        break missingId;
      }

      id = R.id.companyEvents;
      TextView companyEvents = ViewBindings.findChildViewById(rootView, id);
      if (companyEvents == null) {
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

      id = R.id.companyPhones;
      LinearLayout companyPhones = ViewBindings.findChildViewById(rootView, id);
      if (companyPhones == null) {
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

      id = R.id.companyStats;
      Button companyStats = ViewBindings.findChildViewById(rootView, id);
      if (companyStats == null) {
        break missingId;
      }

      id = R.id.companyVisits;
      LinearLayout companyVisits = ViewBindings.findChildViewById(rootView, id);
      if (companyVisits == null) {
        break missingId;
      }

      id = R.id.lowRating;
      RadioButton lowRating = ViewBindings.findChildViewById(rootView, id);
      if (lowRating == null) {
        break missingId;
      }

      id = R.id.mediumRating;
      RadioButton mediumRating = ViewBindings.findChildViewById(rootView, id);
      if (mediumRating == null) {
        break missingId;
      }

      id = R.id.saveVisit;
      Button saveVisit = ViewBindings.findChildViewById(rootView, id);
      if (saveVisit == null) {
        break missingId;
      }

      id = R.id.visitComment;
      EditText visitComment = ViewBindings.findChildViewById(rootView, id);
      if (visitComment == null) {
        break missingId;
      }

      id = R.id.visitDate;
      TextView visitDate = ViewBindings.findChildViewById(rootView, id);
      if (visitDate == null) {
        break missingId;
      }

      id = R.id.visitPotential;
      RadioGroup visitPotential = ViewBindings.findChildViewById(rootView, id);
      if (visitPotential == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views.
      return new FragmentAgentCarCompanyBinding((ScrollView) rootView, allVisits, appointVisit,
          companyAllEvents, companyEvents, companyLastVisit, companyName, companyPhones,
          companyRegDate, companyServices, companyStats, companyVisits, lowRating, mediumRating,
          saveVisit, visitComment, visitDate, visitPotential);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so a layout without one of the required ids fails at bind
    // time rather than when the view is first used, and callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
