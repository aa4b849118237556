/*
 * Binds the radio group input layout, which has a label, an error text and a DeepRadioGroup, to
 * typed fields. inflate adds the layout's views straight into the given parent and then binds that
 * parent. The parent itself therefore becomes the root, and getRoot returns the caller's container
 * rather than a new view. bind looks the three children up in the order error_text, label,
 * radiogroup and throws on the first one missing.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.layouts.DeepRadioGroup;

public final class ViewInputRadioGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView label;

  @NonNull
  public final DeepRadioGroup radiogroup;

  private ViewInputRadioGroupBinding(@NonNull View rootView, @NonNull TextView errorText,
      @NonNull TextView label, @NonNull DeepRadioGroup radiogroup) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.label = label;
    this.radiogroup = radiogroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag attaches the inflated views to that parent, which
    // is why bind receives parent and not the inflater's result.
    inflater.inflate(R.layout.view_input_radio_group, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInputRadioGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      DeepRadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      return new ViewInputRadioGroupBinding(rootView, errorText, label, radiogroup);
    }
    // Reports the first missing view by its resource name, for example ng.jiji.app:id/label when
    // error_text was found but label was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
