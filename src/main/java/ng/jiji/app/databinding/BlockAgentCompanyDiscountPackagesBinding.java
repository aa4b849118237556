/*
 * Wraps the block_agent_company_discount_packages layout, whose FrameLayout root is exposed both
 * through getRoot and as blockCompanyDiscount. inflate builds the tree and hands its root to bind.
 * bind finds four TextViews by ID and throws an exception naming the first one missing.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class BlockAgentCompanyDiscountPackagesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout blockCompanyDiscount;

  @NonNull
  public final TextView companyCreateInvoice;

  @NonNull
  public final TextView discountPackages;

  @NonNull
  public final TextView discountTitle;

  @NonNull
  public final TextView seeAll;

  private BlockAgentCompanyDiscountPackagesBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout blockCompanyDiscount, @NonNull TextView companyCreateInvoice,
      @NonNull TextView discountPackages, @NonNull TextView discountTitle,
      @NonNull TextView seeAll) {
    this.rootView = rootView;
    this.blockCompanyDiscount = blockCompanyDiscount;
    this.companyCreateInvoice = companyCreateInvoice;
    this.discountPackages = discountPackages;
    this.discountTitle = discountTitle;
    this.seeAll = seeAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockAgentCompanyDiscountPackagesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockAgentCompanyDiscountPackagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches the tree, so bind still gets
    // the layout's own root. An attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.block_agent_company_discount_packages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockAgentCompanyDiscountPackagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // blockCompanyDiscount is the root itself, taken by cast before any lookup, so it can never
      // be the missing view. A root that is not a FrameLayout throws ClassCastException.
      FrameLayout blockCompanyDiscount = (FrameLayout) rootView;

      // id is set before each lookup; after a break it holds the ID of the first absent view.
      id = R.id.company_create_invoice;
      TextView companyCreateInvoice = ViewBindings.findChildViewById(rootView, id);
      if (companyCreateInvoice == null) {
        break missingId;
      }

      id = R.id.discount_packages;
      TextView discountPackages = ViewBindings.findChildViewById(rootView, id);
      if (discountPackages == null) {
        break missingId;
      }

      id = R.id.discount_title;
      TextView discountTitle = ViewBindings.findChildViewById(rootView, id);
      if (discountTitle == null) {
        break missingId;
      }

      id = R.id.see_all;
      TextView seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      // Reached only when all four TextViews were found; the root is passed twice, as rootView and
      // as blockCompanyDiscount.
      return new BlockAgentCompanyDiscountPackagesBinding((FrameLayout) rootView,
          blockCompanyDiscount, companyCreateInvoice, discountPackages, discountTitle, seeAll);
    }
    // Example: if see_all is the only ID the layout lacks, the three earlier lookups pass and the
    // message names the see_all resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
