/*
 * Holds typed references to the views of the multi-value picker layout, whose root is a
 * LinearLayout. Both inflate overloads inflate the layout and pass its root to bind. Bind looks up
 * eight required descendants by ID in a fixed order and builds the instance only when all of them
 * are found. A missing view ends the lookup at once and raises a NullPointerException naming that
 * ID's resource, so a renamed or removed layout ID fails at bind time rather than later in use.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ActivityAttrMultiValuePickerBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton choose;

  @NonNull
  public final MaterialButton clear;

  @NonNull
  public final MaterialCardView cvSearch;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EditText searchBar;

  @NonNull
  public final AppCompatImageView toolbarIvBack;

  @NonNull
  public final View topShadow;

  private ActivityAttrMultiValuePickerBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton choose,
      @NonNull MaterialButton clear, @NonNull MaterialCardView cvSearch,
      @NonNull RecyclerView list, @NonNull EditText searchBar,
      @NonNull AppCompatImageView toolbarIvBack, @NonNull View topShadow) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.choose = choose;
    this.clear = clear;
    this.cvSearch = cvSearch;
    this.list = list;
    this.searchBar = searchBar;
    this.toolbarIvBack = toolbarIvBack;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttrMultiValuePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttrMultiValuePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout's own root for bind rather than
    // the parent. The parent, if given, only supplies layout params, and attaching is done by
    // addView below.
    View root = inflater.inflate(R.layout.activity_attr_multi_value_picker, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttrMultiValuePickerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so on a break id holds the first missing view and
    // the code after the block can name it.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.choose;
      MaterialButton choose = ViewBindings.findChildViewById(rootView, id);
      if (choose == null) {
        break missingId;
      }

      id = R.id.clear;
      MaterialButton clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.cvSearch;
      MaterialCardView cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.search_bar;
      EditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.toolbar_iv_back;
      AppCompatImageView toolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIvBack == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another type fails here with
      // ClassCastException.
      return new ActivityAttrMultiValuePickerBinding((LinearLayout) rootView, appBar, choose,
          clear, cvSearch, list, searchBar, toolbarIvBack, topShadow);
    }
    // For example, if every view except list is present, the lookup breaks at list and the message
    // carries list's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
