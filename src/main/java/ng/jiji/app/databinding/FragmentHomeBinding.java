/*
 * Binds the home screen layout to typed view references. inflate builds the tree from
 * fragment_home and passes its root to bind, which looks up eight required children by id and
 * returns a binding holding all of them, or throws naming the first one that is absent. Every
 * field is set once in the private constructor, so a binding stays tied to the single view tree it
 * was built from.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.views.layouts.StatelessFrameLayout;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * bind casts its argument to StatelessFrameLayout, so a layout with another root type fails with
   * ClassCastException once all children are found.
   */
  @NonNull
  private final StatelessFrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingTb;

  @NonNull
  public final MaterialCardView cvRegion;

  @NonNull
  public final MaterialCardView cvSearch;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Toolbar tb;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopRegion;

  /**
   * Private, so instances come only from bind, after every view has passed its null check.
   */
  private FragmentHomeBinding(@NonNull StatelessFrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingTb, @NonNull MaterialCardView cvRegion,
      @NonNull MaterialCardView cvSearch, @NonNull RecyclerView rvList, @NonNull Toolbar tb,
      @NonNull TextView tvTitle, @NonNull TextView tvTopRegion) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingTb = collapsingTb;
    this.cvRegion = cvRegion;
    this.cvSearch = cvSearch;
    this.rvList = rvList;
    this.tb = tb;
    this.tvTitle = tvTitle;
    this.tvTopRegion = tvTopRegion;
  }

  @Override
  @NonNull
  public StatelessFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent still supplies layout
    // params, but inflate then returns the new root instead of the parent, and bind needs that
    // root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // If cvSearch and tb are both absent, only cvSearch is reported, because id holds
    // R.id.cvSearch when the fourth lookup breaks.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingTb;
      CollapsingToolbarLayout collapsingTb = ViewBindings.findChildViewById(rootView, id);
      if (collapsingTb == null) {
        break missingId;
      }

      id = R.id.cvRegion;
      MaterialCardView cvRegion = ViewBindings.findChildViewById(rootView, id);
      if (cvRegion == null) {
        break missingId;
      }

      id = R.id.cvSearch;
      MaterialCardView cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tb;
      Toolbar tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopRegion;
      TextView tvTopRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRegion == null) {
        break missingId;
      }

      return new FragmentHomeBinding((StatelessFrameLayout) rootView, appBar, collapsingTb, cvRegion,
          cvSearch, rvList, tb, tvTitle, tvTopRegion);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
