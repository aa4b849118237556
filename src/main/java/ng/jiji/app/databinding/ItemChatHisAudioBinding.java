/*
 * Binds the item_chat_his_audio layout, a FrameLayout root holding ivPlay, tvPlayTime, tvTime,
 * vCorners and vWaveForm, the last a WaveformSeekBar from an external library. Data flows one way:
 * an inflate overload creates the view tree and passes its root to bind. bind resolves the five
 * ids and returns a binding whose fields never change afterwards. Unless the layout declares all
 * five ids, construction never succeeds.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.masoudss.lib.WaveformSeekBar;

import ng.jiji.app.R;
import ng.jiji.app.views.ClipCornersLayout;

public final class ItemChatHisAudioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ClipCornersLayout vCorners;

  @NonNull
  public final WaveformSeekBar vWaveForm;

  private ItemChatHisAudioBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivPlay, @NonNull TextView tvPlayTime, @NonNull TextView tvTime,
      @NonNull ClipCornersLayout vCorners, @NonNull WaveformSeekBar vWaveForm) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.tvPlayTime = tvPlayTime;
    this.tvTime = tvTime;
    this.vCorners = vCorners;
    this.vWaveForm = vWaveForm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatHisAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatHisAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false applies the parent's layout params to the root, while the returned
    // View stays the layout root rather than the parent.
    View root = inflater.inflate(R.layout.item_chat_his_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatHisAudioBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below with id
    // still set; reaching the return means all five views were found.
    missingId: {
      // Lookups run in field order, so if ivPlay and vWaveForm are both absent, the exception
      // names ivPlay.
      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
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

      id = R.id.vCorners;
      ClipCornersLayout vCorners = ViewBindings.findChildViewById(rootView, id);
      if (vCorners == null) {
        break missingId;
      }

      id = R.id.vWaveForm;
      WaveformSeekBar vWaveForm = ViewBindings.findChildViewById(rootView, id);
      if (vWaveForm == null) {
        break missingId;
      }

      return new ItemChatHisAudioBinding((FrameLayout) rootView, ivPlay, tvPlayTime, tvTime,
          vCorners, vWaveForm);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
