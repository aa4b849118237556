/*
 * Inflates the fragment_phone_change_variants layout and binds twelve of its views into final
 * public fields: three MaterialCardViews, an AppCompatImageView, a LinearLayout, six TextViews and
 * a StateView. The inflate overloads create the view tree under a CoordinatorLayout root and pass
 * it to bind. bind checks each id in turn and reaches the private constructor only when all twelve
 * resolve. A missing id ends the search at once and is reported by its resource name. The fields
 * are assigned once and never reassigned.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;
import ng.jiji.app.views.StateView;

public final class FragmentPhoneChangeVariantsBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; typed as CoordinatorLayout because bind casts the root to it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView cvAttach;

  @NonNull
  public final MaterialCardView cvCall;

  @NonNull
  public final MaterialCardView cvSms;

  @NonNull
  public final AppCompatImageView ivSmsArrow;

  @NonNull
  public final LinearLayout llAttachDecline;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextView tvAttachDeclineReason;

  @NonNull
  public final TextView tvAttachMessage;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvCallMessage;

  @NonNull
  public final TextView tvSms;

  @NonNull
  public final TextView tvSmsMessage;

  /**
   * Private so that only bind, after resolving all twelve views, can create an instance.
   */
  private FragmentPhoneChangeVariantsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView cvAttach, @NonNull MaterialCardView cvCall,
      @NonNull MaterialCardView cvSms, @NonNull AppCompatImageView ivSmsArrow,
      @NonNull LinearLayout llAttachDecline, @NonNull StateView stateView,
      @NonNull TextView tvAttachDeclineReason, @NonNull TextView tvAttachMessage,
      @NonNull TextView tvCall, @NonNull TextView tvCallMessage, @NonNull TextView tvSms,
      @NonNull TextView tvSmsMessage) {
    this.rootView = rootView;
    this.cvAttach = cvAttach;
    this.cvCall = cvCall;
    this.cvSms = cvSms;
    this.ivSmsArrow = ivSmsArrow;
    this.llAttachDecline = llAttachDecline;
    this.stateView = stateView;
    this.tvAttachDeclineReason = tvAttachDeclineReason;
    this.tvAttachMessage = tvAttachMessage;
    this.tvCall = tvCall;
    this.tvCallMessage = tvCallMessage;
    this.tvSms = tvSms;
    this.tvSmsMessage = tvSmsMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneChangeVariantsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the root gets LayoutParams only when later added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneChangeVariantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent with attachToRoot false gives the root LayoutParams suited to parent, and the
    // addView below attaches it only on request; that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_phone_change_variants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneChangeVariantsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null result breaks out of the labeled block past the return. For example, if cvSms is
    // missing, cvAttach and cvCall resolve, id is left at R.id.cvSms, and the error names cvSms.
    missingId: {
      id = R.id.cvAttach;
      // The generic result is cast to MaterialCardView on assignment, so a non-card view carrying
      // this id throws ClassCastException rather than breaking out.
      MaterialCardView cvAttach = ViewBindings.findChildViewById(rootView, id);
      if (cvAttach == null) {
        break missingId;
      }

      id = R.id.cvCall;
      MaterialCardView cvCall = ViewBindings.findChildViewById(rootView, id);
      if (cvCall == null) {
        break missingId;
      }

      id = R.id.cvSms;
      MaterialCardView cvSms = ViewBindings.findChildViewById(rootView, id);
      if (cvSms == null) {
        break missingId;
      }

      id = R.id.ivSmsArrow;
      AppCompatImageView ivSmsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSmsArrow == null) {
        break missingId;
      }

      id = R.id.llAttachDecline;
      LinearLayout llAttachDecline = ViewBindings.findChildViewById(rootView, id);
      if (llAttachDecline == null) {
        break missingId;
      }

      // The layout id is state_view while the field is stateView; only the id name matters to this
      // lookup.
      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tvAttachDeclineReason;
      TextView tvAttachDeclineReason = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachDeclineReason == null) {
        break missingId;
      }

      id = R.id.tvAttachMessage;
      TextView tvAttachMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachMessage == null) {
        break missingId;
      }

      id = R.id.tvCall;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tvCallMessage;
      TextView tvCallMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCallMessage == null) {
        break missingId;
      }

      id = R.id.tvSms;
      TextView tvSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSms == null) {
        break missingId;
      }

      // Last of the twelve lookups; falling through to the return means none was missing.
      id = R.id.tvSmsMessage;
      TextView tvSmsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a CoordinatorLayout.
      return new FragmentPhoneChangeVariantsBinding((CoordinatorLayout) rootView, cvAttach, cvCall,
          cvSms, ivSmsArrow, llAttachDecline, stateView, tvAttachDeclineReason, tvAttachMessage,
          tvCall, tvCallMessage, tvSms, tvSmsMessage);
    }
    // Reached only through a break; getResourceName turns the failing id into package:type/entry
    // text, such as one ending in id/cvSms for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
