/*
 * Binds a layout whose only exposed view is its FrameLayout root, so bind does no id lookups and
 * cannot raise the missing-view error. popuplayout and the private root are the same object.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ng.jiji.app.R;

public final class PopupKeyboardObserverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout popuplayout;

  private PopupKeyboardObserverBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout popuplayout) {
    this.rootView = rootView;
    this.popuplayout = popuplayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupKeyboardObserverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent makes addView throw; otherwise parent only supplies
   * layout params.
   */
  @NonNull
  public static PopupKeyboardObserverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_keyboard_observer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupKeyboardObserverBinding bind(@NonNull View rootView) {
    // With no lookup that could fail, this explicit check is the only null guard, and it throws a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout popuplayout = (FrameLayout) rootView;

    return new PopupKeyboardObserverBinding((FrameLayout) rootView, popuplayout);
  }
}
