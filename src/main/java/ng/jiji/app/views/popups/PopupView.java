/*
 * Wraps a PopupWindow and places a content view next to an anchor view. Its size comes from the
 * stored width and height, the user maximums, and bounds worked out from the screen and the window
 * background padding. Setters only store values or pass them to the PopupWindow. show() first
 * calls buildDropDown(), which measures the content and sets mMaxWidth and mMaxHeight, and then
 * either updates a popup that is already showing or sizes a new one and shows it. setView() and
 * setAnchorView() must be called before show(), because buildDropDown reads both, and dismiss()
 * clears the view so it must be set again.
 */
package ng.jiji.app.views.popups;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

import ng.jiji.app.R;

public class PopupView {
	
    private Context mContext;
	private PopupWindow mPopup;
	private boolean mModal;
    
    private View mAnchorView;
    /**
     * Shared scratch rectangle that receives the background's padding in setContentWidth,
     * setContentHeight and buildDropDown; each caller reads it right after filling it.
     */
    private final Rect mTempRect = new Rect();
    
    /**
     * WRAP_CONTENT is the default; show() turns a WRAP_CONTENT width into the anchor's width and a
     * WRAP_CONTENT height into the measured height.
     */
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Recomputed by buildDropDown on every show from the available space, capped by the user
     * maximums below.
     */
    private int mMaxHeight = Integer.MAX_VALUE;
    private int mMaxWidth = Integer.MAX_VALUE;
    /**
     * Hold only positive values passed to setMaxHeight and setMaxWidth; Integer.MAX_VALUE means no
     * user cap.
     */
    private int mUserMaxHeight = Integer.MAX_VALUE;
    private int mUserMaxWidth = Integer.MAX_VALUE;
    
    private int mHorizontalOffset = 0;
    private int mVerticalOffset = 0;
    /**
     * Stays false until setVerticalOffset is called; while false, buildDropDown replaces
     * mVerticalOffset with the negated top padding of the background.
     */
    private boolean mVerticalOffsetSet;

    private ViewGroup mView;
    
    /**
     * When true, isOutsideTouchable reports false, and buildDropDown returns the full maximum
     * height without measuring the content.
     */
    private boolean mAlwaysVisible = false;

    private boolean mOutsideTouchable = true;
    
    PopupView(Context context) {
    	mContext = context;
    	mPopup = new PopupWindow(context);
	}

	boolean isModal() {
		return mModal;
	}

	void setModal(boolean modal) {
		this.mModal = modal;
		// A modal popup is made focusable, so it takes key input from the window beneath it.
		mPopup.setFocusable(modal);
	}

	void setElevation(float x) {
		mPopup.setElevation(x);
	}

	boolean isDropDownAlwaysVisible() {
		return mAlwaysVisible;
	}

	void setDropDownAlwaysVisible(boolean alwaysVisible) {
		this.mAlwaysVisible = alwaysVisible;
	}

	private boolean isOutsideTouchable() {
		// Always-visible wins over mOutsideTouchable; show() passes this result to the PopupWindow
		// each time.
		return mOutsideTouchable && !mAlwaysVisible;
	}

	void setOutsideTouchable(boolean outsideTouchable) {
		this.mOutsideTouchable = outsideTouchable;
	}

	private int getSoftInputMode() {
		return mPopup.getSoftInputMode();
	}

	void setSoftInputMode(int softInputMode) {
		mPopup.setSoftInputMode(softInputMode);
	}

	Drawable getBackground() {
		return mPopup.getBackground();
	}

	void setBackgroundDrawable(Drawable d) {
		mPopup.setBackgroundDrawable(d);
	}

	int getAnimationStyle() {
		return mPopup.getAnimationStyle();
	}

	void setAnimationStyle(int animationStyle) {
		mPopup.setAnimationStyle(animationStyle);
	}

	View getAnchorView() {
		return mAnchorView;
	}

	void setAnchorView(View anchorView) {
		this.mAnchorView = anchorView;
	}

