/*
 * Wraps the block_agent_car_companies layout under a LinearLayout root. Either inflate overload
 * builds the view tree and hands its root to bind. bind finds eight child views by ID and stores
 * them as final fields. No field here is the root itself; each one comes from a lookup beneath it,
 * and bind stops at the first ID it cannot find.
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

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

public final class BlockAgentCarCompaniesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView clear;

  @NonNull
  public final TextView daysToVisit;

  @NonNull
  public final AppCompatImageView liststyle;

  @NonNull
  public final TextView rating;

  @NonNull
  public final EditText searchBar;

  @NonNull
  public final LinearLayout switchSort;

  @NonNull
  public final MaterialButton synchronize;

  @NonNull
  public final TextView visits;

  private BlockAgentCarCompaniesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView clear, @NonNull TextView daysToVisit,
      @NonNull AppCompatImageView liststyle, @NonNull TextView rating, @NonNull EditText searchBar,
      @NonNull LinearLayout switchSort, @NonNull MaterialButton synchronize,
      @NonNull TextView visits) {
    this.rootView = rootView;
    this.clear = clear;
    this.daysToVisit = daysToVisit;
    this.liststyle = liststyle;
    this.rating = rating;
    this.searchBar = searchBar;
    this.switchSort = switchSort;
    this.synchronize = synchronize;
    this.visits = visits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockAgentCarCompaniesBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockAgentCarCompaniesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, so bind still receives the inflated
    // LinearLayout. Passing true with a null parent fails, because addView is called on the
    // parent.
    View root = inflater.inflate(R.layout.block_agent_car_companies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockAgentCarCompaniesBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and each one sets id first. A break leaves id on the first
    // missing view, so views after it are never searched.
    missingId: {
      id = R.id.clear;
      AppCompatImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.daysToVisit;
      TextView daysToVisit = ViewBindings.findChildViewById(rootView, id);
      if (daysToVisit == null) {
        break missingId;
      }

      id = R.id.liststyle;
      AppCompatImageView liststyle = ViewBindings.findChildViewById(rootView, id);
      if (liststyle == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      // The resource ID is search_bar while the field is searchBar, so renaming the ID in the
      // layout means changing this line too.
      id = R.id.search_bar;
      EditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.switchSort;
      LinearLayout switchSort = ViewBindings.findChildViewById(rootView, id);
      if (switchSort == null) {
        break missingId;
      }

      // The type is inferred from this declaration. A view under this ID that is not a
      // MaterialButton fails with ClassCastException at this assignment.
      id = R.id.synchronize;
      MaterialButton synchronize = ViewBindings.findChildViewById(rootView, id);
      if (synchronize == null) {
        break missingId;
      }

      id = R.id.visits;
      TextView visits = ViewBindings.findChildViewById(rootView, id);
      if (visits == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new BlockAgentCarCompaniesBinding((LinearLayout) rootView, clear, daysToVisit,
          liststyle, rating, searchBar, switchSort, synchronize, visits);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the message.
    // For example, a missing search bar is reported by its search_bar name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
