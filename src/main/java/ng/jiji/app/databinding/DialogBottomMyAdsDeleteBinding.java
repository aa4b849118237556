/*
 * Binds the delete-ad bottom dialog layout to its cancel and delete buttons, close icon and
 * message text. The entry point is inflate, which creates the layout and forwards the root to
 * bind, or bind itself for a root built elsewhere. bind looks up four children and builds the
 * instance only when all of them are present.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;

/**
 * These layouts can be shown:
 * dialog_bottom_my_ads_delete
 */
public final class DialogBottomMyAdsDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton myAdsDeleteBCancel;

  @NonNull
  public final MaterialButton myAdsDeleteBDeleteAd;

  @NonNull
  public final AppCompatImageView myAdsDeleteIvClose;

  @NonNull
  public final TextView myAdsDeleteTvMessage;

  private DialogBottomMyAdsDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton myAdsDeleteBCancel, @NonNull MaterialButton myAdsDeleteBDeleteAd,
      @NonNull AppCompatImageView myAdsDeleteIvClose, @NonNull TextView myAdsDeleteTvMessage) {
    this.rootView = rootView;
    this.myAdsDeleteBCancel = myAdsDeleteBCancel;
    this.myAdsDeleteBDeleteAd = myAdsDeleteBDeleteAd;
    this.myAdsDeleteIvClose = myAdsDeleteIvClose;
    this.myAdsDeleteTvMessage = myAdsDeleteTvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomMyAdsDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomMyAdsDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root separate from the parent, so the same root reaches bind whether
    // or not it is attached afterwards.
    View root = inflater.inflate(R.layout.dialog_bottom_my_ads_delete, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomMyAdsDeleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each assignment to id happens before its lookup, so when break leaves the block, id still
      // names the child that returned null. If only the message view is missing, for example, the
      // error names my_ads_delete_tv_message.
      id = R.id.my_ads_delete_b_cancel;
      MaterialButton myAdsDeleteBCancel = ViewBindings.findChildViewById(rootView, id);
      if (myAdsDeleteBCancel == null) {
        break missingId;
      }

      id = R.id.my_ads_delete_b_delete_ad;
      MaterialButton myAdsDeleteBDeleteAd = ViewBindings.findChildViewById(rootView, id);
      if (myAdsDeleteBDeleteAd == null) {
        break missingId;
      }

      id = R.id.my_ads_delete_iv_close;
      AppCompatImageView myAdsDeleteIvClose = ViewBindings.findChildViewById(rootView, id);
      if (myAdsDeleteIvClose == null) {
        break missingId;
      }

      id = R.id.my_ads_delete_tv_message;
      TextView myAdsDeleteTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (myAdsDeleteTvMessage == null) {
        break missingId;
      }

      // All four references are non-null at this point. A root that is not a LinearLayout makes
      // the cast throw.
      return new DialogBottomMyAdsDeleteBinding((LinearLayout) rootView, myAdsDeleteBCancel,
          myAdsDeleteBDeleteAd, myAdsDeleteIvClose, myAdsDeleteTvMessage);
    }
    // The numeric id is converted to its resource name so the exception message identifies which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
