/*
 * Wraps the join_company_list_item layout, a FrameLayout root holding a title TextView and two
 * ImageButtons. inflate creates the tree and passes it to bind. bind looks up adTitle,
 * add_existing_company and preview in that order and builds the holder only if all three exist.
 * Otherwise it throws naming the first absent ID.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class JoinCompanyListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adTitle;

  /**
   * Found through the add_existing_company resource ID; the field takes the camel-case form of
   * that name.
   */
  @NonNull
  public final ImageButton addExistingCompany;

  @NonNull
  public final ImageButton preview;

  private JoinCompanyListItemBinding(@NonNull FrameLayout rootView, @NonNull TextView adTitle,
      @NonNull ImageButton addExistingCompany, @NonNull ImageButton preview) {
    this.rootView = rootView;
    this.adTitle = adTitle;
    this.addExistingCompany = addExistingCompany;
    this.preview = preview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinCompanyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinCompanyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.join_company_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinCompanyListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // The lookups stop at the first miss. For example, if adTitle exists but add_existing_company
    // does not, id is R.id.add_existing_company, the message names it, and preview is never
    // searched.
    missingId: {
      id = R.id.adTitle;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.add_existing_company;
      ImageButton addExistingCompany = ViewBindings.findChildViewById(rootView, id);
      if (addExistingCompany == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageButton preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all three lookups succeed; a root of another type
      // then throws ClassCastException.
      return new JoinCompanyListItemBinding((FrameLayout) rootView, adTitle, addExistingCompany,
          preview);
    }
    // Reached only through a break; the numeric id becomes its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
