/*
 * Collects references to the 58 views and one nested binding that the item_advert_details_gallery
 * layout must provide under a LinearLayout root. These are eight MaterialButtons, three
 * MaterialCardViews, seven AppCompatImageViews, ten LinearLayouts, twenty-seven TextViews, two
 * plain Views, a ViewPager2 and the included LoanEstimatePriceLayoutBinding. Both inflate
 * overloads funnel into bind. bind resolves every id in alphabetical order and stops at the first
 * one that is missing. Only a fully resolved set reaches the private constructor, so every public
 * field of a returned binding is non-null and never reassigned. The binding sets no text,
 * listeners or adapters.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ng.jiji.app.R;

public final class ItemAdvertDetailsGalleryBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. bind casts the passed view to LinearLayout before storing
   * it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of eight MaterialButton fields. Like every view field here, it is final and set once
   * from bind's lookups. No click listener is attached in this class, so all button behavior is
   * wired by the caller.
   */
  @NonNull
  public final MaterialButton bClose;

  @NonNull
  public final MaterialButton bContactLeft;

  @NonNull
  public final MaterialButton bContactRight;

  @NonNull
  public final MaterialButton bDiscount;

  @NonNull
  public final MaterialButton bEdit;

  @NonNull
  public final MaterialButton bLowPromotionBanner;

  @NonNull
  public final MaterialButton bRenew;

  @NonNull
  public final MaterialButton bTop;

  /**
   * The three MaterialCardView fields are resolved like the buttons. A layout element with one of
   * these ids that is not a MaterialCardView makes bind throw ClassCastException at the
   * assignment, not the missing-id NullPointerException.
   */
  @NonNull
  public final MaterialCardView cvAdvertPackage;

  @NonNull
  public final MaterialCardView cvPriceHistory;

  @NonNull
  public final MaterialCardView cvShowPhoneTip;

  /**
   * AppCompatImageView fields require their layout elements to be AppCompatImageView or a
   * subclass. A plain ImageView under one of these ids breaks bind with a cast failure.
   */
  @NonNull
  public final AppCompatImageView ivAdvertPackage;

  @NonNull
  public final AppCompatImageView ivEstimatePriceInfo;

  /**
   * ivGradeA through ivGradeE are five independent required lookups. bind demands all five even if
   * a caller only ever shows some of them.
   */
  @NonNull
  public final AppCompatImageView ivGradeA;

  @NonNull
  public final AppCompatImageView ivGradeB;

  @NonNull
  public final AppCompatImageView ivGradeC;

  @NonNull
  public final AppCompatImageView ivGradeD;

  @NonNull
  public final AppCompatImageView ivGradeE;

  /**
   * The ten LinearLayout fields only reference containers. Their children that have ids are bound
   * separately as their own fields, not reached through these containers.
   */
  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final LinearLayout llBulkPrices;

  /**
   * Unlike its neighbours, this field holds a binding object rather than a View. bind finds the
   * included element as a plain View and passes it to LoanEstimatePriceLayoutBinding.bind, so
   * callers reach its children through this field's own members.
   */
  @NonNull
  public final LoanEstimatePriceLayoutBinding llLoanEstimatePrice;

  @NonNull
  public final LinearLayout llLoanPrice;

  @NonNull
  public final LinearLayout llLotInfo;

  @NonNull
  public final LinearLayout llLowPromotionBanner;

  @NonNull
  public final LinearLayout llMediaCount;

  /**
   * llPrice, llPrice2, llPrice3 and llPrice4, with the tvPrice and tvPriceDescription fields of
   * the same suffixes, are twelve separate required ids. Removing any one numbered id from the
   * layout makes bind throw.
   */
  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llPrice2;

  @NonNull
  public final LinearLayout llPrice3;

  @NonNull
  public final LinearLayout llPrice4;

  @NonNull
  public final TextView tvAdvertPackage;

  @NonNull
  public final TextView tvAdvertPackageCount;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountSoon;

  @NonNull
  public final TextView tvDiscountSoonStartTime;

  @NonNull
  public final TextView tvDiscountTimeLeft;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvInspected;

  @NonNull
  public final TextView tvLot;

  @NonNull
  public final TextView tvLowPromotionBanner;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPhotos;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvPrice3;

  @NonNull
  public final TextView tvPrice4;

  @NonNull
  public final TextView tvPriceDescription;

  @NonNull
  public final TextView tvPriceDescription2;

  @NonNull
  public final TextView tvPriceDescription3;

  @NonNull
  public final TextView tvPriceDescription4;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvShowAuctionPrice;

  @NonNull
  public final TextView tvShowPhoneTip;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleLabel;

  @NonNull
  public final TextView tvVideo;

  /**
   * Typed only as View, so any widget class may carry this id or vPhotoPlug's without a cast
   * failure in bind.
   */
  @NonNull
  public final View vPhotoGradient;

  @NonNull
  public final View vPhotoPlug;

  /**
   * Held without an adapter; the ViewPager2 displays nothing until the caller sets one.
   */
  @NonNull
  public final ViewPager2 vpMedia;

  /**
   * Takes the root plus 59 references in alphabetical order of id name, the same order bind
   * resolves them. Many arguments share a type, so two same-typed arguments swapped at the call in
   * bind would still compile and assign each view to the other's field.
   */
  private ItemAdvertDetailsGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bClose, @NonNull MaterialButton bContactLeft,
      @NonNull MaterialButton bContactRight, @NonNull MaterialButton bDiscount,
      @NonNull MaterialButton bEdit, @NonNull MaterialButton bLowPromotionBanner,
      @NonNull MaterialButton bRenew, @NonNull MaterialButton bTop,
      @NonNull MaterialCardView cvAdvertPackage, @NonNull MaterialCardView cvPriceHistory,
      @NonNull MaterialCardView cvShowPhoneTip, @NonNull AppCompatImageView ivAdvertPackage,
      @NonNull AppCompatImageView ivEstimatePriceInfo, @NonNull AppCompatImageView ivGradeA,
      @NonNull AppCompatImageView ivGradeB, @NonNull AppCompatImageView ivGradeC,
      @NonNull AppCompatImageView ivGradeD, @NonNull AppCompatImageView ivGradeE,
      @NonNull LinearLayout llActions, @NonNull LinearLayout llBulkPrices,
      @NonNull LoanEstimatePriceLayoutBinding llLoanEstimatePrice,
      @NonNull LinearLayout llLoanPrice, @NonNull LinearLayout llLotInfo,
      @NonNull LinearLayout llLowPromotionBanner, @NonNull LinearLayout llMediaCount,
      @NonNull LinearLayout llPrice, @NonNull LinearLayout llPrice2, @NonNull LinearLayout llPrice3,
      @NonNull LinearLayout llPrice4, @NonNull TextView tvAdvertPackage,
      @NonNull TextView tvAdvertPackageCount, @NonNull TextView tvDiscount,
      @NonNull TextView tvDiscountSoon, @NonNull TextView tvDiscountSoonStartTime,
      @NonNull TextView tvDiscountTimeLeft, @NonNull TextView tvGrade,
      @NonNull TextView tvInspected, @NonNull TextView tvLot,
      @NonNull TextView tvLowPromotionBanner, @NonNull TextView tvOldPrice,
      @NonNull TextView tvPhotos, @NonNull TextView tvPrice, @NonNull TextView tvPrice2,
      @NonNull TextView tvPrice3, @NonNull TextView tvPrice4, @NonNull TextView tvPriceDescription,
      @NonNull TextView tvPriceDescription2, @NonNull TextView tvPriceDescription3,
      @NonNull TextView tvPriceDescription4, @NonNull TextView tvRegion,
      @NonNull TextView tvShowAuctionPrice, @NonNull TextView tvShowPhoneTip,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle, @NonNull TextView tvTitleLabel,
      @NonNull TextView tvVideo, @NonNull View vPhotoGradient, @NonNull View vPhotoPlug,
      @NonNull ViewPager2 vpMedia) {
    this.rootView = rootView;
    this.bClose = bClose;
    this.bContactLeft = bContactLeft;
    this.bContactRight = bContactRight;
    this.bDiscount = bDiscount;
    this.bEdit = bEdit;
    this.bLowPromotionBanner = bLowPromotionBanner;
    this.bRenew = bRenew;
    this.bTop = bTop;
    this.cvAdvertPackage = cvAdvertPackage;
    this.cvPriceHistory = cvPriceHistory;
    this.cvShowPhoneTip = cvShowPhoneTip;
    this.ivAdvertPackage = ivAdvertPackage;
    this.ivEstimatePriceInfo = ivEstimatePriceInfo;
    this.ivGradeA = ivGradeA;
    this.ivGradeB = ivGradeB;
    this.ivGradeC = ivGradeC;
    this.ivGradeD = ivGradeD;
    this.ivGradeE = ivGradeE;
    this.llActions = llActions;
    this.llBulkPrices = llBulkPrices;
    this.llLoanEstimatePrice = llLoanEstimatePrice;
    this.llLoanPrice = llLoanPrice;
    this.llLotInfo = llLotInfo;
    this.llLowPromotionBanner = llLowPromotionBanner;
    this.llMediaCount = llMediaCount;
    this.llPrice = llPrice;
    this.llPrice2 = llPrice2;
    this.llPrice3 = llPrice3;
    this.llPrice4 = llPrice4;
    this.tvAdvertPackage = tvAdvertPackage;
    this.tvAdvertPackageCount = tvAdvertPackageCount;
    this.tvDiscount = tvDiscount;
    this.tvDiscountSoon = tvDiscountSoon;
    this.tvDiscountSoonStartTime = tvDiscountSoonStartTime;
    this.tvDiscountTimeLeft = tvDiscountTimeLeft;
    this.tvGrade = tvGrade;
    this.tvInspected = tvInspected;
    this.tvLot = tvLot;
    this.tvLowPromotionBanner = tvLowPromotionBanner;
    this.tvOldPrice = tvOldPrice;
    this.tvPhotos = tvPhotos;
    this.tvPrice = tvPrice;
    this.tvPrice2 = tvPrice2;
    this.tvPrice3 = tvPrice3;
    this.tvPrice4 = tvPrice4;
    this.tvPriceDescription = tvPriceDescription;
    this.tvPriceDescription2 = tvPriceDescription2;
    this.tvPriceDescription3 = tvPriceDescription3;
    this.tvPriceDescription4 = tvPriceDescription4;
    this.tvRegion = tvRegion;
    this.tvShowAuctionPrice = tvShowAuctionPrice;
    this.tvShowPhoneTip = tvShowPhoneTip;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvTitleLabel = tvTitleLabel;
    this.tvVideo = tvVideo;
    this.vPhotoGradient = vPhotoGradient;
    this.vPhotoPlug = vPhotoPlug;
    this.vpMedia = vpMedia;
  }

  /**
   * Returns the same LinearLayout that bind received and cast, so callers can add it to a parent
   * or set it as content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertDetailsGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching. The root's layout attributes take effect only once
    // the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertDetailsGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false. Attaching happens on the next line only when
    // requested, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_advert_details_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertDetailsGalleryBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after the block can still read the last id
    // tried.
    int id;
    // Lookups run top to bottom and the block breaks at the first null. For example, if both
    // tvGrade and vpMedia were absent, the block breaks at tvGrade and the exception names only
    // that id. Later lookups are skipped, so each run reveals one missing id at a time.
    missingId: {
      id = R.id.bClose;
      MaterialButton bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.bContactLeft;
      MaterialButton bContactLeft = ViewBindings.findChildViewById(rootView, id);
      if (bContactLeft == null) {
        break missingId;
      }

      id = R.id.bContactRight;
      MaterialButton bContactRight = ViewBindings.findChildViewById(rootView, id);
      if (bContactRight == null) {
        break missingId;
      }

      id = R.id.bDiscount;
      MaterialButton bDiscount = ViewBindings.findChildViewById(rootView, id);
      if (bDiscount == null) {
        break missingId;
      }

      id = R.id.bEdit;
      MaterialButton bEdit = ViewBindings.findChildViewById(rootView, id);
      if (bEdit == null) {
        break missingId;
      }

      id = R.id.bLowPromotionBanner;
      MaterialButton bLowPromotionBanner = ViewBindings.findChildViewById(rootView, id);
      if (bLowPromotionBanner == null) {
        break missingId;
      }

      id = R.id.bRenew;
      MaterialButton bRenew = ViewBindings.findChildViewById(rootView, id);
      if (bRenew == null) {
        break missingId;
      }

      id = R.id.bTop;
      MaterialButton bTop = ViewBindings.findChildViewById(rootView, id);
      if (bTop == null) {
        break missingId;
      }

      id = R.id.cvAdvertPackage;
      MaterialCardView cvAdvertPackage = ViewBindings.findChildViewById(rootView, id);
      if (cvAdvertPackage == null) {
        break missingId;
      }

      id = R.id.cvPriceHistory;
      MaterialCardView cvPriceHistory = ViewBindings.findChildViewById(rootView, id);
      if (cvPriceHistory == null) {
        break missingId;
      }

      id = R.id.cvShowPhoneTip;
      MaterialCardView cvShowPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (cvShowPhoneTip == null) {
        break missingId;
      }

      id = R.id.ivAdvertPackage;
      AppCompatImageView ivAdvertPackage = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvertPackage == null) {
        break missingId;
      }

      id = R.id.ivEstimatePriceInfo;
      AppCompatImageView ivEstimatePriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivEstimatePriceInfo == null) {
        break missingId;
      }

      // The five grade images are checked in letter order. A layout missing ivGradeC fails there,
      // after ivGradeA and ivGradeB were already found.
      id = R.id.ivGradeA;
      AppCompatImageView ivGradeA = ViewBindings.findChildViewById(rootView, id);
      if (ivGradeA == null) {
        break missingId;
      }

      id = R.id.ivGradeB;
      AppCompatImageView ivGradeB = ViewBindings.findChildViewById(rootView, id);
      if (ivGradeB == null) {
        break missingId;
      }

      id = R.id.ivGradeC;
      AppCompatImageView ivGradeC = ViewBindings.findChildViewById(rootView, id);
      if (ivGradeC == null) {
        break missingId;
      }

      id = R.id.ivGradeD;
      AppCompatImageView ivGradeD = ViewBindings.findChildViewById(rootView, id);
      if (ivGradeD == null) {
        break missingId;
      }

      id = R.id.ivGradeE;
      AppCompatImageView ivGradeE = ViewBindings.findChildViewById(rootView, id);
      if (ivGradeE == null) {
        break missingId;
      }

      id = R.id.llActions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.llBulkPrices;
      LinearLayout llBulkPrices = ViewBindings.findChildViewById(rootView, id);
      if (llBulkPrices == null) {
        break missingId;
      }

      id = R.id.llLoanEstimatePrice;
      // Looked up as a plain View because the field stores the nested binding, not a widget, so
      // any view type may carry this id.
      View llLoanEstimatePrice = ViewBindings.findChildViewById(rootView, id);
      if (llLoanEstimatePrice == null) {
        break missingId;
      }
      // Runs only after the null check above and before the remaining lookups. Any exception
      // thrown by this nested bind leaves the method before llLoanPrice and the later ids are
      // checked.
      LoanEstimatePriceLayoutBinding binding_llLoanEstimatePrice = LoanEstimatePriceLayoutBinding.bind(llLoanEstimatePrice);

      id = R.id.llLoanPrice;
      LinearLayout llLoanPrice = ViewBindings.findChildViewById(rootView, id);
      if (llLoanPrice == null) {
        break missingId;
      }

      id = R.id.llLotInfo;
      LinearLayout llLotInfo = ViewBindings.findChildViewById(rootView, id);
      if (llLotInfo == null) {
        break missingId;
      }

      id = R.id.llLowPromotionBanner;
      LinearLayout llLowPromotionBanner = ViewBindings.findChildViewById(rootView, id);
      if (llLowPromotionBanner == null) {
        break missingId;
      }

      id = R.id.llMediaCount;
      LinearLayout llMediaCount = ViewBindings.findChildViewById(rootView, id);
      if (llMediaCount == null) {
        break missingId;
      }

      // The four numbered price containers are resolved in suffix order, then their TextViews
      // further down. A layout with only two price rows therefore fails at llPrice3.
      id = R.id.llPrice;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.llPrice2;
      LinearLayout llPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (llPrice2 == null) {
        break missingId;
      }

      id = R.id.llPrice3;
      LinearLayout llPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (llPrice3 == null) {
        break missingId;
      }

      id = R.id.llPrice4;
      LinearLayout llPrice4 = ViewBindings.findChildViewById(rootView, id);
      if (llPrice4 == null) {
        break missingId;
      }

      id = R.id.tvAdvertPackage;
      TextView tvAdvertPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertPackage == null) {
        break missingId;
      }

      id = R.id.tvAdvertPackageCount;
      TextView tvAdvertPackageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertPackageCount == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvDiscountSoon;
      TextView tvDiscountSoon = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountSoon == null) {
        break missingId;
      }

      id = R.id.tvDiscountSoonStartTime;
      TextView tvDiscountSoonStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountSoonStartTime == null) {
        break missingId;
      }

      id = R.id.tvDiscountTimeLeft;
      TextView tvDiscountTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTimeLeft == null) {
        break missingId;
      }

      id = R.id.tvGrade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tvInspected;
      TextView tvInspected = ViewBindings.findChildViewById(rootView, id);
      if (tvInspected == null) {
        break missingId;
      }

      id = R.id.tvLot;
      TextView tvLot = ViewBindings.findChildViewById(rootView, id);
      if (tvLot == null) {
        break missingId;
      }

      id = R.id.tvLowPromotionBanner;
      TextView tvLowPromotionBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvLowPromotionBanner == null) {
        break missingId;
      }

      id = R.id.tvOldPrice;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tvPhotos;
      TextView tvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotos == null) {
        break missingId;
      }

      // tvPrice through tvPriceDescription4 alternate by prefix, not by suffix, because ids are
      // checked alphabetically: all four tvPrice ids come before any tvPriceDescription id.
      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice2;
      TextView tvPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = R.id.tvPrice3;
      TextView tvPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice3 == null) {
        break missingId;
      }

      id = R.id.tvPrice4;
      TextView tvPrice4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice4 == null) {
        break missingId;
      }

      id = R.id.tvPriceDescription;
      TextView tvPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDescription == null) {
        break missingId;
      }

      id = R.id.tvPriceDescription2;
      TextView tvPriceDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDescription2 == null) {
        break missingId;
      }

      id = R.id.tvPriceDescription3;
      TextView tvPriceDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDescription3 == null) {
        break missingId;
      }

      id = R.id.tvPriceDescription4;
      TextView tvPriceDescription4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDescription4 == null) {
        break missingId;
      }

      id = R.id.tvRegion;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tvShowAuctionPrice;
      TextView tvShowAuctionPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAuctionPrice == null) {
        break missingId;
      }

      id = R.id.tvShowPhoneTip;
      TextView tvShowPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (tvShowPhoneTip == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleLabel;
      TextView tvTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLabel == null) {
        break missingId;
      }

      id = R.id.tvVideo;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // vPhotoGradient and vPhotoPlug accept any View subclass, so only their absence, never their
      // type, can make these two lookups fail.
      id = R.id.vPhotoGradient;
      View vPhotoGradient = ViewBindings.findChildViewById(rootView, id);
      if (vPhotoGradient == null) {
        break missingId;
      }

      id = R.id.vPhotoPlug;
      View vPhotoPlug = ViewBindings.findChildViewById(rootView, id);
      if (vPhotoPlug == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all 59 required elements were found.
      id = R.id.vpMedia;
      ViewPager2 vpMedia = ViewBindings.findChildViewById(rootView, id);
      if (vpMedia == null) {
        break missingId;
      }

      // Every local is non-null here because each lookup breaks on null. The nested binding, not
      // the raw View, fills the llLoanEstimatePrice slot. The cast throws ClassCastException if
      // the root is a different ViewGroup type.
      return new ItemAdvertDetailsGalleryBinding((LinearLayout) rootView, bClose, bContactLeft,
          bContactRight, bDiscount, bEdit, bLowPromotionBanner, bRenew, bTop, cvAdvertPackage,
          cvPriceHistory, cvShowPhoneTip, ivAdvertPackage, ivEstimatePriceInfo, ivGradeA, ivGradeB,
          ivGradeC, ivGradeD, ivGradeE, llActions, llBulkPrices, binding_llLoanEstimatePrice,
          llLoanPrice, llLotInfo, llLowPromotionBanner, llMediaCount, llPrice, llPrice2, llPrice3,
          llPrice4, tvAdvertPackage, tvAdvertPackageCount, tvDiscount, tvDiscountSoon,
          tvDiscountSoonStartTime, tvDiscountTimeLeft, tvGrade, tvInspected, tvLot,
          tvLowPromotionBanner, tvOldPrice, tvPhotos, tvPrice, tvPrice2, tvPrice3, tvPrice4,
          tvPriceDescription, tvPriceDescription2, tvPriceDescription3, tvPriceDescription4,
          tvRegion, tvShowAuctionPrice, tvShowPhoneTip, tvStatus, tvTitle, tvTitleLabel, tvVideo,
          vPhotoGradient, vPhotoPlug, vpMedia);
    }
    // Reached only through a break. getResourceName maps id back to its package:type/entry name;
    // for example, a missing tvPrice3 gives a message whose entry part is tvPrice3.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked NullPointerException, so callers need no handling code; a layout that lacks any
    // required id fails at the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
