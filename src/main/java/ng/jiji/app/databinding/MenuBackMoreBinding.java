/*
 * Turns the menu_back_more layout into a binding with three required children: back, more and
 * title. Inflation and binding run in that order: inflate builds the tree and calls bind, which
 * checks the children one by one and stops at the first gap. The returned object holds the
 * LinearLayout root and the three views. Its references never change after construction.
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

public final class MenuBackMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  /**
   * Bound with the same view type as back, so the two differ only by ID.
   */
  @NonNull
  public final AppCompatImageView more;

  @NonNull
  public final TextView title;

  private MenuBackMoreBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView back,
      @NonNull AppCompatImageView more, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.more = more;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBackMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is detached and the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBackMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. The parent only supplies layout params, and attachToParent
    // is honoured by the addView call that follows.
    View root = inflater.inflate(R.layout.menu_back_more, parent, false);
    // A true flag with a null parent reaches addView on null, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBackMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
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

      // If back and more are found but title is not, id still holds R.id.title when the break
      // runs, and that name is what the exception reports.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root class fails here with
      // ClassCastException rather than a missing-view error.
      return new MenuBackMoreBinding((LinearLayout) rootView, back, more, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
