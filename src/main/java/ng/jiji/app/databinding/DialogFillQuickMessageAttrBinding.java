/*
 * Binds the dialog_fill_quick_message_attr layout: a LinearLayout root with an inner LinearLayout
 * container, a title text and two text buttons named butCancel and butOk. Both inflate overloads
 * end in bind, which resolves the four IDs in order. It returns a binding only when all four are
 * present, so every public field is non-null once construction succeeds. A missing view raises a
 * NullPointerException whose message carries its resource name.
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

public final class DialogFillQuickMessageAttrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a child LinearLayout distinct from the root. It is found through the
   * attr_dialog_container ID, whereas the root needs no lookup.
   */
  @NonNull
  public final LinearLayout attrDialogContainer;

  @NonNull
  public final TextView attrDialogTitle;

  @NonNull
  public final TextView butCancel;

  @NonNull
  public final TextView butOk;

  private DialogFillQuickMessageAttrBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout attrDialogContainer, @NonNull TextView attrDialogTitle,
      @NonNull TextView butCancel, @NonNull TextView butOk) {
    this.rootView = rootView;
    this.attrDialogContainer = attrDialogContainer;
    this.attrDialogTitle = attrDialogTitle;
    this.butCancel = butCancel;
    this.butOk = butOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFillQuickMessageAttrBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is created detached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFillQuickMessageAttrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fill_quick_message_attr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFillQuickMessageAttrBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so the labelled break lets a single error path report
    // whichever ID failed.
    missingId: {
      id = R.id.attr_dialog_container;
      LinearLayout attrDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (attrDialogContainer == null) {
        break missingId;
      }

      id = R.id.attr_dialog_title;
      TextView attrDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (attrDialogTitle == null) {
        break missingId;
      }

      id = R.id.but_cancel;
      TextView butCancel = ViewBindings.findChildViewById(rootView, id);
      if (butCancel == null) {
        break missingId;
      }

      id = R.id.but_ok;
      TextView butOk = ViewBindings.findChildViewById(rootView, id);
      if (butOk == null) {
        break missingId;
      }

      return new DialogFillQuickMessageAttrBinding((LinearLayout) rootView, attrDialogContainer,
          attrDialogTitle, butCancel, butOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
