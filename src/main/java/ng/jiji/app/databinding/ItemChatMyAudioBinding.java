/*
 * Binds the item_chat_my_audio layout, a FrameLayout root with eight required children, among them
 * vLoading, a LoadingTimeCircle from the app's loaders package, and vWaveForm, a WaveformSeekBar.
 * Creation always funnels through bind: the inflate overloads build the tree and hand its root
 * over. bind resolves ivPlay, ivStatus, tvPlayTime, tvTime, vBackground, vCorners, vLoading and
 * vWaveForm in that order. All eight must be present; the first absent one stops the search and is
 * named in the thrown exception.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.masoudss.lib.WaveformSeekBar;

import ng.jiji.app.R;
import ng.jiji.app.views.ClipCornersLayout;
import ng.jiji.app.views.loaders.LoadingTimeCircle;

public final class ItemChatMyAudioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ConstraintLayout vBackground;

  @NonNull
  public final ClipCornersLayout vCorners;

  @NonNull
  public final LoadingTimeCircle vLoading;

  @NonNull
  public final WaveformSeekBar vWaveForm;

  private ItemChatMyAudioBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivStatus,
      @NonNull TextView tvPlayTime, @NonNull TextView tvTime,
      @NonNull ConstraintLayout vBackground, @NonNull ClipCornersLayout vCorners,
      @NonNull LoadingTimeCircle vLoading, @NonNull WaveformSeekBar vWaveForm) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivStatus = ivStatus;
    this.tvPlayTime = tvPlayTime;
    this.tvTime = tvTime;
    this.vBackground = vBackground;
    this.vCorners = vCorners;
    this.vLoading = vLoading;
    this.vWaveForm = vWaveForm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMyAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMyAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument matters: with true the inflater would return parent, and bind would then
    // search the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.item_chat_my_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMyAudioBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each of the eight lookups either continues or breaks out; the constructor call at the end of
    // the block is reached only when none broke.
    missingId: {
      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tvPlayTime;
      TextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vBackground;
      ConstraintLayout vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.vCorners;
      ClipCornersLayout vCorners = ViewBindings.findChildViewById(rootView, id);
      if (vCorners == null) {
        break missingId;
      }

      id = R.id.vLoading;
      LoadingTimeCircle vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      id = R.id.vWaveForm;
      WaveformSeekBar vWaveForm = ViewBindings.findChildViewById(rootView, id);
      if (vWaveForm == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; the two AppCompatImageView
      // and two TextView arguments share types, so a swap would still compile.
      return new ItemChatMyAudioBinding((FrameLayout) rootView, ivPlay, ivStatus, tvPlayTime, tvTime,
          vBackground, vCorners, vLoading, vWaveForm);
    }
    // With ivStatus missing, for example, id holds R.id.ivStatus here and the message ends with
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
