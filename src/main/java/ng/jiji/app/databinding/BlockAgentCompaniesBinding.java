/*
 * Wraps the block_agent_companies layout with a FrameLayout root, and bind resolves six of its
 * child views by ID. Both inflate overloads build the view tree and pass its root to bind. So the
 * lookups and the missing-view exception sit in one place. The class holds only final view
 * references and keeps no other state.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class BlockAgentCompaniesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addCompany;

  @NonNull
  public final TextView addExistingCompany;

  @NonNull
  public final AppCompatImageView clear;

  @NonNull
  public final EditText searchBar;

  @NonNull
  public final LinearLayout syncProgress;

  @NonNull
  public final TextView synchronize;

  private BlockAgentCompaniesBinding(@NonNull FrameLayout rootView, @NonNull TextView addCompany,
      @NonNull TextView addExistingCompany, @NonNull AppCompatImageView clear,
      @NonNull EditText searchBar, @NonNull LinearLayout syncProgress,
      @NonNull TextView synchronize) {
    this.rootView = rootView;
    this.addCompany = addCompany;
    this.addExistingCompany = addExistingCompany;
    this.clear = clear;
    this.searchBar = searchBar;
    this.syncProgress = syncProgress;
    this.synchronize = synchronize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockAgentCompaniesBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a tree with no parent; the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockAgentCompaniesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens afterwards so that bind works on
    // the inflated root. An attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.block_agent_companies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockAgentCompaniesBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return with id still set to the view that was not found. Views after
    // that one are not searched.
    missingId: {
      id = R.id.add_company;
      TextView addCompany = ViewBindings.findChildViewById(rootView, id);
      if (addCompany == null) {
        break missingId;
      }

      id = R.id.add_existing_company;
      TextView addExistingCompany = ViewBindings.findChildViewById(rootView, id);
      if (addExistingCompany == null) {
        break missingId;
      }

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

      // The type is inferred from this declaration. A view under sync_progress that is not a
      // LinearLayout fails with ClassCastException at this assignment.
      id = R.id.sync_progress;
      LinearLayout syncProgress = ViewBindings.findChildViewById(rootView, id);
      if (syncProgress == null) {
        break missingId;
      }

      id = R.id.synchronize;
      TextView synchronize = ViewBindings.findChildViewById(rootView, id);
      if (synchronize == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root cast fails with ClassCastException if
      // the layout root is not a FrameLayout.
      return new BlockAgentCompaniesBinding((FrameLayout) rootView, addCompany, addExistingCompany,
          clear, searchBar, syncProgress, synchronize);
    }
    // The numeric id is turned into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
