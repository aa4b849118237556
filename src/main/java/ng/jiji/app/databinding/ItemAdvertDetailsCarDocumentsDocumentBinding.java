/*
 * Holds the title and value texts of the item_advert_details_car_documents_document layout, with
 * its LinearLayout root. inflate creates one row and bind finds both texts beneath the root. bind
 * returns the holder, or throws naming the first missing ID. Each instance belongs to the single
 * row it was bound to.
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

public final class ItemAdvertDetailsCarDocumentsDocumentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  /**
   * Called only from bind, after tvTitle and tvValue were both found.
   */
  private ItemAdvertDetailsCarDocumentsDocumentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertDetailsCarDocumentsDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertDetailsCarDocumentsDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the parent only shapes the layout params. The add below attaches
    // on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_advert_details_car_documents_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertDetailsCarDocumentsDocumentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go tvTitle then tvValue. id keeps the one being tried, so a break leaves the missing
    // ID for the error.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new ItemAdvertDetailsCarDocumentsDocumentBinding((LinearLayout) rootView, tvTitle,
          tvValue);
    }
    // Example: a row with a title but no value breaks at the second lookup and reports id/tvValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
