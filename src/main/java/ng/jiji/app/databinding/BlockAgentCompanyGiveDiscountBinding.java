/*
 * Wraps the block_agent_company_give_discount layout. It holds the FrameLayout root, also exposed
 * as blockCompanyGiveDiscount, and seven child views found by ID, three of them RadioGroups.
 * Either inflate overload builds the tree and passes its root to bind. bind resolves the children
 * in order and throws on the first one missing. All fields are final and set once by the private
 * constructor, so a binding that exists holds all its views.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;

public final class BlockAgentCompanyGiveDiscountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind sets it by a cast, not by a lookup.
   */
  @NonNull
  public final FrameLayout blockCompanyGiveDiscount;

  @NonNull
  public final TextView giveDiscountButton;

  @NonNull
  public final RadioGroup giveDiscountPackageGroup;

  @NonNull
  public final LinearLayout giveDiscountPackages;

  @NonNull
  public final RadioGroup giveDiscountPkgCategory;

  @NonNull
  public final RadioGroup giveDiscountPkgPercent;

  @NonNull
  public final TextView giveDiscountTitle;

  @NonNull
  public final TextView giveDiscountToggle;

  private BlockAgentCompanyGiveDiscountBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout blockCompanyGiveDiscount, @NonNull TextView giveDiscountButton,
      @NonNull RadioGroup giveDiscountPackageGroup, @NonNull LinearLayout giveDiscountPackages,
      @NonNull RadioGroup giveDiscountPkgCategory, @NonNull RadioGroup giveDiscountPkgPercent,
      @NonNull TextView giveDiscountTitle, @NonNull TextView giveDiscountToggle) {
    this.rootView = rootView;
    this.blockCompanyGiveDiscount = blockCompanyGiveDiscount;
    this.giveDiscountButton = giveDiscountButton;
    this.giveDiscountPackageGroup = giveDiscountPackageGroup;
    this.giveDiscountPackages = giveDiscountPackages;
    this.giveDiscountPkgCategory = giveDiscountPkgCategory;
    this.giveDiscountPkgPercent = giveDiscountPkgPercent;
    this.giveDiscountTitle = giveDiscountTitle;
    this.giveDiscountToggle = giveDiscountToggle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockAgentCompanyGiveDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockAgentCompanyGiveDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches the tree, so bind still gets
    // the FrameLayout root. An attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.block_agent_company_give_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockAgentCompanyGiveDiscountBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip the constructor call and fall through to the
    // exception, with id recording which lookup failed.
    missingId: {
      // The root is cast rather than searched for, so it is not part of the missing-ID checks. A
      // root that is not a FrameLayout throws ClassCastException here.
      FrameLayout blockCompanyGiveDiscount = (FrameLayout) rootView;

      id = R.id.give_discount_button;
      TextView giveDiscountButton = ViewBindings.findChildViewById(rootView, id);
      if (giveDiscountButton == null) {
        break missingId;
      }

      id = R.id.give_discount_package_group;
      // The three RadioGroup fields are typed as RadioGroup here, so the layout must use a
      // RadioGroup or a subclass under each of these IDs, or else the assignment throws
      // ClassCastException.
      RadioGroup giveDiscountPackageGroup = ViewBindings.findChildViewById(rootView, id);
      if (giveDiscountPackageGroup == null) {
        break missingId;
      }

      id = R.id.give_discount_packages;
      // give_discount_packages is a LinearLayout, and give_discount_package_group, found just
      // above, is a separate RadioGroup; the two IDs differ only in their wording.
      LinearLayout giveDiscountPackages = ViewBindings.findChildViewById(rootView, id);
      if (giveDiscountPackages == null) {
        break missingId;
      }

      id = R.id.give_discount_pkg_category;
      RadioGroup giveDiscountPkgCategory = ViewBindings.findChildViewById(rootView, id);
      if (giveDiscountPkgCategory == null) {
        break missingId;
      }

      id = R.id.give_discount_pkg_percent;
      RadioGroup giveDiscountPkgPercent = ViewBindings.findChildViewById(rootView, id);
      if (giveDiscountPkgPercent == null) {
        break missingId;
      }

      id = R.id.give_discount_title;
      TextView giveDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (giveDiscountTitle == null) {
        break missingId;
      }

      id = R.id.give_discount_toggle;
      TextView giveDiscountToggle = ViewBindings.findChildViewById(rootView, id);
      if (giveDiscountToggle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root is passed twice, as rootView and as
      // blockCompanyGiveDiscount.
      return new BlockAgentCompanyGiveDiscountBinding((FrameLayout) rootView,
          blockCompanyGiveDiscount, giveDiscountButton, giveDiscountPackageGroup,
          giveDiscountPackages, giveDiscountPkgCategory, giveDiscountPkgPercent, giveDiscountTitle,
          giveDiscountToggle);
    }
    // Example: if give_discount_toggle is the only ID the layout lacks, the six earlier lookups
    // pass and the message names the give_discount_toggle resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