	void setHorizontalOffset(int offset) {
		this.mHorizontalOffset = offset;
	}

	void setVerticalOffset(int offset) {
		this.mVerticalOffset = offset;
		mVerticalOffsetSet = true;
	}

	/**
	 * Gravity is not supported; this call has no effect.
	 *
	 * @param gravity Desired gravity
	 */
	void setGravity(int gravity) {
	}

	int getWidth() {
		return mWidth;
	}

	void setWidth(int width) {
		this.mWidth = width;
	}


	/**
	 * Adds the background's left and right padding, so the given width applies to the content
	 * inside the background. For example, 200 with 8 px padding on each side gives 216. With no
	 * background the width is stored unchanged.
	 */
	void setContentWidth(int width) {
		Drawable popupBackground = mPopup.getBackground();
		if (popupBackground != null) {
			popupBackground.getPadding(mTempRect);
			width += mTempRect.left + mTempRect.right;
		}
		setWidth(width);
	}


	/**
	 * <p>Change the maximum width for the popup. This is expressed in absolute pixels.
	 * Non-positive values are ignored.</p>
	 *
	 * @param width The new maximum width in pixels.
	 *
	 */
	void setMaxWidth(int width) {
		if (width > 0) {
			mUserMaxWidth = width;
		}
	}

	int getHeight() {
		return mHeight;
	}

	/**
	 * <p>Sets the height of the popup for when it is shown.</p>
	 *
	 */
	void setHeight(int height) {
		this.mHeight = height;
	}


	/**
	 * The content view becomes focusable and replaces the PopupWindow content. Only positive
	 * layout-param sizes override the stored width and height; MATCH_PARENT, WRAP_CONTENT or 0
	 * leave them as they are.
	 */
	void setView(ViewGroup view) {
		mView = view;
		mView.setFocusable(true);
		mView.setFocusableInTouchMode(true);
		ViewGroup contentHolder = mView;
		mPopup.setContentView(contentHolder);

		ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
		if (layoutParams != null) {

			if (layoutParams.height > 0)
				setHeight(layoutParams.height);
			if (layoutParams.width > 0)
				setWidth(layoutParams.width);
		}
	}

	/**
	 * Same as setContentWidth, but with top and bottom padding.
	 */
	void setContentHeight(int height) {
		Drawable popupBackground = mPopup.getBackground();
		if (popupBackground != null) {
			popupBackground.getPadding(mTempRect);
			height += mTempRect.top + mTempRect.bottom;
		}
		setHeight(height);
	}

	/**
	 * <p>Change the maximum height for the popup. This is expressed in absolute pixels.
	 * Non-positive values are ignored.</p>
	 *
	 * @param height The new maximum height in pixels.
	 *
	 */
	void setMaxHeight(int height) {
		if (height > 0) {
			mUserMaxHeight = height;
		}
	}
	
