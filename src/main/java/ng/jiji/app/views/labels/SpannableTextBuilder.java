/*
 * Collects styled text in one SpannableStringBuilder through chained calls that each append to it
 * and return the builder. Plain text comes from strings, string resources or HTML converted by
 * TextUtils.html. Images become ImageSpans over a placeholder character, and chip-like labels get
 * a RoundedBackgroundSpan over their text. build() returns the buffer itself, not a copy, so
 * clearBuilder or further appends also change text already handed out.
 */
package ng.jiji.app.views.labels;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import androidx.core.content.res.ResourcesCompat;

import ng.jiji.utils.texts.TextUtils;

public class SpannableTextBuilder {
	
	private final Resources resources;
	private final SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
	
	public SpannableTextBuilder(Resources resources) {
		this.resources = resources;
	}
	
	public SpannableTextBuilder html(String text) {
		stringBuilder.append( TextUtils.html(text) );
		return this;
	}
	
	public SpannableTextBuilder text(CharSequence text) {
		stringBuilder.append(text);
		return this;
	}
	
	public SpannableTextBuilder text(int resId, Object... params) {
		stringBuilder.append( resources.getString(resId, params) );
		return this;
	}
	
	public SpannableTextBuilder image(int resId, int height) {
		
		Drawable drawable = ResourcesCompat.getDrawable(resources, resId, null);
		
		// Width is intrinsic width times the target height over the intrinsic height; with a 20x10
		// drawable and height 20, width is 20*20/10 = 40. An intrinsic height of zero throws
		// ArithmeticException.
		int width = drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight();
		
		// The overload resets the bounds to the intrinsic size, so the scaled bounds are applied
		// after it.
		image(drawable);
		drawable.setBounds(0, 0, width, height);
		return this;
	}
	
	/**
	 * Appends an underscore and a space, then spans only the underscore (length-2 to length-1)
	 * with the image, so the space stays as a gap after the picture. Bounds are reset to the
	 * intrinsic size here, which the scaled overload relies on overriding afterward.
	 */
	public SpannableTextBuilder image(Drawable drawable) {
		
		stringBuilder.append("_ ");
		
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		drawable.setBounds(0, 0, width, height);
		
		final ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
		stringBuilder.setSpan(imageSpan, stringBuilder.length() - 2, stringBuilder.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		
		return this;
	}
	
	public boolean isEmpty() {
		return stringBuilder.length() == 0;
	}
	
	/**
	 * The span covers exactly the appended text. The trailing space is appended after the span is
	 * set, so it lies outside it and separates the chip from whatever follows.
	 */
	public SpannableTextBuilder textRect(CharSequence text, float radiusPx, float paddingH, float paddingV, float marginH, int bgColor, int textColor) {
		
		RoundedBackgroundSpan span = new RoundedBackgroundSpan(bgColor, textColor, radiusPx, paddingH, paddingV, marginH);
		int start = stringBuilder.length();
		stringBuilder.append(text);
		int end = stringBuilder.length();
		stringBuilder.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		stringBuilder.append(" ");
		
		return this;
	}
	
	public SpannableTextBuilder clearBuilder() {
		stringBuilder.clear();
		return this;
	}
	
	/**
	 * Callers get the live builder, so later calls on this instance still change the returned
	 * text.
	 */
	public CharSequence build() {
		return stringBuilder;
	}
}
