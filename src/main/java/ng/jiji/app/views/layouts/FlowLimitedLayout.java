/*
 * Lays children out left to right, wrapping to a new line when the next child would pass the
 * available width or when the previous child asked for a break. It can optionally stop after
 * maxLines lines. onMeasure measures each child, stores its position in the child's LayoutParams x
 * and y, and records the index of the first child that did not fit. onLayout then places children
 * at those stored positions and hides the overflow with GONE, tagging it with R.id.tag_hidden so
 * the next measure can restore and retry it. Lines containing a fill-width child are spread over
 * the spare width.
 */
package ng.jiji.app.views.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.R;

public class FlowLimitedLayout extends ViewGroup {
	
	/**
	 * Params of the children on the line being built; they are reused between passes and cleared
	 * at the end of each measure.
	 */
	private final List<LayoutParams> lineViews;
	private final int mHorizontalSpacing;
	private final int mVerticalSpacing;
	/**
	 * Only values above 0 limit the lines; the default -1 means unlimited.
	 */
	private int maxLines;
	/**
	 * The index of the first child cut off by maxLines, or -1 when every child fits.
	 */
	private int measuredChildrenLimit;
	
	public FlowLimitedLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		lineViews = new ArrayList<>();
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLimitedLayout);
		try {
			mHorizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLimitedLayout_horizontalSpacing, 0);
			mVerticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLimitedLayout_verticalSpacing, 0);
			maxLines = a.getInteger(R.styleable.FlowLimitedLayout_max_lines, -1);
		}
		finally {
			a.recycle();
		}
		
		measuredChildrenLimit = -1;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Only the right padding is taken off, because currentWidth already starts at the left
		// padding.
		final int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// With an UNSPECIFIED width nothing wraps, and all children stay on one line.
		final boolean growHeight = widthMode != MeasureSpec.UNSPECIFIED;
		
		int width = 0;
		int height = getPaddingTop();
		
		int currentWidth = getPaddingLeft();
		int currentHeight = 0;
		
		boolean breakLine = false;
		boolean growLine = false;
		int lineIndex = 0;
		int spacing = 0;
		
		measuredChildrenLimit = -1;
		lineViews.clear();
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			// GONE children are skipped unless this layout hid them itself. Those are made visible
			// and measured again, so lines freed by a wider parent or a higher maxLines fill back
			// in.
			if (child.getVisibility() == GONE) {
				if (child.getTag(R.id.tag_hidden) == null) {
					continue;
				}
				child.setVisibility(View.VISIBLE);
			}
			child.setTag(R.id.tag_hidden, null);
			
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			// A per-child spacing of 0 or more overrides the layout's spacing. The spacing added
			// after a line's last child is subtracted back off wherever a line width is taken.
			spacing = (lp.horizontalSpacing >= 0) ? lp.horizontalSpacing : mHorizontalSpacing;
			
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			
			// For example, with widthSize 300, currentWidth 250 and a child 80 wide, 330 > 300, so
			// the child starts a new line.
			if (growHeight && (breakLine || currentWidth + childWidth > widthSize)) {
				// Flow to the next line, aligning the finished one first
				
				if (growLine && lineViews.size() > 1) {
					// currentWidth - spacing is the right edge of the line's last view, so this
					// passes the free space left on the finished line.
					alignViewsInLine(lineViews, widthSize - (currentWidth - spacing), spacing);
				}
				lineViews.clear();
				
				lineIndex++;
				
				// For example, with maxLines 2, the break toward a third line makes lineIndex 2.
				// Child i and every later child are then cut off, and the loop ends.
				if (maxLines > 0 && lineIndex >= maxLines) {
					width = Math.max(width, currentWidth - spacing);
					measuredChildrenLimit = i;
					// With currentWidth 0 and growLine false, the code after the loop neither
					// widens the result nor realigns. The last kept line's height, still in
					// currentHeight, is added there.
					currentWidth = 0;
					growLine = false;
					break;
				}
				
				height += currentHeight + mVerticalSpacing;
				
				// Reset for new line
				width = Math.max(width, currentWidth - spacing);
				currentWidth = getPaddingLeft();
				growLine = false;
				currentHeight = 0;
			}
			
			// Positions include this view's left and top padding and are used as-is by onLayout.
			lp.x = currentWidth;
			lp.y = height;
			
			growLine = growLine || lp.fillWidth;
			
			lineViews.add(lp);
			
			currentWidth += childWidth + spacing;
			currentHeight = Math.max(currentHeight, childHeight);
			
			// A break request affects the child after this one, not the child itself.
			breakLine = lp.breakLine;
		}
		
		height += currentHeight;
		int lineWidth = currentWidth - spacing;
		width = Math.max(width, lineWidth);
		
		// The loop aligns a line only when leaving it, so the last line is aligned here.
		if (growLine && lineViews.size() > 1) {
			alignViewsInLine(lineViews, widthSize - lineWidth, spacing);
		}
		
		width += getPaddingRight();
		height += getPaddingBottom();
		lineViews.clear();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}
	
	/**
	 * Callers pass lines of at least two views, which keeps the division below away from zero.
	 */
	private void alignViewsInLine(List<LayoutParams> params, int remainingSpace, int spacing) {
		if (remainingSpace > 0) {
			// With a fill-width first view, the spare space is shared over the gaps, and view i
			// moves by i times the share. For example, three views with 60 px spare: the share is
			// 30, so the second view moves 30 and the third 60. Otherwise, every view after the
			// first moves by the whole spare space, pushing the rest to the right edge.
			if (params.get(0).fillWidth) {
				int childHorizontalSpacing = remainingSpace / (params.size() - 1);
				for (int i = 1; i < params.size(); i++) {
					LayoutParams layoutParams = params.get(i);
					layoutParams.x += childHorizontalSpacing * i;
				}
			}
			else {
				for (int i = 1; i < params.size(); i++) {
					LayoutParams layoutParams = params.get(i);
					layoutParams.x += remainingSpace;
				}
			}
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			
			// Children from the cut-off index onward are hidden, and only views this layout hides
			// itself get the tag.
			if (measuredChildrenLimit > 0 && i >= measuredChildrenLimit) {
				if (child.getVisibility() != View.GONE) {
					child.setTag(R.id.tag_hidden, true);
					child.setVisibility(View.GONE);
				}
				continue;
			}
			
			LayoutParams params = (LayoutParams) child.getLayoutParams();
			
			child.layout(params.x, params.y, params.x + child.getMeasuredWidth(),
					params.y + child.getMeasuredHeight());
			
			if (child.getVisibility() == View.GONE && child.getTag(R.id.tag_hidden) != null) {
				child.setVisibility(View.VISIBLE);
				child.setTag(R.id.tag_hidden, null);
			}
		}
	}
	
	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}
	
	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}
	
	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}
	
	@Override
	protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		// Only width and height are carried over from foreign params.
		return new LayoutParams(p.width, p.height);
	}
	
	/**
	 * forceLayout marks only this view for a new measure; it does not schedule a layout pass by
	 * itself.
	 */
	public void setMaxLines(int max) {
		measuredChildrenLimit = -1;
		maxLines = max;
		forceLayout();
	}
	
	public int getMaxLines() {
		return maxLines;
	}
	
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int horizontalSpacing;
		public boolean fillWidth;
		boolean breakLine;
		int x;
		int y;
		
		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
			
			TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.FlowLimitedLayout_Layout);
			try {
				// -1 means the child uses the layout's own horizontal spacing.
				horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLimitedLayout_Layout_layout_horizontalSpacing, -1);
				breakLine = a.getBoolean(R.styleable.FlowLimitedLayout_Layout_layout_breakLine, false);
				fillWidth = a.getBoolean(R.styleable.FlowLimitedLayout_Layout_layout_fill_width, false);
			}
			finally {
				a.recycle();
			}
		}
		
		public LayoutParams(int width, int height) {
			super(width, height);
			horizontalSpacing = -1;
		}
		
		public void setHorizontalSpacing(int horizontalSpacing) {
			this.horizontalSpacing = horizontalSpacing;
		}
		
		public void setBreakLine(boolean breakLine) {
			this.breakLine = breakLine;
		}
	}
}
