/*
 * Wraps the block_agent_company_ads_header layout under a LinearLayout root. It exposes eight of
 * its child views as final fields, including the project view types SelectableTextView and
 * RoundedImageView. Both inflate overloads end in bind, which searches for each view by ID in a
 * fixed order and stops at the first one not found. The root itself is kept private and reached
 * through getRoot.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ng.jiji.app.R;
import ng.jiji.app.views.image.RoundedImageView;
import ng.jiji.app.views.labels.SelectableTextView;

public final class BlockAgentCompanyAdsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addAdvert;

  @NonNull
  public final SelectableTextView companyInfo;

  @NonNull
  public final RoundedImageView companyPhoto;

  @NonNull
  public final Button companyStats;

  @NonNull
  public final Button invoices;

  @NonNull
  public final Button resend;

  @NonNull
  public final Button sudosu;

  @NonNull
  public final MaterialButton synchronize;

  private BlockAgentCompanyAdsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addAdvert, @NonNull SelectableTextView companyInfo,
      @NonNull RoundedImageView companyPhoto, @NonNull Button companyStats,
      @NonNull Button invoices, @NonNull Button resend, @NonNull Button sudosu,
      @NonNull MaterialButton synchronize) {
    this.rootView = rootView;
    this.addAdvert = addAdvert;
    this.companyInfo = companyInfo;
    this.companyPhoto = companyPhoto;
    this.companyStats = companyStats;
    this.invoices = invoices;
    this.resend = resend;
    this.sudosu = sudosu;
    this.synchronize = synchronize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockAgentCompanyAdsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockAgentCompanyAdsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView below does the attaching, so bind receives
    // the inflated LinearLayout and not the parent. An attachToParent of true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.block_agent_company_ads_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockAgentCompanyAdsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id on the first missing view, and the
    // later views are skipped.
    missingId: {
      id = R.id.add_advert;
      MaterialButton addAdvert = ViewBindings.findChildViewById(rootView, id);
      if (addAdvert == null) {
        break missingId;
      }

      id = R.id.companyInfo;
      // The lookup's result type is inferred from this declaration. The layout must place a
      // SelectableTextView, or a subclass of it, under this ID, or else this assignment throws
      // ClassCastException.
      SelectableTextView companyInfo = ViewBindings.findChildViewById(rootView, id);
      if (companyInfo == null) {
        break missingId;
      }

      id = R.id.companyPhoto;
      RoundedImageView companyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (companyPhoto == null) {
        break missingId;
      }

      id = R.id.companyStats;
      // Declared as Button, so any Button subclass in the layout binds here. companyStats,
      // invoices, resend and sudosu all follow this pattern.
      Button companyStats = ViewBindings.findChildViewById(rootView, id);
      if (companyStats == null) {
        break missingId;
      }

      id = R.id.invoices;
      Button invoices = ViewBindings.findChildViewById(rootView, id);
      if (invoices == null) {
        break missingId;
      }

      id = R.id.resend;
      Button resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.sudosu;
      Button sudosu = ViewBindings.findChildViewById(rootView, id);
      if (sudosu == null) {
        break missingId;
      }

      id = R.id.synchronize;
      // synchronize is typed as MaterialButton, unlike the plain Button fields above, so a plain
      // Button under this ID would fail the cast.
      MaterialButton synchronize = ViewBindings.findChildViewById(rootView, id);
      if (synchronize == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new BlockAgentCompanyAdsHeaderBinding((LinearLayout) rootView, addAdvert, companyInfo,
          companyPhoto, companyStats, invoices, resend, sudosu, synchronize);
    }
    // The numeric id becomes its resource name, so the message names the first view, in lookup
    // order, that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
