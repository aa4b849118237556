/*
 * Binds the R.layout.item_agent_company_list tree, whose FrameLayout root contains four TextViews,
 * an AppCompatTextView and a RoundedImageView. inflate builds the tree and hands it to bind. bind
 * resolves six children by ID and throws on the first one it cannot find. getRoot and the
 * itemCompany field reference the same view.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.image.RoundedImageView;

public final class ItemAgentCompanyListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adDate;

  @NonNull
  public final RoundedImageView adImage;

  @NonNull
  public final AppCompatTextView adPhone;

  @NonNull
  public final TextView adStatus;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final TextView discount;

  @NonNull
  public final FrameLayout itemCompany;

  private ItemAgentCompanyListBinding(@NonNull FrameLayout rootView, @NonNull TextView adDate,
      @NonNull RoundedImageView adImage, @NonNull AppCompatTextView adPhone,
      @NonNull TextView adStatus, @NonNull TextView adTitle, @NonNull TextView discount,
      @NonNull FrameLayout itemCompany) {
    this.rootView = rootView;
    this.adDate = adDate;
    this.adImage = adImage;
    this.adPhone = adPhone;
    this.adStatus = adStatus;
    this.adTitle = adTitle;
    this.discount = discount;
    this.itemCompany = itemCompany;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAgentCompanyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgentCompanyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it to parent. addView below attaches only when asked, and needs a non-null parent
    // then.
    View root = inflater.inflate(R.layout.item_agent_company_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgentCompanyListBinding bind(@NonNull View rootView) {
    int id;
    // Example: if adDate, adImage and adPhone are found but adStatus is not, the fourth check
    // breaks out with id still holding R.id.adStatus. The thrown message then ends with that ID's
    // resource name.
    missingId: {
      id = R.id.adDate;
      TextView adDate = ViewBindings.findChildViewById(rootView, id);
      if (adDate == null) {
        break missingId;
      }

      id = R.id.adImage;
      RoundedImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.adPhone;
      AppCompatTextView adPhone = ViewBindings.findChildViewById(rootView, id);
      if (adPhone == null) {
        break missingId;
      }

      id = R.id.adStatus;
      TextView adStatus = ViewBindings.findChildViewById(rootView, id);
      if (adStatus == null) {
        break missingId;
      }

      id = R.id.adTitle;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      // itemCompany needs no lookup because it is the root itself, cast without touching id. A
      // wrong root type therefore shows up as ClassCastException, not as the missing-view message.
      FrameLayout itemCompany = (FrameLayout) rootView;

      return new ItemAgentCompanyListBinding((FrameLayout) rootView, adDate, adImage, adPhone,
          adStatus, adTitle, discount, itemCompany);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
