/*
 * Binds the item_dynamic_header layout, a FrameLayout root with one text view, to typed fields.
 * bind finds the text view by id and throws a NullPointerException naming it when it is absent.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class ItemDynamicHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child reference held; set once in the constructor and never reassigned.
   */
  @NonNull
  public final TextView alsoTitle;

  private ItemDynamicHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView alsoTitle) {
    this.rootView = rootView;
    this.alsoTitle = alsoTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. Inflation itself never attaches, so the view
   * passed to bind is the layout's own root.
   */
  @NonNull
  public static ItemDynamicHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dynamic_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With a single lookup, the only way past this block is the case where also_title is missing.
    missingId: {
      id = R.id.also_title;
      TextView alsoTitle = ViewBindings.findChildViewById(rootView, id);
      if (alsoTitle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here after the lookup succeeds.
      return new ItemDynamicHeaderBinding((FrameLayout) rootView, alsoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
