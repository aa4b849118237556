/*
 * Wraps the menu_agent_company layout, a LinearLayout root holding three AppCompatImageViews and a
 * title TextView. inflate creates the tree and hands it to bind. bind looks up back, more, title
 * and toggle_page by ID in that order, building the holder only when all four exist. Otherwise it
 * throws a NullPointerException naming the first ID not found.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class MenuAgentCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatImageView more;

  @NonNull
  public final TextView title;

  /**
   * Looked up through the toggle_page resource ID and stored under the camel-case name.
   */
  @NonNull
  public final AppCompatImageView togglePage;

  private MenuAgentCompanyBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView back,
      @NonNull AppCompatImageView more, @NonNull TextView title,
      @NonNull AppCompatImageView togglePage) {
    this.rootView = rootView;
    this.back = back;
    this.more = more;
    this.title = title;
    this.togglePage = togglePage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuAgentCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuAgentCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets fitting layout params; the addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.menu_agent_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuAgentCompanyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // Each miss breaks out with id at that view's ID. For example, with back and more present but
    // title absent, the message names title and toggle_page is never searched.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.more;
      AppCompatImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle_page;
      AppCompatImageView togglePage = ViewBindings.findChildViewById(rootView, id);
      if (togglePage == null) {
        break missingId;
      }

      // All four locals are non-null at this point; the LinearLayout cast then throws
      // ClassCastException if the root has another type.
      return new MenuAgentCompanyBinding((LinearLayout) rootView, back, more, title, togglePage);
    }
    // Runs only after a break and turns the numeric id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
