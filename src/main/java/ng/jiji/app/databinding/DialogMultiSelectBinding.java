/*
 * Holds typed references to the views of the dialog_multi_select layout, so callers do not have to
 * look them up again. Either inflate overload builds the view tree and hands its root to bind.
 * bind finds each required child by id and constructs the holder, and it can also be called
 * directly on a tree inflated elsewhere. The root doubles as dialogLayout, so that field and
 * getRoot return the same FrameLayout.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;
import ng.jiji.app.views.loaders.LoadingCircle;

public final class DialogMultiSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton choose;

  @NonNull
  public final FrameLayout dialogContainer;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot always
   * refer to one object.
   */
  @NonNull
  public final FrameLayout dialogLayout;

  @NonNull
  public final LoadingCircle loading;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  private DialogMultiSelectBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton choose,
      @NonNull FrameLayout dialogContainer, @NonNull FrameLayout dialogLayout,
      @NonNull LoadingCircle loading, @NonNull NestedScrollView scrollView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.choose = choose;
    this.dialogContainer = dialogContainer;
    this.dialogLayout = dialogLayout;
    this.loading = loading;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the returned root gets no parent-derived layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always deferred to addView below, so a true attachToParent with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_multi_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultiSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // Labeled block: a failed lookup breaks out with id still naming that view and skips the
    // constructor. Lookups run in field order, so if both choose and title are missing, the error
    // names choose.
    missingId: {
      id = R.id.choose;
      MaterialButton choose = ViewBindings.findChildViewById(rootView, id);
      if (choose == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      FrameLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      FrameLayout dialogLayout = (FrameLayout) rootView;

      id = R.id.loading;
      LoadingCircle loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogMultiSelectBinding((FrameLayout) rootView, choose, dialogContainer,
          dialogLayout, loading, scrollView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
