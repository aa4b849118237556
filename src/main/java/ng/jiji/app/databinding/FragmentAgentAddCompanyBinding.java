/*
 * Binds six views of the fragment_agent_add_company layout, whose root is a ScrollView. inflate
 * builds the tree and passes it to bind, which finds each id under the root and throws on the
 * first one missing. Only a complete set reaches the private constructor, so every public field is
 * non-null. getRoot returns the ScrollView root unchanged.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.image.RoundedImageView;
import ng.jiji.app.views.layouts.FormLayout;

public final class FragmentAgentAddCompanyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button butCancel;

  /**
   * Declared as LinearLayout, so the view under butCompanyPhoto must be a LinearLayout or the
   * lookup's implicit cast throws ClassCastException.
   */
  @NonNull
  public final LinearLayout butCompanyPhoto;

  @NonNull
  public final Button butSave;

  @NonNull
  public final RoundedImageView companyPhoto;

  @NonNull
  public final LinearLayout formFields;

  @NonNull
  public final FormLayout formHeader;

  /**
   * Private and reached only from bind after all six checks, which is what keeps the fields
   * non-null.
   */
  private FragmentAgentAddCompanyBinding(@NonNull ScrollView rootView, @NonNull Button butCancel,
      @NonNull LinearLayout butCompanyPhoto, @NonNull Button butSave,
      @NonNull RoundedImageView companyPhoto, @NonNull LinearLayout formFields,
      @NonNull FormLayout formHeader) {
    this.rootView = rootView;
    this.butCancel = butCancel;
    this.butCompanyPhoto = butCompanyPhoto;
    this.butSave = butSave;
    this.companyPhoto = companyPhoto;
    this.formFields = formFields;
    this.formHeader = formHeader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgentAddCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgentAddCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching, when asked, happens through
    // addView below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_agent_add_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentAddCompanyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      // Lookups follow field-name order, so with both but_cancel and form_header missing, the
      // exception names but_cancel.
      id = R.id.but_cancel;
      Button butCancel = ViewBindings.findChildViewById(rootView, id);
      if (butCancel == null) {
        break missingId;
      }

      id = R.id.butCompanyPhoto;
      LinearLayout butCompanyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (butCompanyPhoto == null) {
        break missingId;
      }

      id = R.id.butSave;
      Button butSave = ViewBindings.findChildViewById(rootView, id);
      if (butSave == null) {
        break missingId;
      }

      id = R.id.companyPhoto;
      // RoundedImageView and FormLayout below are project classes; a view of any other class under
      // these ids causes ClassCastException rather than the missing-view exception.
      RoundedImageView companyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (companyPhoto == null) {
        break missingId;
      }

      id = R.id.form_fields;
      LinearLayout formFields = ViewBindings.findChildViewById(rootView, id);
      if (formFields == null) {
        break missingId;
      }

      id = R.id.form_header;
      FormLayout formHeader = ViewBindings.findChildViewById(rootView, id);
      if (formHeader == null) {
        break missingId;
      }

      // The root must be the ScrollView itself; the cast runs only after every lookup succeeds, so
      // a wrong root fails here.
      return new FragmentAgentAddCompanyBinding((ScrollView) rootView, butCancel, butCompanyPhoto,
          butSave, companyPhoto, formFields, formHeader);
    }
    // id holds the first id whose lookup failed, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
