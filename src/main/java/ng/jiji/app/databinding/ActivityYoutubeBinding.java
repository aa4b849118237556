/*
 * Gives typed access to a layout with a FrameLayout root holding a close icon and a
 * YouTubePlayerView. The inflate overloads create the tree and hand it to bind. bind finds the
 * close icon, then the player, and throws an exception naming the first missing ID. The resulting
 * binding keeps both child references and the root for the caller.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ng.jiji.app.R;

public final class ActivityYoutubeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final YouTubePlayerView vYoutubePlayer;

  private ActivityYoutubeBinding(@NonNull final FrameLayout rootView,
      @NonNull final AppCompatImageView ivClose,
      @NonNull final YouTubePlayerView vYoutubePlayer) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.vYoutubePlayer = vYoutubePlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubeBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // false keeps inflate from attaching and makes it return the layout's root. The parent, if
    // any, only shapes layout params until it is optionally added below.
    final View root = inflater.inflate(R.layout.activity_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubeBinding bind(@NonNull final View rootView) {
    int id;
    // Before each search the ID goes into id, so a break leaves the failing ID there for the
    // message.
    missingId: {
      id = R.id.ivClose;
      final AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Checked only once ivClose exists, so when both views are absent the error names ivClose.
      id = R.id.vYoutubePlayer;
      final YouTubePlayerView vYoutubePlayer = ViewBindings.findChildViewById(rootView, id);
      if (vYoutubePlayer == null) {
        break missingId;
      }

      // The root is cast without a check and must be a FrameLayout; otherwise this line throws
      // ClassCastException.
      return new ActivityYoutubeBinding((FrameLayout) rootView, ivClose, vYoutubePlayer);
    }
    // The numeric ID becomes a resource name of the form package:id/vYoutubePlayer for a readable
    // error.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
