/*
 * Wraps the quick-filter layout so callers reach its single TextView without repeated lookups.
 * inflate adds the layout's views straight into the given parent and then binds that parent, so
 * getRoot returns the caller's own container rather than a new view.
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

public final class ViewQuickFilterOldBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView text;

  private ViewQuickFilterOldBinding(@NonNull View rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent, because the two-argument inflate attaches the inflated content to
   * it and bind then searches that same parent for R.id.text.
   */
  @NonNull
  public static ViewQuickFilterOldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_quick_filter_old, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewQuickFilterOldBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewQuickFilterOldBinding(rootView, text);
    }
    // getResourceName turns the integer id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
