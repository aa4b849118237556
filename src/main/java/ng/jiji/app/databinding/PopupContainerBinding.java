/*
 * Binds the popup container layout: a FrameLayout root whose children include a LinearLayout and a
 * ScrollView. bind resolves listContainer first and popupFrame second, so when both are missing
 * the message names list_container. Construction happens only once both are found.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class PopupContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final ScrollView popupFrame;

  private PopupContainerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout listContainer, @NonNull ScrollView popupFrame) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.popupFrame = popupFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false gives the root layout params for that parent. addView
   * then attaches it only on request, and throws if parent is null.
   */
  @NonNull
  public static PopupContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupContainerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below.
    int id;
    missingId: {
      id = R.id.list_container;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.popup_frame;
      ScrollView popupFrame = ViewBindings.findChildViewById(rootView, id);
      if (popupFrame == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other type throws ClassCastException instead of
      // the missing-id error.
      return new PopupContainerBinding((FrameLayout) rootView, listContainer, popupFrame);
    }
    // The resource name is looked up only on failure, so a successful bind never touches
    // getResources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
