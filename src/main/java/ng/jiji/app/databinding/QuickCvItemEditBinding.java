/*
 * Binds a view tree inflated from R.layout.quick_cv_item_edit, holding its FrameLayout root, a
 * CardView, a title TextView and two Buttons. inflate hands the new tree to bind, which resolves
 * the four children by id in order. bind then either builds the instance or throws, naming the
 * first id it could not find.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class QuickCvItemEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button applyCv;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView cvTitle;

  @NonNull
  public final Button editCv;

  private QuickCvItemEditBinding(@NonNull FrameLayout rootView, @NonNull Button applyCv,
      @NonNull CardView cardView, @NonNull TextView cvTitle, @NonNull Button editCv) {
    this.rootView = rootView;
    this.applyCv = applyCv;
    this.cardView = cardView;
    this.cvTitle = cvTitle;
    this.editCv = editCv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickCvItemEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickCvItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned rather than parent; parent still
    // supplies layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.quick_cv_item_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickCvItemEditBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; for example, if card_view is absent, the break leaves id
    // as R.id.card_view and cv_title and edit_cv are never searched.
    missingId: {
      id = R.id.apply_cv;
      Button applyCv = ViewBindings.findChildViewById(rootView, id);
      if (applyCv == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cv_title;
      TextView cvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvTitle == null) {
        break missingId;
      }

      id = R.id.edit_cv;
      Button editCv = ViewBindings.findChildViewById(rootView, id);
      if (editCv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new QuickCvItemEditBinding((FrameLayout) rootView, applyCv, cardView, cvTitle, editCv);
    }
    // The numeric id is resolved to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
