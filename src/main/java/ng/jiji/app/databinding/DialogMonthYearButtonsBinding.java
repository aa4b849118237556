/*
 * Binds the dialog_month_year_buttons layout to a text carousel pager and twelve checkable month
 * views. The root LinearLayout is exposed both through getRoot and as the pickers field. inflate
 * builds the hierarchy and passes it to bind. bind looks up the carousel and the month views by
 * ID, stops with a NullPointerException at the first one missing, and then reuses the root for
 * pickers without any lookup.
 */
package ng.jiji.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ng.jiji.app.R;
import ng.jiji.app.views.pager.text.AnimatedTextCarouselViewPager;

public final class DialogMonthYearButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimatedTextCarouselViewPager carousel;

  /**
   * Each month field is a CheckedTextView, so its checked state can be read or set directly. The
   * twelve fields, month1 to month12, map to twelve separate IDs.
   */
  @NonNull
  public final CheckedTextView month1;

  @NonNull
  public final CheckedTextView month10;

  @NonNull
  public final CheckedTextView month11;

  @NonNull
  public final CheckedTextView month12;

  @NonNull
  public final CheckedTextView month2;

  @NonNull
  public final CheckedTextView month3;

  @NonNull
  public final CheckedTextView month4;

  @NonNull
  public final CheckedTextView month5;

  @NonNull
  public final CheckedTextView month6;

  @NonNull
  public final CheckedTextView month7;

  @NonNull
  public final CheckedTextView month8;

  @NonNull
  public final CheckedTextView month9;

  /**
   * The same object as rootView, as set up in bind.
   */
  @NonNull
  public final LinearLayout pickers;

  /**
   * Parameters follow the lexical order of the names: month1, month10, month11, month12, then
   * month2 to month9. A call that listed them in numeric order would compile yet wire the wrong
   * views.
   */
  private DialogMonthYearButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull AnimatedTextCarouselViewPager carousel, @NonNull CheckedTextView month1,
      @NonNull CheckedTextView month10, @NonNull CheckedTextView month11,
      @NonNull CheckedTextView month12, @NonNull CheckedTextView month2,
      @NonNull CheckedTextView month3, @NonNull CheckedTextView month4,
      @NonNull CheckedTextView month5, @NonNull CheckedTextView month6,
      @NonNull CheckedTextView month7, @NonNull CheckedTextView month8,
      @NonNull CheckedTextView month9, @NonNull LinearLayout pickers) {
    this.rootView = rootView;
    this.carousel = carousel;
    this.month1 = month1;
    this.month10 = month10;
    this.month11 = month11;
    this.month12 = month12;
    this.month2 = month2;
    this.month3 = month3;
    this.month4 = month4;
    this.month5 = month5;
    this.month6 = month6;
    this.month7 = month7;
    this.month8 = month8;
    this.month9 = month9;
    this.pickers = pickers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMonthYearButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMonthYearButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_month_year_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMonthYearButtonsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every search, so after a break it names the view that could not be
    // found.
    missingId: {
      id = R.id.carousel;
      AnimatedTextCarouselViewPager carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.month1;
      CheckedTextView month1 = ViewBindings.findChildViewById(rootView, id);
      if (month1 == null) {
        break missingId;
      }

      // Lookups follow the same lexical order. If month2 and month10 were both missing, month10 is
      // checked first and the error names it, even though month2 comes earlier in numeric order.
      id = R.id.month10;
      CheckedTextView month10 = ViewBindings.findChildViewById(rootView, id);
      if (month10 == null) {
        break missingId;
      }

      id = R.id.month11;
      CheckedTextView month11 = ViewBindings.findChildViewById(rootView, id);
      if (month11 == null) {
        break missingId;
      }

      id = R.id.month12;
      CheckedTextView month12 = ViewBindings.findChildViewById(rootView, id);
      if (month12 == null) {
        break missingId;
      }

      id = R.id.month2;
      CheckedTextView month2 = ViewBindings.findChildViewById(rootView, id);
      if (month2 == null) {
        break missingId;
      }

      id = R.id.month3;
      CheckedTextView month3 = ViewBindings.findChildViewById(rootView, id);
      if (month3 == null) {
        break missingId;
      }

      id = R.id.month4;
      CheckedTextView month4 = ViewBindings.findChildViewById(rootView, id);
      if (month4 == null) {
        break missingId;
      }

      id = R.id.month5;
      CheckedTextView month5 = ViewBindings.findChildViewById(rootView, id);
      if (month5 == null) {
        break missingId;
      }

      id = R.id.month6;
      CheckedTextView month6 = ViewBindings.findChildViewById(rootView, id);
      if (month6 == null) {
        break missingId;
      }

      id = R.id.month7;
      CheckedTextView month7 = ViewBindings.findChildViewById(rootView, id);
      if (month7 == null) {
        break missingId;
      }

      id = R.id.month8;
      CheckedTextView month8 = ViewBindings.findChildViewById(rootView, id);
      if (month8 == null) {
        break missingId;
      }

      id = R.id.month9;
      CheckedTextView month9 = ViewBindings.findChildViewById(rootView, id);
      if (month9 == null) {
        break missingId;
      }

      // The root itself becomes pickers, so this reference cannot be missing and needs no ID
      // check. findChildViewById searches only the root's descendants and would not return the
      // root.
      LinearLayout pickers = (LinearLayout) rootView;

      // Passes the root twice, as rootView and as pickers. Its LinearLayout type was already
      // enforced by the cast just above.
      return new DialogMonthYearButtonsBinding((LinearLayout) rootView, carousel, month1, month10,
          month11, month12, month2, month3, month4, month5, month6, month7, month8, month9,
          pickers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
