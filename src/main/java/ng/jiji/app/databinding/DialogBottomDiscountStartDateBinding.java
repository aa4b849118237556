/*
 * Holds typed references to the views of the discount start date bottom dialog. inflate builds the
 * view tree from dialog_bottom_discount_start_date and passes its root to bind. bind finds the
 * save button, date field, close icon and suggestions list by id and stores them in final fields.
 * It returns a fully filled instance or throws, so no caller ever sees a partly filled binding.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import ng.jiji.app.R;

public final class DialogBottomDiscountStartDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bSave;

  @NonNull
  public final TextInputEditText etStartDate;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rvSuggestions;

  private DialogBottomDiscountStartDateBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bSave, @NonNull TextInputEditText etStartDate,
      @NonNull AppCompatImageView ivClose, @NonNull RecyclerView rvSuggestions) {
    this.rootView = rootView;
    this.bSave = bSave;
    this.etStartDate = etStartDate;
    this.ivClose = ivClose;
    this.rvSuggestions = rvSuggestions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomDiscountStartDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomDiscountStartDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. attachToRoot
    // stays false because with true, inflate returns the parent rather than the new root, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.dialog_bottom_discount_start_date, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomDiscountStartDateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.bSave;
      MaterialButton bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.etStartDate;
      TextInputEditText etStartDate = ViewBindings.findChildViewById(rootView, id);
      if (etStartDate == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvSuggestions;
      RecyclerView rvSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestions == null) {
        break missingId;
      }

      return new DialogBottomDiscountStartDateBinding((LinearLayout) rootView, bSave, etStartDate,
          ivClose, rvSuggestions);
    }
    // id still holds the last id tried, so the message names the first missing view in lookup
    // order. With etStartDate and rvSuggestions both absent, it reports etStartDate, as a full
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
