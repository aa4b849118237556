/*
 * Holds typed references to the views of the item_post_ad_sub_expandable_list layout: a
 * LinearLayout root holding a state-change frame, collapse and expand icons, two text views and a
 * RecyclerView. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * child by id and creates the holder only when all six are found, so every public field is
 * non-null once an instance exists.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemPostAdSubExpandableListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * LinearLayout.
   */
  private final LinearLayout rootView;

  public final FrameLayout flChangeState;

  public final AppCompatImageView ivCollapse;

  public final AppCompatImageView ivExpand;

  public final TextView tvBtnText;

  public final TextView tvTitle;

  public final RecyclerView vList;

  /**
   * Private, so bind is the only way to get an instance; it passes the views in the order it
   * looked them up.
   */
  private ItemPostAdSubExpandableListBinding(LinearLayout rootView, FrameLayout flChangeState,
      AppCompatImageView ivCollapse, AppCompatImageView ivExpand, TextView tvBtnText,
      TextView tvTitle, RecyclerView vList) {
    this.rootView = rootView;
    this.flChangeState = flChangeState;
    this.ivCollapse = ivCollapse;
    this.ivExpand = ivExpand;
    this.tvBtnText = tvBtnText;
    this.tvTitle = tvTitle;
    this.vList = vList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemPostAdSubExpandableListBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root receives no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  public static ItemPostAdSubExpandableListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when attachToParent is true, so parent only supplies layout
    // params here; attaching happens through addView, and a true flag with a null parent fails
    // there with a NullPointerException.
    View root = inflater.inflate(R.layout.item_post_ad_sub_expandable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPostAdSubExpandableListBinding bind(View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each lookup assigns id before searching, so a break leaves id holding the id that failed;
    // for example, a layout without vList exits at the last check with id equal to R.id.vList.
    missingId: {
      id = R.id.flChangeState;
      FrameLayout flChangeState = ViewBindings.findChildViewById(rootView, id);
      if (flChangeState == null) {
        break missingId;
      }

      id = R.id.ivCollapse;
      AppCompatImageView ivCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivCollapse == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.tvBtnText;
      TextView tvBtnText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vList;
      RecyclerView vList = ViewBindings.findChildViewById(rootView, id);
      if (vList == null) {
        break missingId;
      }

      // The root is cast only after all six children are found; a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      return new ItemPostAdSubExpandableListBinding((LinearLayout) rootView, flChangeState,
          ivCollapse, ivExpand, tvBtnText, tvTitle, vList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
