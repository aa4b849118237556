/*
 * Binds a search block whose root is a LinearLayout with a clear icon (AppCompatImageView), an
 * EditText search_bar and a TextView tvSearchTitle. The inflate overloads create the tree and pass
 * its root to bind, which locates the three children, casts the root and returns a holder with
 * final fields. The holder only gives access to the views; it sets no listeners or text.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class BlockAgentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView clear;

  @NonNull
  public final EditText searchBar;

  @NonNull
  public final TextView tvSearchTitle;

  private BlockAgentSearchBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView clear,
      @NonNull EditText searchBar, @NonNull TextView tvSearchTitle) {
    this.rootView = rootView;
    this.clear = clear;
    this.searchBar = searchBar;
    this.tvSearchTitle = tvSearchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockAgentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: inflates without a parent and without attaching, so the root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockAgentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach forced to false gives the root layout params suited to
    // parent without adding it. When attachToParent is true, the following addView needs a
    // non-null parent, or it throws NullPointerException.
    View root = inflater.inflate(R.layout.block_agent_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockAgentSearchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookup stops at the first missing id among clear, search_bar and tvSearchTitle, and that
      // id's resource name goes into the exception text.
      id = R.id.clear;
      AppCompatImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.search_bar;
      EditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tvSearchTitle;
      TextView tvSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new BlockAgentSearchBinding((LinearLayout) rootView, clear, searchBar, tvSearchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
