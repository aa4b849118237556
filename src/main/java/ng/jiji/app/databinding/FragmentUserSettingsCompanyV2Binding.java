/*
 * Binds the fragment_user_settings_company_v2 layout to typed view references. inflate turns the
 * XML into views and hands the root to bind. bind looks up a RecyclerView, a SwipeRefreshLayout
 * and a plain View by ID and keeps them in final fields. Either entry point fails fast with a
 * NullPointerException naming the first ID it could not find, so callers never receive a binding
 * with a null child.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

/**
 * Holds the FrameLayout root plus its three required children; the private constructor means
 * instances only come from bind.
 */
public final class FragmentUserSettingsCompanyV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final View viewToGetFocus;

  private FragmentUserSettingsCompanyV2Binding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipe,
      @NonNull View viewToGetFocus) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipe = swipe;
    this.viewToGetFocus = viewToGetFocus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserSettingsCompanyV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserSettingsCompanyV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply layout params,
    // while the returned view stays the layout's own root, which is what bind needs. Attachment
    // happens separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_settings_company_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserSettingsCompanyV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.view_to_get_focus;
      View viewToGetFocus = ViewBindings.findChildViewById(rootView, id);
      if (viewToGetFocus == null) {
        break missingId;
      }

      return new FragmentUserSettingsCompanyV2Binding((FrameLayout) rootView, recyclerView, swipe,
          viewToGetFocus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