	void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
		mPopup.setOnDismissListener(onDismissListener);
	}


	void show() {
		// Must run first: it sets mMaxWidth and mMaxHeight, which the clamping below uses, and it
		// may change mVerticalOffset before positioning.
		final int maxHeight = buildDropDown();

		final boolean ignoreBottomDecorations =
				isInputMethodNotNeeded();
		PopupWindowCompat.setWindowLayoutType(mPopup, WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);

		// A popup that is already showing is resized and moved in place through update() instead
		// of being shown again.
		if (mPopup.isShowing()) {
			// With a MATCH_PARENT height and no input method needed, the window height is set to 0
			// here, and the real height then comes from update() below.
			if (mHeight == ViewGroup.LayoutParams.MATCH_PARENT) {

				// The call to PopupWindow's update method below can accept -1 for any
				// value you do not want to update.
				final int widthSpec = mWidth == ViewGroup.LayoutParams.MATCH_PARENT ?
						ViewGroup.LayoutParams.MATCH_PARENT : 0;

				if (ignoreBottomDecorations) {
					mPopup.setWidth(widthSpec);
					mPopup.setHeight(0);
				} else {
					mPopup.setWidth(widthSpec);
					mPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
				}
			}

			int width = mWidth;
			if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
				width = ViewGroup.LayoutParams.MATCH_PARENT;

			} else if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
				width = getAnchorView().getWidth();
			}

			int height = mHeight;
			if (height == ViewGroup.LayoutParams.MATCH_PARENT) {
				// A MATCH_PARENT height becomes the computed height when the input method is not
				// needed; otherwise it stays MATCH_PARENT.
				height = ignoreBottomDecorations ? maxHeight : ViewGroup.LayoutParams.MATCH_PARENT;
			} else if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
				height = maxHeight;
			}

			// min() leaves MATCH_PARENT (-1) at -1. Any other negative result collapses to -1,
			// which update() takes as "keep current".
			width = Math.min(width, mMaxWidth);
			if (width < 0) {
				width = -1;
			}

			height = Math.min(height, mMaxHeight);
			if (height < 0) {
				height = -1;
			}

			mPopup.setOutsideTouchable(isOutsideTouchable());
			mPopup.update(getAnchorView(), mHorizontalOffset, mVerticalOffset, width, height);

		} else {
			// First show: the sizes are resolved in the same way, but negative values go straight
			// to setWidth/setHeight, where -1 means MATCH_PARENT.
			int width = mWidth;
			if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
				width = ViewGroup.LayoutParams.MATCH_PARENT;
			} else if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
				width = getAnchorView().getWidth();
			}

			width = Math.min(width, mMaxWidth);

			int height = mHeight;
			if (height == ViewGroup.LayoutParams.MATCH_PARENT) {
				height = ViewGroup.LayoutParams.MATCH_PARENT;
			} else if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
				height = maxHeight;
			}

			height = Math.min(height, mMaxHeight);

			mPopup.setWidth(width);
			mPopup.setHeight(height);
			// Clipping keeps the popup window within the screen bounds.
			mPopup.setClippingEnabled(true);

			mPopup.setOutsideTouchable(isOutsideTouchable());

			// An exception while reading the anchor location or showing the popup is printed and
			// not rethrown.
			try {
				int[] locationOnScreen = new int[2];
				getAnchorView().getLocationInWindow(locationOnScreen);
				int yOffset = mContext.getResources().getDimensionPixelSize(R.dimen.text_hint_popup_dy);
				int xOffset = mContext.getResources().getDimensionPixelSize(R.dimen.text_hint_popup_dx);
				// With RIGHT|TOP gravity, x counts in from the right edge and y down from the top.
				// y is the anchor's top minus the popup height, plus the dimension offset, so the
				// popup sits above the anchor. For example, an anchor at 600, height 150 and dy 10
				// give y = 460.
				mPopup.showAtLocation(getAnchorView(), Gravity.RIGHT|Gravity.TOP, xOffset, locationOnScreen[1] - maxHeight + yOffset);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	void dismiss() {
		mPopup.dismiss();
		// Clearing the content view and mView means setView must be called again before the next
		// show, because buildDropDown reads mView.
		mPopup.setContentView(null);
		mView = null;
	}
	
	void setInputMethodMode(int mode) {
		mPopup.setInputMethodMode(mode);
	}
	
	boolean isShowing() {
		return mPopup.isShowing();
	}
	
	private boolean isInputMethodNotNeeded() {
		return mPopup.getInputMethodMode() == PopupWindow.INPUT_METHOD_NOT_NEEDED;
	}


	/**
	 * Works out and stores mMaxHeight and mMaxWidth from the anchor's available height, the
	 * content width and the background padding. It then returns the height to use: the full
	 * maximum, or the content measured against these bounds plus padding.
	 */
	private int buildDropDown() {
		int padding = 0;
		int horizontalPadding = 0;
		Drawable background = mPopup.getBackground();
		if (background != null) {
			background.getPadding(mTempRect);
			padding = mTempRect.top + mTempRect.bottom;
			horizontalPadding = mTempRect.left + mTempRect.right;

			// If we don't have an explicit vertical offset, determine one from the window
			// background so that content will line up.
			if (!mVerticalOffsetSet) {
				// A negative offset equal to the top padding shifts the window up so its content
				// edge lines up with the anchor.
				mVerticalOffset = -mTempRect.top;
			}
		} else {
			mTempRect.setEmpty();
		}
		final boolean ignoreBottomDecorations =
				mPopup.getInputMethodMode() == PopupWindow.INPUT_METHOD_NOT_NEEDED;
		// API 24 and above can exclude bottom decorations when no input method is needed; older
		// versions use the two-argument overload.
		final int maxHeight = Build.VERSION.SDK_INT >= 24 ?
				mPopup.getMaxAvailableHeight(
						getAnchorView(), mVerticalOffset,
						ignoreBottomDecorations) :
				mPopup.getMaxAvailableHeight(
						getAnchorView(), mVerticalOffset);
		int availableWidth = mView.getWidth();
		int maxWidth = mContext.getResources().getDisplayMetrics().widthPixels;

		// A width of 0 (not yet laid out) or one as wide as the screen is replaced by a
		// measurement capped at popup_label_max_width, with a very large height bound.
		if (availableWidth <= 0 || availableWidth >= maxWidth) {
			mView.measure(
					View.MeasureSpec.makeMeasureSpec(
							mContext.getResources().getDimensionPixelSize(R.dimen.popup_label_max_width),
							View.MeasureSpec.AT_MOST
					),
					View.MeasureSpec.makeMeasureSpec(
							100000,
							View.MeasureSpec.AT_MOST
					)
			);
			availableWidth = mView.getMeasuredWidth();
		}

		// Fallback when the measurement still fails: the screen width minus the horizontal padding
		// and the popup_label_min_offset margin.
		if (availableWidth <= 0 || availableWidth >= maxWidth) {
			availableWidth = maxWidth - horizontalPadding
					- mContext.getResources().getDimensionPixelSize(R.dimen.popup_label_min_offset);
		}

		int maxDropDownHeight = maxHeight + padding;
		// For example, 800 px available plus 16 px padding gives 816; a user maximum of 500 caps
		// it to 500.
		mMaxHeight = Math.min(maxDropDownHeight, mUserMaxHeight);

		maxWidth = availableWidth + horizontalPadding;
		mMaxWidth = Math.min(maxWidth, mUserMaxWidth);

		// These cases need no content measurement; the full maximum height is used.
		if (mAlwaysVisible || mHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
			return mMaxHeight;
		}

		int widthSpec;
		// WRAP_CONTENT lets the content be at most availableWidth, MATCH_PARENT forces exactly
		// availableWidth, and a fixed width forces that pixel width.
		switch (mWidth) {
			case ViewGroup.LayoutParams.WRAP_CONTENT:
				widthSpec = View.MeasureSpec.makeMeasureSpec(
						availableWidth, View.MeasureSpec.AT_MOST);
				break;
			case ViewGroup.LayoutParams.MATCH_PARENT:
				widthSpec = View.MeasureSpec.makeMeasureSpec(
						availableWidth, View.MeasureSpec.EXACTLY);
				break;
			default:
				widthSpec = View.MeasureSpec.makeMeasureSpec(
						mWidth, View.MeasureSpec.EXACTLY);
				break;
		}

		mView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
		int buildHeight = mView.getMeasuredHeight();

		// Padding is added only when the content has height, so an empty measurement stays 0. For
		// example, 120 plus 16 background and 8+8 view padding gives 152, then capped by
		// mMaxHeight.
		if (buildHeight > 0) {
			buildHeight += padding + mView.getPaddingTop() + mView.getPaddingBottom();
		}

		buildHeight = Math.min(buildHeight, mMaxHeight);
		return buildHeight;
	}

}
