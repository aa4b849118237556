/*
 * Binds the inspection document row: a LinearLayout root holding a title text, a value text and an
 * example button. Both inflate overloads end in bind, which resolves the three children by their
 * prefixed IDs and constructs the binding only when all three exist, so its final fields are never
 * null after a successful bind.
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

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class ItemInspectionDocBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton itemInspectionDocBExample;

  @NonNull
  public final TextView itemInspectionDocTvTitle;

  @NonNull
  public final TextView itemInspectionDocTvValue;

  private ItemInspectionDocBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton itemInspectionDocBExample,
      @NonNull TextView itemInspectionDocTvTitle, @NonNull TextView itemInspectionDocTvValue) {
    this.rootView = rootView;
    this.itemInspectionDocBExample = itemInspectionDocBExample;
    this.itemInspectionDocTvTitle = itemInspectionDocTvTitle;
    this.itemInspectionDocTvValue = itemInspectionDocTvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInspectionDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInspectionDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while attachment is left to addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_inspection_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInspectionDocBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The example button is resolved first, then the title, then the value; the first null exits
    // with id naming that view.
    missingId: {
      id = R.id.item_inspection_doc_b_example;
      // Field names follow the layout IDs with underscores turned into camel case, so
      // item_inspection_doc_b_example becomes itemInspectionDocBExample.
      MaterialButton itemInspectionDocBExample = ViewBindings.findChildViewById(rootView, id);
      if (itemInspectionDocBExample == null) {
        break missingId;
      }

      id = R.id.item_inspection_doc_tv_title;
      TextView itemInspectionDocTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemInspectionDocTvTitle == null) {
        break missingId;
      }

      id = R.id.item_inspection_doc_tv_value;
      TextView itemInspectionDocTvValue = ViewBindings.findChildViewById(rootView, id);
      if (itemInspectionDocTvValue == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so the layout's root element must be
      // one.
      return new ItemInspectionDocBinding((LinearLayout) rootView, itemInspectionDocBExample,
          itemInspectionDocTvTitle, itemInspectionDocTvValue);
    }
    // For a missing value view the message ends with the resource name of
    // item_inspection_doc_tv_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
