/*
 * Binds the 26 views of the view_bottom_tab_bar layout to typed final fields: two FrameLayouts,
 * eight image views, six LinearLayouts and ten text views. The binding has no view of its own.
 * inflate adds the layout's views into the caller's parent and then calls bind on that parent, so
 * the parent becomes the root and every lookup searches beneath it. bind walks the IDs in one
 * fixed order and throws on the first absent view, so an instance exists only when all 26 were
 * found.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ViewBottomTabBarBinding implements ViewBinding {
  /**
   * Whatever view bind was given; after inflate it is the caller's parent, so hiding or detaching
   * the root acts on that whole container.
   */
  @NonNull
  private final View rootView;

  /**
   * Every field is final and set once by the constructor, so a binding's references never change;
   * a new inflate or bind call yields a new instance.
   */
  @NonNull
  public final FrameLayout flMessages;

  @NonNull
  public final FrameLayout flSaved;

  @NonNull
  public final AppCompatImageView ivAppointments;

  @NonNull
  public final AppCompatImageView ivCompanies;

  @NonNull
  public final AppCompatImageView ivHome;

  @NonNull
  public final AppCompatImageView ivMessages;

  @NonNull
  public final AppCompatImageView ivPostAd;

  @NonNull
  public final AppCompatImageView ivProfile;

  @NonNull
  public final AppCompatImageView ivReports;

  @NonNull
  public final AppCompatImageView ivSaved;

  /**
   * The three LinearLayouts with the llAgent prefix are required like the rest: if the layout
   * lacks any of them, bind fails rather than leaving the field null.
   */
  @NonNull
  public final LinearLayout llAgentAppointments;

  @NonNull
  public final LinearLayout llAgentCompanies;

  @NonNull
  public final LinearLayout llAgentReports;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llPostAd;

  @NonNull
  public final LinearLayout llProfile;

  @NonNull
  public final TextView tvAppointments;

  @NonNull
  public final TextView tvCompanies;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMessages;

  /**
   * The count label has its own ID, separate from tvMessages, so its text can be set without
   * changing that view; tvSavedCount relates to tvSaved in the same way.
   */
  @NonNull
  public final TextView tvMessagesCount;

  @NonNull
  public final TextView tvPostAd;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final TextView tvReports;

  @NonNull
  public final TextView tvSaved;

  @NonNull
  public final TextView tvSavedCount;

  /**
   * Private, so instances come only from bind, either directly or through inflate, and bind has
   * already checked that none of the 26 arguments is null.
   */
  private ViewBottomTabBarBinding(@NonNull View rootView, @NonNull FrameLayout flMessages,
      @NonNull FrameLayout flSaved, @NonNull AppCompatImageView ivAppointments,
      @NonNull AppCompatImageView ivCompanies, @NonNull AppCompatImageView ivHome,
      @NonNull AppCompatImageView ivMessages, @NonNull AppCompatImageView ivPostAd,
      @NonNull AppCompatImageView ivProfile, @NonNull AppCompatImageView ivReports,
      @NonNull AppCompatImageView ivSaved, @NonNull LinearLayout llAgentAppointments,
      @NonNull LinearLayout llAgentCompanies, @NonNull LinearLayout llAgentReports,
      @NonNull LinearLayout llHome, @NonNull LinearLayout llPostAd, @NonNull LinearLayout llProfile,
      @NonNull TextView tvAppointments, @NonNull TextView tvCompanies, @NonNull TextView tvHome,
      @NonNull TextView tvMessages, @NonNull TextView tvMessagesCount,
      @NonNull TextView tvPostAd, @NonNull TextView tvProfile, @NonNull TextView tvReports,
      @NonNull TextView tvSaved, @NonNull TextView tvSavedCount) {
    this.rootView = rootView;
    this.flMessages = flMessages;
    this.flSaved = flSaved;
    this.ivAppointments = ivAppointments;
    this.ivCompanies = ivCompanies;
    this.ivHome = ivHome;
    this.ivMessages = ivMessages;
    this.ivPostAd = ivPostAd;
    this.ivProfile = ivProfile;
    this.ivReports = ivReports;
    this.ivSaved = ivSaved;
    this.llAgentAppointments = llAgentAppointments;
    this.llAgentCompanies = llAgentCompanies;
    this.llAgentReports = llAgentReports;
    this.llHome = llHome;
    this.llPostAd = llPostAd;
    this.llProfile = llProfile;
    this.tvAppointments = tvAppointments;
    this.tvCompanies = tvCompanies;
    this.tvHome = tvHome;
    this.tvMessages = tvMessages;
    this.tvMessagesCount = tvMessagesCount;
    this.tvPostAd = tvPostAd;
    this.tvProfile = tvProfile;
    this.tvReports = tvReports;
    this.tvSaved = tvSaved;
    this.tvSavedCount = tvSavedCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and is not checked at run time; this test turns a null parent
    // into an immediate NullPointerException with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, LayoutInflater attaches by default, so the
    // layout's views are added to parent and the returned view is discarded.
    inflater.inflate(R.layout.view_bottom_tab_bar, parent);
    // bind receives parent itself because the inflated views now live under it.
    return bind(parent);
  }

  @NonNull
  public static ViewBottomTabBarBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; each step assigns it before searching, so after a break it
    // names the view that was not found.
    int id;
    // Every failed lookup breaks out of this labelled block to the shared error path below and
    // skips the constructor call.
    missingId: {
      id = R.id.flMessages;
      // findChildViewById searches the children of rootView rather than rootView itself, so no
      // required ID may sit on the root; if rootView is not a ViewGroup, this first lookup already
      // returns null and the error names flMessages.
      FrameLayout flMessages = ViewBindings.findChildViewById(rootView, id);
      if (flMessages == null) {
        break missingId;
      }

      id = R.id.flSaved;
      FrameLayout flSaved = ViewBindings.findChildViewById(rootView, id);
      if (flSaved == null) {
        break missingId;
      }

      id = R.id.ivAppointments;
      AppCompatImageView ivAppointments = ViewBindings.findChildViewById(rootView, id);
      if (ivAppointments == null) {
        break missingId;
      }

      id = R.id.ivCompanies;
      AppCompatImageView ivCompanies = ViewBindings.findChildViewById(rootView, id);
      if (ivCompanies == null) {
        break missingId;
      }

      id = R.id.ivHome;
      AppCompatImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivMessages;
      AppCompatImageView ivMessages = ViewBindings.findChildViewById(rootView, id);
      if (ivMessages == null) {
        break missingId;
      }

      id = R.id.ivPostAd;
      AppCompatImageView ivPostAd = ViewBindings.findChildViewById(rootView, id);
      if (ivPostAd == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      AppCompatImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivReports;
      AppCompatImageView ivReports = ViewBindings.findChildViewById(rootView, id);
      if (ivReports == null) {
        break missingId;
      }

      id = R.id.ivSaved;
      AppCompatImageView ivSaved = ViewBindings.findChildViewById(rootView, id);
      if (ivSaved == null) {
        break missingId;
      }

      // The lookups follow the alphabetical order of the ID names, so if both llAgentAppointments
      // and tvHome are missing, only llAgentAppointments is reported.
      id = R.id.llAgentAppointments;
      LinearLayout llAgentAppointments = ViewBindings.findChildViewById(rootView, id);
      if (llAgentAppointments == null) {
        break missingId;
      }

      id = R.id.llAgentCompanies;
      LinearLayout llAgentCompanies = ViewBindings.findChildViewById(rootView, id);
      if (llAgentCompanies == null) {
        break missingId;
      }

      id = R.id.llAgentReports;
      LinearLayout llAgentReports = ViewBindings.findChildViewById(rootView, id);
      if (llAgentReports == null) {
        break missingId;
      }

      id = R.id.llHome;
      LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.llPostAd;
      LinearLayout llPostAd = ViewBindings.findChildViewById(rootView, id);
      if (llPostAd == null) {
        break missingId;
      }

      id = R.id.llProfile;
      LinearLayout llProfile = ViewBindings.findChildViewById(rootView, id);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.tvAppointments;
      TextView tvAppointments = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointments == null) {
        break missingId;
      }

      id = R.id.tvCompanies;
      TextView tvCompanies = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanies == null) {
        break missingId;
      }

      id = R.id.tvHome;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tvMessages;
      TextView tvMessages = ViewBindings.findChildViewById(rootView, id);
      if (tvMessages == null) {
        break missingId;
      }

      id = R.id.tvMessagesCount;
      TextView tvMessagesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagesCount == null) {
        break missingId;
      }

      id = R.id.tvPostAd;
      TextView tvPostAd = ViewBindings.findChildViewById(rootView, id);
      if (tvPostAd == null) {
        break missingId;
      }

      id = R.id.tvProfile;
      TextView tvProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvProfile == null) {
        break missingId;
      }

      id = R.id.tvReports;
      TextView tvReports = ViewBindings.findChildViewById(rootView, id);
      if (tvReports == null) {
        break missingId;
      }

      id = R.id.tvSaved;
      TextView tvSaved = ViewBindings.findChildViewById(rootView, id);
      if (tvSaved == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all 26 lookups returned a view.
      id = R.id.tvSavedCount;
      TextView tvSavedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedCount == null) {
        break missingId;
      }

      return new ViewBottomTabBarBinding(rootView, flMessages, flSaved, ivAppointments, ivCompanies,
          ivHome, ivMessages, ivPostAd, ivProfile, ivReports, ivSaved, llAgentAppointments,
          llAgentCompanies, llAgentReports, llHome, llPostAd, llProfile, tvAppointments, tvCompanies,
          tvHome, tvMessages, tvMessagesCount, tvPostAd, tvProfile, tvReports, tvSaved,
          tvSavedCount);
    }
    // getResourceName turns the stored integer ID into its full package:type/name string, and it
    // throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose text is the fixed prefix followed by
    // that name, for example ending in id/tvSavedCount when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
