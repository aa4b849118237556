/*
 * Binds the item_auction_main_info layout's views to typed fields. inflate builds the tree and
 * passes its root to bind, which fetches each required child by id and stops at the first absent
 * one with an exception that names it. The root LinearLayout doubles as expandableContent, so that
 * field and getRoot() are the same object; the other fields are views found beneath it.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ng.jiji.app.R;

public final class ItemAuctionMainInfoBinding implements ViewBinding {
  /**
   * Same object as expandableContent, because bind casts the root into both fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout expandableContent;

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

  @NonNull
  public final LinearLayout llGrade;

  @NonNull
  public final RecyclerView rvPreviews;

  @NonNull
  public final AppCompatTextView tvGrade;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLot;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpMedia;

  /**
   * Stores the found views without any checks; the only caller is bind, after every lookup has
   * succeeded.
   */
  private ItemAuctionMainInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout expandableContent, @NonNull AppCompatImageView ivGradeA,
      @NonNull AppCompatImageView ivGradeB, @NonNull AppCompatImageView ivGradeC,
      @NonNull AppCompatImageView ivGradeD, @NonNull AppCompatImageView ivGradeE,
      @NonNull LinearLayout llGrade, @NonNull RecyclerView rvPreviews,
      @NonNull AppCompatTextView tvGrade, @NonNull TextView tvLabel, @NonNull TextView tvLot,
      @NonNull TextView tvPosition, @NonNull TextView tvTitle, @NonNull ViewPager2 vpMedia) {
    this.rootView = rootView;
    this.expandableContent = expandableContent;
    this.ivGradeA = ivGradeA;
    this.ivGradeB = ivGradeB;
    this.ivGradeC = ivGradeC;
    this.ivGradeD = ivGradeD;
    this.ivGradeE = ivGradeE;
    this.llGrade = llGrade;
    this.rvPreviews = rvPreviews;
    this.tvGrade = tvGrade;
    this.tvLabel = tvLabel;
    this.tvLot = tvLot;
    this.tvPosition = tvPosition;
    this.tvTitle = tvTitle;
    this.vpMedia = vpMedia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and the caller must add getRoot() to
   * a container itself.
   */
  @NonNull
  public static ItemAuctionMainInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuctionMainInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when attaching, so inflate returns the layout's root instead of parent;
    // that root is what bind needs.
    View root = inflater.inflate(R.layout.item_auction_main_info, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast for expandableContent throws ClassCastException
   * before any child lookup runs.
   */
  @NonNull
  public static ItemAuctionMainInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order from ivGradeA to vpMedia. If only rvPreviews is absent, the five
    // grade images and llGrade are found, the break leaves id at R.id.rvPreviews, and the lookups
    // from tvGrade onward never run.
    missingId: {
      // Taken from the root by cast, with no lookup and no null check, because rootView is the
      // non-null argument itself.
      LinearLayout expandableContent = (LinearLayout) rootView;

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

      id = R.id.llGrade;
      LinearLayout llGrade = ViewBindings.findChildViewById(rootView, id);
      if (llGrade == null) {
        break missingId;
      }

      id = R.id.rvPreviews;
      RecyclerView rvPreviews = ViewBindings.findChildViewById(rootView, id);
      if (rvPreviews == null) {
        break missingId;
      }

      id = R.id.tvGrade;
      AppCompatTextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvLot;
      TextView tvLot = ViewBindings.findChildViewById(rootView, id);
      if (tvLot == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vpMedia;
      // This is the last check; passing it means every required view was found.
      ViewPager2 vpMedia = ViewBindings.findChildViewById(rootView, id);
      if (vpMedia == null) {
        break missingId;
      }

      return new ItemAuctionMainInfoBinding((LinearLayout) rootView, expandableContent, ivGradeA,
          ivGradeB, ivGradeC, ivGradeD, ivGradeE, llGrade, rvPreviews, tvGrade, tvLabel, tvLot,
          tvPosition, tvTitle, vpMedia);
    }
    // Turns the failed id into its package:type/entry resource name, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
