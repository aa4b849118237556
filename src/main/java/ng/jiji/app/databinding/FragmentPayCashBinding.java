/*
 * Gives a screen built from the fragment_pay_cash layout typed, non-null references to its
 * FrameLayout root and 12 child views: text views for account, bank, payment id, total and
 * instructions, two copy controls, a download control, a LoadingCircle and a ScrollView. inflate
 * calls bind on the freshly inflated root. bind either finds every id and calls the private
 * constructor or throws a NullPointerException naming the first missing id. The fields are final,
 * so one instance serves one inflated layout.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.loaders.LoadingCircle;

public final class FragmentPayCashBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the view handed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView accountNameTv;

  @NonNull
  public final TextView accountNoTv;

  @NonNull
  public final TextView bankNameTv;

  @NonNull
  public final AppCompatTextView copyAccountNoBtn;

  @NonNull
  public final AppCompatTextView copyPaymentIdBtn;

  /**
   * Declared as a FrameLayout, so bind fails with a ClassCastException if the layout gives this id
   * to a view of another class.
   */
  @NonNull
  public final FrameLayout downloadInvoiceBtn;

  @NonNull
  public final AppCompatTextView instructionsHeaderTv;

  @NonNull
  public final TextView instructionsTv;

  @NonNull
  public final LoadingCircle loading;

  @NonNull
  public final TextView paymentIdTv;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView totalTv;

  /**
   * Called only from bind after all 12 lookups succeeded; it stores references and does no checks.
   */
  private FragmentPayCashBinding(@NonNull FrameLayout rootView, @NonNull TextView accountNameTv,
      @NonNull TextView accountNoTv, @NonNull TextView bankNameTv,
      @NonNull AppCompatTextView copyAccountNoBtn, @NonNull AppCompatTextView copyPaymentIdBtn,
      @NonNull FrameLayout downloadInvoiceBtn, @NonNull AppCompatTextView instructionsHeaderTv,
      @NonNull TextView instructionsTv, @NonNull LoadingCircle loading, @NonNull TextView paymentIdTv,
      @NonNull ScrollView scrollView, @NonNull TextView totalTv) {
    this.rootView = rootView;
    this.accountNameTv = accountNameTv;
    this.accountNoTv = accountNoTv;
    this.bankNameTv = bankNameTv;
    this.copyAccountNoBtn = copyAccountNoBtn;
    this.copyPaymentIdBtn = copyPaymentIdBtn;
    this.downloadInvoiceBtn = downloadInvoiceBtn;
    this.instructionsHeaderTv = instructionsHeaderTv;
    this.instructionsTv = instructionsTv;
    this.loading = loading;
    this.paymentIdTv = paymentIdTv;
    this.scrollView = scrollView;
    this.totalTv = totalTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since a true flag leads to
   * parent.addView.
   */
  @NonNull
  public static FragmentPayCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the layout root itself; the parent is
    // still used for layout parameters, and the optional attach happens on the next line.
    View root = inflater.inflate(R.layout.fragment_pay_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a FrameLayout root holding every id below; the lookups run in field order and stop at
   * the first absence, so e.g. a missing loading view is reported even if paymentIdTv, scrollView
   * or totalTv are also missing.
   */
  @NonNull
  public static FragmentPayCashBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips straight to building the error, with id still
    // holding the failed lookup.
    missingId: {
      id = R.id.accountNameTv;
      TextView accountNameTv = ViewBindings.findChildViewById(rootView, id);
      if (accountNameTv == null) {
        break missingId;
      }

      id = R.id.accountNoTv;
      TextView accountNoTv = ViewBindings.findChildViewById(rootView, id);
      if (accountNoTv == null) {
        break missingId;
      }

      id = R.id.bankNameTv;
      TextView bankNameTv = ViewBindings.findChildViewById(rootView, id);
      if (bankNameTv == null) {
        break missingId;
      }

      id = R.id.copyAccountNoBtn;
      AppCompatTextView copyAccountNoBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyAccountNoBtn == null) {
        break missingId;
      }

      id = R.id.copyPaymentIdBtn;
      AppCompatTextView copyPaymentIdBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyPaymentIdBtn == null) {
        break missingId;
      }

      id = R.id.downloadInvoiceBtn;
      FrameLayout downloadInvoiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadInvoiceBtn == null) {
        break missingId;
      }

      id = R.id.instructionsHeaderTv;
      AppCompatTextView instructionsHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (instructionsHeaderTv == null) {
        break missingId;
      }

      id = R.id.instructionsTv;
      TextView instructionsTv = ViewBindings.findChildViewById(rootView, id);
      if (instructionsTv == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingCircle loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.paymentIdTv;
      TextView paymentIdTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentIdTv == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.totalTv;
      TextView totalTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTv == null) {
        break missingId;
      }

      // Runs only when no lookup returned null; the FrameLayout cast is checked last, after the
      // children.
      return new FragmentPayCashBinding((FrameLayout) rootView, accountNameTv, accountNoTv,
          bankNameTv, copyAccountNoBtn, copyPaymentIdBtn, downloadInvoiceBtn, instructionsHeaderTv,
          instructionsTv, loading, paymentIdTv, scrollView, totalTv);
    }
    // getResourceName turns the kept numeric id into a readable name for the message, and the
    // thrown exception takes the place of any partial result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
