/*
 * Binds the splitter item layout: a LinearLayout root containing one view with id vEndOfBlock.
 * Both inflate overloads end in bind, which looks up that child and fails if it is absent.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemSplitterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View vEndOfBlock;

  private ItemSplitterBinding(@NonNull LinearLayout rootView, @NonNull View vEndOfBlock) {
    this.rootView = rootView;
    this.vEndOfBlock = vEndOfBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSplitterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSplitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. Attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_splitter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSplitterBinding bind(@NonNull View rootView) {
    int id = R.id.vEndOfBlock;
    View vEndOfBlock = ViewBindings.findChildViewById(rootView, id);
    if (vEndOfBlock == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root is cast only after the child lookup. So a layout missing vEndOfBlock reports that
    // id, while a root of the wrong type throws ClassCastException instead.
    return new ItemSplitterBinding((LinearLayout) rootView, vEndOfBlock);
  }
}
