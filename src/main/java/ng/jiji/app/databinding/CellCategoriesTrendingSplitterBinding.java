/*
 * Wraps the cell_categories_trending_splitter layout and gives access only to its LinearLayout
 * root, with no child views looked up.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

public final class CellCategoriesTrendingSplitterBinding implements ViewBinding {
  private final LinearLayout rootView;

  private CellCategoriesTrendingSplitterBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CellCategoriesTrendingSplitterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CellCategoriesTrendingSplitterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False here keeps the returned view as the layout root; the parent, if given, only supplies
    // layout parameters until the view is added below.
    View view = inflater.inflate(R.layout.cell_categories_trending_splitter, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static CellCategoriesTrendingSplitterBinding bind(View rootView) {
    // A null root is rejected by name before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CellCategoriesTrendingSplitterBinding((LinearLayout) rootView);
  }
}
