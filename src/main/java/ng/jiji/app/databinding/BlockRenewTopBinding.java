/*
 * Binds the renew top block. Under a FrameLayout root it resolves an activate button, a cancel
 * button, a close icon, and message and title text views by id, holding them in final fields for
 * callers. It exposes the same field set as the reactivate binding but inflates block_renew_top.
 * inflate defers to bind, which throws a NullPointerException naming the first missing id.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class BlockRenewTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button activateTop;

  @NonNull
  public final Button cancel;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private BlockRenewTopBinding(@NonNull FrameLayout rootView, @NonNull Button activateTop,
      @NonNull Button cancel, @NonNull AppCompatImageView close, @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.activateTop = activateTop;
    this.cancel = cancel;
    this.close = close;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockRenewTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockRenewTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only. If attachToParent is true, addView below does the
    // attaching and parent must not be null.
    View root = inflater.inflate(R.layout.block_renew_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockRenewTopBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // For example, a layout lacking only title passes the first four checks and breaks with id set
    // to R.id.title, so the message names title.
    missingId: {
      id = R.id.activateTop;
      Button activateTop = ViewBindings.findChildViewById(rootView, id);
      if (activateTop == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a FrameLayout.
      return new BlockRenewTopBinding((FrameLayout) rootView, activateTop, cancel, close, message,
          title);
    }
    // getResourceName turns the id into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
