/*
 * An EditText that paints its own rounded background, a border colored by a ValueState, a floating
 * label or placeholder, an optional character counter, a left text box and a right-hand check mark
 * or clear cross, then lets the base class draw the text on top. init reads the styled attributes,
 * builds text colors and sets the padding from caller padding (innerPadding), padding added by
 * this class (extraPadding) and the right-button width. setState, focus changes and text changes
 * move floatingLabelFraction and okMarkFraction, either at once or through ObjectAnimators that
 * call the public setters by property name. onDraw stores its outer rectangle in borderRect, and
 * onTouchEvent hit-tests the right-hand square against that last-drawn rectangle to toggle the
 * password or clear the text.
 */
package ng.jiji.app.views.edittext;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import ng.jiji.app.R;
import ng.jiji.app.views.fields.ValueState;
import ng.jiji.app.views.popups.HintPopupPresenter;

public class MaterialEditText extends AppCompatEditText {

	/**
	 * Colors of the left text drawn in onDraw: the first in every state but INVALID, the second
	 * while the state is INVALID.
	 */
	private final static int COLOR_LEFT_TEXT = Color.BLACK;
	private final static int COLOR_LEFT_TEXT_INVALID = Color.WHITE;

	/**
	 * Fills for the left box, picked by colorForIconBackground: normal, INVALID, and disabled,
	 * with disabled checked first.
	 */
	private final static int COLOR_LEFT_ICON_BG = 0xFFEBF2F7;
	private final static int COLOR_LEFT_ICON_BG_INVALID = 0x7FEB5757;
	private final static int COLOR_LEFT_ICON_BG_DISABLED = 0xFFEEF2F4;

	/**
	 * Background fills picked by colorForBackground: the first only after setHighlightableState
	 * while the state is OK, the second while disabled.
	 */
	private final static int COLOR_HIGHLIGHT_BG = 0xFFCBF2B0;
	private final static int COLOR_BG_DISABLED = 0xFFFAFAFA;

	/**
	 * Default text and hint colors keep this color's RGB and replace its alpha byte; it is also
	 * the last fallback for primaryColor.
	 */
	private int baseColor;

	private int errorColor;
	private int primaryColor;

	/**
	 * Created on demand by showPopupHint and set back to null by hidePopupHint, so each new popup
	 * gets a new presenter.
	 */
	private HintPopupPresenter hintPresenter;
	/**
	 * Pixels by which onDraw extends the background above and below the padded text area, also
	 * used as the vertical padding when no label is shown.
	 */
	private int spacing;
	/**
	 * Color for normal state border
	 */
	private int normalBorderColor;
	private int floatingLabelTextColor;
	private int floatingLabelTextSize;
	private int charCounterTextSize;
	private float density;
	private boolean showHintAsPopup;
	/**
	 * 0 puts the label small above the text (field focused or non-empty), 1 leaves it at full text
	 * size inside the field as a placeholder, and values in between are animation frames.
	 */
	private float floatingLabelFraction;
	private boolean floatingLabelEnabled;
	private boolean floatingLabelAnimated;
	private CharSequence floatingLabelText;
	private CharSequence placeholderText;
	/**
	 * When true, onDraw skips the popup path and onFocusChanged shows no popup, so the label
	 * itself acts as the placeholder.
	 */
	private boolean isPlaceholderSameAsLabel;
	/**
	 * Side of the square used for the left box, the right-hand icons and the touch area;
	 * iconOuterWidth is the right padding correctPaddings reserves per button.
	 */
	private int iconSize;
	private int iconOuterWidth;

	public MaterialEditText(Context context) {
		super(context);
		init(context, null);
	}

	public MaterialEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// density must be set before the getPixel calls below, which multiply by it.
		density = context.getResources().getDisplayMetrics().density;
		// With density 2.0, iconSize is 100 px, iconOuterWidth 68 px, okMarkWidth 30 px and
		// clearButtonWidth 20 px.
		iconSize = getPixel(50);
		iconOuterWidth = getPixel(34);
		okMarkWidth = getPixel(15);
		clearButtonWidth = getPixel(10);
		// Instance field initializers have already run after the super constructor, so borderPaint
		// exists here.
		borderPaint.setStyle(Paint.Style.STROKE);
		spacing = getResources().getDimensionPixelSize(R.dimen.inner_components_spacing);

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaterialEditText);
		textColorStateList = ta.getColorStateList(R.styleable.MaterialEditText_met_textColor);
		textColorHintStateList = ta.getColorStateList(R.styleable.MaterialEditText_met_textColorHint);
		baseColor = ta.getColor(R.styleable.MaterialEditText_met_baseColor, COLOR_LEFT_TEXT);
		showOkMark = ta.getBoolean(R.styleable.MaterialEditText_met_valid_mark, false);
		showPasswordEye = ta.getBoolean(R.styleable.MaterialEditText_met_password_eye, false);
		isSimpleField = ta.getBoolean(R.styleable.MaterialEditText_met_use_simple_validation, false);
		// 0 means the attribute is absent, and the theme lookups below are tried next.
		primaryColor = ta.getColor(R.styleable.MaterialEditText_met_primaryColor, 0);

		if (primaryColor == 0) {
			// Try the theme's colorPrimary attribute first
			TypedValue tv = new TypedValue();
			try {
				context.getTheme().resolveAttribute(android.R.attr.colorPrimary, tv, true);
				primaryColor = tv.data;
			} catch (Exception e1) {
				// Fall back on the colorPrimary color looked up by name
				try {
					int id = getResources().getIdentifier("colorPrimary", "attr", context.getPackageName());
					if (id == 0)
						throw new RuntimeException("colorPrimary not found");

					context.getTheme().resolveAttribute(id, tv, true);
					primaryColor = tv.data;
				} catch (Exception e2) {
					// Fall back on the base color
					primaryColor = baseColor;
				}
			}
		}

		// showFloatingLabel below replaces the native hint, so the layout's hint is read first.
		CharSequence nativeHint = getHint();
		// Mode 1 shows a static label, 2 an animated one, anything else none. This runs
		// initPadding while floatingLabelTextSize and floatingLabelPadding are still 0, so padding
		// is recomputed further down once they are loaded.
		updateFloatingLabelAppearance(ta.getInt(R.styleable.MaterialEditText_met_floatingLabel, 0));
		errorColor = ta.getColor(R.styleable.MaterialEditText_met_errorColor, ContextCompat.getColor(getContext(), R.color.error50));

		boolean singleLineEllipsis = ta.getBoolean(R.styleable.MaterialEditText_met_singleLineEllipsis, false);
		if (ta.getString(R.styleable.MaterialEditText_met_accentTypeface) != null && !isInEditMode()) {
			textPaint.setAntiAlias(true);
		}
		ta.getString(R.styleable.MaterialEditText_met_typeface);

		floatingLabelText = ta.getString(R.styleable.MaterialEditText_met_floatingLabelText);
		floatingLabelPadding = ta.getDimensionPixelSize(R.styleable.MaterialEditText_met_floatingLabelPadding, spacing);

		// As with the color and counter size below, 0 is treated as unset and replaced by the
		// resource default.
		floatingLabelTextSize = ta.getDimensionPixelSize(R.styleable.MaterialEditText_met_floatingLabelTextSize, 0);
		if (floatingLabelTextSize == 0) {
			floatingLabelTextSize = getResources().getDimensionPixelSize(R.dimen.floating_label_text_size);
		}

		floatingLabelTextColor = ta.getColor(R.styleable.MaterialEditText_met_floatingLabelTextColor, 0);
		if (floatingLabelTextColor == 0) {
			floatingLabelTextColor = ContextCompat.getColor(context, R.color.text_primary);
		}

		charCounterTextSize = ta.getDimensionPixelSize(R.styleable.MaterialEditText_met_charCounterTextSize, 0);
		if (charCounterTextSize == 0) {
			charCounterTextSize = getResources().getDimensionPixelSize(R.dimen.char_counter_text_size);
		}
		normalBorderColor = ta.getColor(R.styleable.MaterialEditText_met_underlineColor, Color.WHITE);

		// The clear button is on by default unless the input type is TYPE_NULL.
		showClearButton = ta.getBoolean(R.styleable.MaterialEditText_met_clearButton, getInputType() != InputType.TYPE_NULL);
		showLeftIconBG = ta.getBoolean(R.styleable.MaterialEditText_met_leftIconBG, false);

		ta.recycle();

		// Load padding from the attributes
		TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
				android.R.attr.padding,
				android.R.attr.paddingLeft,
				android.R.attr.paddingTop,
				android.R.attr.paddingRight,
				android.R.attr.paddingBottom});
		// A specific side overrides the general padding: padding 8 px with paddingLeft 4 px gives
		// left 4 and the other three sides 8.
		int padding = a.getDimensionPixelSize(0, 0);
		innerPadding.left = a.getDimensionPixelSize(1, padding);
		innerPadding.top = a.getDimensionPixelSize(2, padding);
		innerPadding.right = a.getDimensionPixelSize(3, padding);
		innerPadding.bottom = a.getDimensionPixelSize(4, padding);
		a.recycle();

		// onDraw paints its own background and border in place of the default one.
		setBackground(null);

		if (singleLineEllipsis) {
			// setSingleLine installs its own transformation method, so the current one, such as a
			// password mask, is saved here and put back afterwards.
			TransformationMethod transformationMethod = getTransformationMethod();
			setSingleLine();
			setTransformationMethod(transformationMethod);
		}
		// Padding is recomputed now that the label size and label padding are known.
		initPadding();

		initText();

		// The label and placeholder fall back on each other; both stay null when neither the
		// layout hint nor the label attribute is set.
		placeholderText = nativeHint;
		if (floatingLabelText == null) {
			floatingLabelText = placeholderText;
		} else if (placeholderText == null) {
			placeholderText = floatingLabelText;
		}
		// The native hint is used only while the label is off; otherwise onDraw draws the label or
		// placeholder itself.
		setHint(floatingLabelEnabled ? null : placeholderText);

		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence cs, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence cs, int start, int before, int count) {
				// A TYPE_NULL field gets no focus changes to move the label, so each text change
				// snaps it: up when text is present, down when it is cleared.
				if (floatingLabelAnimated && getInputType() == InputType.TYPE_NULL) {
					updateFloatingLabelFraction(isFocused(), false);
				} else if (cs != null && cs.length() > 10) {
					if (state == ValueState.OK) { // hide hint once more than 10 characters are entered
						hidePopupHint();
					}
				}
				// Simple fields take their state from emptiness on every change: empty gives
				// UNKNOWN, anything else OK.
				if (isSimpleField) {
					setState((getText() == null || getText().length() == 0) ? ValueState.UNKNOWN : ValueState.OK);
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

		// Must follow updateFloatingLabelAppearance, which sets floatingLabelAnimated; the popup
		// is used only for animated labels on editable fields.
		showHintAsPopup = floatingLabelAnimated && getInputType() != InputType.TYPE_NULL;

		// Index 0 of getCompoundDrawables is the left drawable, as set from the layout.
		hasLeftIcon = getCompoundDrawables()[0] != null;

		setActivated(false);
		// Strings are compared with toString, so spans on either text do not affect the result.
		isPlaceholderSameAsLabel = placeholderText != null && floatingLabelText != null
				&& TextUtils.equals(placeholderText.toString(), floatingLabelText.toString());
		if (isSimpleField) {
			useSimpleValidator();
		}
		// Starts masked with the closed-eye icon.
		if (showPasswordEye) {
			passwordVisible = false;
			setPasswordVisible(passwordVisible);
		}
	}

	/**
	 * The integer overload passes 0 for the other sides, which clears them, and through the
	 * overridden Drawable version it sets hasLeftIcon to false. Showing the text switches to plain
	 * TYPE_CLASS_TEXT, and hiding it adds the password variation.
	 */
	private void setPasswordVisible(boolean visible) {
		passwordVisible = visible;
		if (visible) {
			setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_opened, 0);
			setInputType(InputType.TYPE_CLASS_TEXT);
		} else {
			setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_closed, 0);
			setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}

	/**
	 * Draws a check mark whose size is set by okMarkWidth, in thirds: the first third of fraction
	 * grows the short down-right stroke and the rest grows the long up-right stroke, which is
	 * twice as long. With okMarkWidth 30 the size is 10: fraction 1/6 draws 5 px of the short
	 * stroke, and fraction 2/3 draws the whole short stroke plus 10 of the 20 px long stroke.
	 */
	private void drawOkMark(Canvas canvas, float cx, float cy, float fraction, Paint paint) {
		float size = okMarkWidth / 3f;
		if (fraction < 1f / 3f) {
			float len = size * fraction / (1f / 3f);
			canvas.drawLine(cx, cy, cx + len, cy + len, paint);
		} else {
			canvas.drawLine(cx, cy, cx + size, cy + size, paint);
			if (fraction < 1f) {
				float len = size * (fraction - 1f / 3f) * 3f;
				canvas.drawLine(cx + size, cy + size, cx + size + len, cy + size - len, paint);
			} else {
				canvas.drawLine(cx + size, cy + size, cx + size + 2f * size, cy + size - 2f * size, paint);
			}
		}
	}

	/**
	 * cx is the left edge and cy the vertical center; the two diagonals form a cross
	 * clearButtonWidth wide and tall.
	 */
	private void drawClearButton(Canvas canvas, float cx, float cy, Paint paint) {
		float size = clearButtonWidth / 2f;
		float len = 2f * size;
		float top = cy - size;
		float bottom = cy + size;
		canvas.drawLine(cx, bottom, cx + len, top, paint);
		canvas.drawLine(cx, top, cx + len, bottom, paint);
	}

	private void updateFloatingLabelAppearance(int mode) {
		switch (mode) {
			case 1:
				showFloatingLabel(true);
				setFloatingLabelAnimated(false);
				break;

			case 2:
				showFloatingLabel(true);
				setFloatingLabelAnimated(true);
				// 0.3 lies strictly between 0 and 1, so either guard in
				// updateFloatingLabelFraction passes and the label snaps straight to 0 or 1. The
				// target 2 matches neither end, so a later animated call is not skipped.
				floatingLabelFraction = 0.3f;
				floatingLabelTargetFraction = 2f;
				updateFloatingLabelFraction(isFocused(), false);
				invalidate();
				break;

			case 0:
			default:
				showFloatingLabel(false);
				setFloatingLabelAnimated(false);
				break;
		}
	}

	/**
	 * extraPadding is what this class adds for the label, the spacing and the left box.
	 * innerPadding is what the caller asked for. correctPaddings applies their sum.
	 */
	private final Rect extraPadding = new Rect(0, 0, 0, 0);
	private final Rect innerPadding = new Rect(0, 0, 0, 0);

	private boolean hasLeftIcon;

	/**
	 * If text exists, it is removed, the hint color is set, the text is restored and the cursor
	 * goes to its end. The text color is reset in both cases.
	 */
	private void initText() {
		if (TextUtils.isEmpty(getText())) {
			resetHintTextColor();
		} else {
			CharSequence text = getText();
			setText(null);
			resetHintTextColor();
			setText(text);
			setSelection(text == null ? 0 : text.length());
		}
		resetTextColor();
	}

	/**
	 * Only enables the highlight fill that colorForBackground uses while the state is OK.
	 */
	public void setHighlightableState() {
		isHighlightableState = true;
	}

	/**
	 * showFloatingLabel(false) runs initPadding with the old spacing, so extraPadding top and
	 * bottom are overwritten afterwards and applied by setInnerPadding. With density 2.0, spacing
	 * and side padding become 20 px.
	 */
	public void setShortFilterView() {
		showFloatingLabel(false);
		setSingleLine(true);
		showOkMark = false;
		final float density = getResources().getDisplayMetrics().density;
		spacing = (int)(10 * density);
		floatingLabelPadding = 0;
		final int sidePadding = (int)(density * 10);
		extraPadding.top = spacing;
		extraPadding.bottom = spacing;
		setInnerPadding(sidePadding, spacing, sidePadding, spacing);
		int txtSize = getResources().getDimensionPixelSize(R.dimen.text2);
		setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
	}

	private Typeface getRobotoTypeface() {
		return ResourcesCompat.getFont(getContext(), R.font.ff_roboto);
	}

	public CharSequence getFloatingLabelText() {
		return floatingLabelText;
	}

	/**
	 * A null label falls back on placeholderText. When that is non-null the label is too, so
	 * toString is reached only when both exist.
	 */
	public void setFloatingLabelText(CharSequence text) {
		floatingLabelText = text == null ? placeholderText : text;
		isPlaceholderSameAsLabel = placeholderText != null
				&& TextUtils.equals(placeholderText.toString(), floatingLabelText.toString());
		postInvalidate();
	}

	/**
	 * With density 1.5, getPixel(50) is 75 and getPixel(15) rounds 22.5 up to 23.
	 */
	protected int getPixel(int dp) {
		return Math.round(dp * density);
	}

	/**
	 * The top makes room for the label (size plus padding) or plain spacing, and the bottom is
	 * spacing plus 6 dp. Left and right are zeroed, which also removes the left-box room added by
	 * setTextLeft.
	 */
	private void initPadding() {
		extraPadding.top = floatingLabelEnabled ? floatingLabelTextSize + floatingLabelPadding : spacing;
		extraPadding.bottom = spacing + getPixel(6);
		extraPadding.left = 0;
		extraPadding.right = 0;
		correctPaddings();
	}

	/**
	 * Values passed here last only until the next correctPaddings call, which rewrites all four
	 * sides from innerPadding and extraPadding; setInnerPadding is the lasting way to change
	 * padding.
	 */
	@Deprecated
	@Override
	public final void setPadding(int left, int top, int right, int bottom) {
		super.setPadding(left, top, right, bottom);
	}

	private void correctPaddings() {
		// With innerPadding.right 8, extraPadding.right 0 and one button of 68 px, the right
		// padding becomes 76.
		final int buttonswidth = iconOuterWidth * getButtonsCount();
		super.setPadding(innerPadding.left + extraPadding.left,
				innerPadding.top + extraPadding.top,
				innerPadding.right + extraPadding.right + buttonswidth,
				innerPadding.bottom + extraPadding.bottom);
	}

	public void setInnerPadding(int left, int top, int right, int bottom) {
		this.innerPadding.left = left;
		this.innerPadding.top = top;
		this.innerPadding.right = right;
		this.innerPadding.bottom = bottom;
		correctPaddings();
	}

	private int getButtonsCount() {
		// The check mark and the clear cross share one slot, so the count is 0 or 1; the password
		// eye is not counted.
		return (showClearButton || showOkMark) ? 1 : 0;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	private ColorStateList textColorStateList;
	private ColorStateList textColorHintStateList;

	/**
	 * The state list takes its first matching entry, and EMPTY_STATE_SET matches everything, so it
	 * must stay last: enabled fields get the 0xDF alpha and disabled ones the 0x44 alpha. The
	 * built list is kept in textColorStateList for later calls.
	 */
	private void resetTextColor() {
		if (textColorStateList == null) {
			setTextColor(
					textColorStateList = new ColorStateList(
							new int[][] {
									new int[] { android.R.attr.state_enabled },
									EMPTY_STATE_SET
							},
							new int[] {
									(baseColor & 0xFFFFFF) | 0xDF000000,
									(baseColor & 0xFFFFFF) | 0x44000000
							}
					)
			);
		} else {
			setTextColor(textColorStateList);
		}
	}

	private void resetHintTextColor() {
		if (textColorHintStateList == null) {
			setHintTextColor((baseColor & 0xFFFFFF) | 0x44000000);
		} else {
			setHintTextColor(textColorHintStateList);
		}
	}

	/**
	 * Both flags take the same value here, so a static label needs setFloatingLabelAnimated(false)
	 * afterwards, as updateFloatingLabelAppearance does. Padding is recomputed because the top
	 * room depends on the label.
	 */
	public void showFloatingLabel(boolean show) {
		floatingLabelEnabled = show;
		floatingLabelAnimated = show;
		initPadding();
		if (floatingLabelEnabled) {
			setHint(null);
		} else {
			setHint(placeholderText);
		}
		invalidate();
	}

	public void setFloatingLabelAnimated(boolean animated) {
		floatingLabelAnimated = animated;
	}

	/**
	 * Rebuilt on every onDraw and read by isInsideClearButtonClickArea, so touches are tested
	 * against the last drawn geometry, including the stroke inset.
	 */
	private final RectF borderRect = new RectF(0, 0, 1, 1);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

	@Override
	protected void onDraw(Canvas canvas) {
		boolean isEmpty = (getText() == null || getText().length() == 0);
		final int left = getScrollX();
		final int right = getScrollX() + getWidth();
		final int bottom = getScrollY() + getHeight() - getPaddingBottom() + spacing;
		// With innerPadding.top 0, floatingLabelTextSize 24 and floatingLabelPadding and spacing
		// both 16, the background starts at 24 px, below the label's room.
		final int top = getScrollY() + innerPadding.top + extraPadding.top - spacing;
		final int radius = getPixel(2);

		// Draw text background
		paint.setAlpha(255);
		borderRect.top = top;
		borderRect.bottom = bottom;
		borderRect.left = left;
		borderRect.right = right;
		paint.setColor(colorForBackground());
		canvas.drawRoundRect(borderRect, radius, radius, paint);

		// draw background for left icon
		if (showLeftIconBG && hasLeftIcon) {
			// The rectangle is narrowed to the left square for this fill and then widened again,
			// because the border below uses the full width.
			float rightEdge = borderRect.right;
			borderRect.right = borderRect.left + iconSize;
			paint.setColor(colorForIconBackground());
			canvas.drawRoundRect(borderRect, radius, radius, paint);
			if (leftText != null && leftTextPaint != null) {
				leftTextPaint.setColor(state == ValueState.INVALID ? COLOR_LEFT_TEXT_INVALID : COLOR_LEFT_TEXT);
				// Subtracting half of descent plus ascent centers the text's glyph box vertically
				// on the square.
				canvas.drawText(leftText, borderRect.centerX(), borderRect.centerY() - (leftTextPaint.descent() + leftTextPaint.ascent()) / 2, leftTextPaint);
			}
			borderRect.right = rightEdge;
		}

		// Draw border
		final float stroke = getPixel(hasFocus() ? 2 : 1);
		borderPaint.setStrokeWidth(stroke);

		// The inset keeps the stroke inside the view horizontally. borderRect keeps this inset for
		// the rest of the draw and for hit testing.
		borderRect.left += stroke;
		borderRect.right -= stroke;
		borderPaint.setAlpha(255);
		borderPaint.setColor(borderColorForState(state));
		canvas.drawRoundRect(borderRect, radius, radius, borderPaint);

		// Draw inside stuff
		if (floatingLabelEnabled && !TextUtils.isEmpty(floatingLabelText)) {
			textPaint.setAlpha(255);
			textPaint.setTextSize(floatingLabelTextSize);
			textPaint.setColor(floatingLabelTextColor);
			textPaint.setTypeface(getRobotoTypeface());

			int y = getScrollY() + innerPadding.top + floatingLabelTextSize;
			int x = left;
			CharSequence textToShow = floatingLabelText;
			// True only at exactly 1, the resting position.
			boolean isFloating = floatingLabelFraction == 1f;
			float ascent = floatingLabelFraction;
			boolean showFloating = floatingLabelAnimated;
			boolean showAsPopup = showHintAsPopup;
			final boolean showPlaceholder = isPlaceholderSameAsLabel;
			if (showPlaceholder) {
				showAsPopup = false;
			}

			if (showFloating) {
				float textSize = getTextSize();

				// The label fades out as the fraction rises to 0.5, and beyond that the
				// placeholder fades in. At 0.25 the alpha is 127; at 0.75 it is 128 with the
				// placeholder shown.
				if (!showAsPopup && !TextUtils.isEmpty(placeholderText)) {
					if (ascent == 0 || ascent == 1) {
						textPaint.setAlpha(255);
					} else {
						textPaint.setAlpha(Math.abs(Math.round((ascent * 2 - 1) * 255)));
					}
					textToShow = ascent > 0.5 ? (placeholderText != null ? placeholderText : "") : floatingLabelText;
				} else {
					textPaint.setAlpha(255);
				}

				int color = getLabelColor();
				// The label color blends toward the default hint color as it rests; at 0.5 it is
				// halfway between them.
				color = getTransitionColor(color, getHintTextColors().getDefaultColor(), ascent);
				textPaint.setColor(color);
				// With a label size of 24 and text size of 32, a fraction of 0.5 draws at 28.
				textPaint.setTextSize(floatingLabelTextSize + (textSize - floatingLabelTextSize) * ascent);

				// paddingTop uses integer division. y moves from paddingTop below the label
				// baseline when floated to textSize below it when resting, and the result is cut
				// to an int by the compound assignment.
				float paddingTop = floatingLabelTextSize / 2 - getPixel(2) - spacing;
				y += floatingLabelPadding;
				y += paddingTop + (textSize - paddingTop) * ascent;

				// A floated-position start of 2 dp applies only at fraction exactly 1 with a left
				// icon; otherwise the text starts 16 dp in, plus the icon box, which is full width
				// when its background is shown and scaled by the fraction when it is not.
				x += (isFloating && hasLeftIcon) ? getPixel(2) : getPixel(16);
				if (hasLeftIcon) {
					if (showLeftIconBG) {
						x += iconSize;
					} else {
						x += iconSize * ascent;
					}
				}

				// the available width depends on whether the label is floating or not
				textToShow = (ascent > 0.5)
						? TextUtils.ellipsize(textToShow, textPaint, borderRect.right - x - iconSize - innerPadding.right, TextUtils.TruncateAt.END)
						: TextUtils.ellipsize(textToShow, textPaint, borderRect.right - x - innerPadding.right, TextUtils.TruncateAt.END);

				// Measured on the full label at the current interpolated size, so the cut-out
				// below can be wider than the ellipsized text.
				float textWidth = textPaint.measureText(floatingLabelText.toString());
				float pad = getPixel(4);


				// These fills hide the border line behind the floated label and fade away as the
				// label rests: alpha 255 at fraction 0 and 0 at fraction 1. When disabled, the
				// lower half uses the field color and the upper half white.
				if (!isEnabled()) {
					paint.setColor(colorForBackground());
					paint.setAlpha(255 - Math.round(255 * ascent));
					canvas.drawRect(x - pad, borderRect.top, x + textWidth + pad, borderRect.top + pad, paint);

					paint.setColor(Color.WHITE);
					paint.setAlpha(255 - Math.round(255 * ascent));
					canvas.drawRect(x - pad, borderRect.top - pad, x + textWidth + pad, borderRect.top, paint);
				} else {
					paint.setColor(backgroundColor);
					paint.setAlpha(255 - Math.round(255 * ascent));
					canvas.drawRect(x - pad, borderRect.top - pad, x + textWidth + pad, borderRect.top + pad, paint);
				}
			} else if (isEmpty && !showAsPopup && !TextUtils.isEmpty(placeholderText)) {
				textToShow = placeholderText;

				textPaint.setAlpha(255);
				textPaint.setColor(getHintTextColors().getDefaultColor());
				textPaint.setTextSize(getTextSize());

				y += floatingLabelPadding;
				y += getTextSize();

				x += getPixel(16) + (hasLeftIcon ? iconSize : 0);

				textToShow = TextUtils.ellipsize(textToShow, textPaint, borderRect.right - x - iconSize - innerPadding.right, TextUtils.TruncateAt.END);
			}

			if (textToShow != null) {
				canvas.drawText(textToShow.toString(), x, y, textPaint);
			}

			// Drawn right-aligned at the view's right edge, 4 dp above the border, in the border
			// color for charCounterState.
			if (hasFocus() && hasCharCounter()) {
				// draw char counter
				textPaint.setTextSize(charCounterTextSize);
				textPaint.setColor(borderColorForState(charCounterState));
				textPaint.setAlpha(255);
				float cy = borderRect.top - getPixel(4);
				canvas.drawText(charCounterText, right - textPaint.measureText(charCounterText), cy, textPaint);
			}
		}

		// draw icon
		if (showOkMark && state == ValueState.OK && !isFocused()) {
			borderPaint.setColor(primaryColor);
			borderPaint.setAlpha(0x7F + (int)(0x80 * okMarkFraction));
			borderPaint.setAntiAlias(true);
			borderPaint.setStrokeJoin(Paint.Join.ROUND);
			borderPaint.setStrokeCap(Paint.Cap.ROUND);
			borderPaint.setStrokeWidth(getPixel(2));
			drawOkMark(canvas,
					borderRect.right - (iconSize + okMarkWidth) / 2f,
					borderRect.top + spacing + getTextSize() / 2f + getPixel(3),
					okMarkFraction, borderPaint);
		} else {
			// The cross needs text and a focused field, or a field that cannot take focus at all.
			if ((showClearButton && isFocused() && !isEmpty)
					|| (showClearButton && !isFocusable() && !isEmpty)) {
				borderPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_secondary));
				borderPaint.setAlpha(0xFF);
				borderPaint.setAntiAlias(true);
				borderPaint.setStrokeJoin(Paint.Join.ROUND);
				borderPaint.setStrokeCap(Paint.Cap.ROUND);
				borderPaint.setStrokeWidth(getPixel(1));
				drawClearButton(canvas,
						borderRect.right - (iconSize + clearButtonWidth) / 2f,
						borderRect.top + spacing + getTextSize() / 2f + getPixel(3),
						borderPaint);
			}
		}
		// Called last so the native text and compound drawables paint over the custom background.
		super.onDraw(canvas);
	}

	private int colorForIconBackground() {
		if (!isEnabled()) {
			return COLOR_LEFT_ICON_BG_DISABLED;
		} else if (state == ValueState.INVALID) {
			return COLOR_LEFT_ICON_BG_INVALID;
		}
		return COLOR_LEFT_ICON_BG;
	}

	/**
	 * Normal background color
	 */
	private int backgroundColor = ContextCompat.getColor(getContext(), R.color.background_content);

	private boolean isHighlightableState = false;

	private int colorForBackground() {
		// The highlight fill takes precedence over the disabled fill.
		if (isHighlightableState && state == ValueState.OK) {
			return COLOR_HIGHLIGHT_BG;
		} else {
			return isEnabled() ? backgroundColor : COLOR_BG_DISABLED;
		}
	}

	public void setNormalBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	/**
	 * Sets color used for normal state border.
	 */
	public void setNormalBorderColor(int normalBorderColor) {
		this.normalBorderColor = normalBorderColor;
		postInvalidate();
	}

	private boolean showPasswordEye = false;
	private float floatingLabelTargetFraction = 2f;
	private float clearButtonWidth;

	private ObjectAnimator floatingLabelAnimator;

	private boolean clearButtonTouched = false;
	private boolean clearButtonClicking = false;
	private boolean passwordVisible;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are intercepted only while a right-hand button can act; otherwise the base class
		// handles them.
		if (showPasswordEye || (showClearButton && hasFocus()) || (showClearButton && !isFocusable())) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// A press inside the right square is consumed so the base class does not move
					// the cursor or open the keyboard.
					if (isInsideClearButtonClickArea(event)) {
						clearButtonTouched = true;
						clearButtonClicking = true;
						return true;
					}
					break;

				case MotionEvent.ACTION_MOVE:
					// Moves fall through to the checks after the switch: leaving the square
					// cancels the click, but the gesture stays consumed until it ends.
					break;

				case MotionEvent.ACTION_UP:
					// The click fires only if the finger is still inside the square when released.
					if (clearButtonClicking) {
						performRightButtonClick();
						clearButtonClicking = false;
					}
					if (clearButtonTouched) {
						clearButtonTouched = false;
						return true;
					}
					clearButtonTouched = false;
					return super.onTouchEvent(event);

				case MotionEvent.ACTION_CANCEL:
					clearButtonTouched = false;
					clearButtonClicking = false;
					return super.onTouchEvent(event);

				default:
					return super.onTouchEvent(event);
			}
			if (clearButtonClicking) {
				if (!isInsideClearButtonClickArea(event)) {
					clearButtonClicking = false;
				}
			}
			if (clearButtonTouched) {
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	private void performRightButtonClick() {
		// The password toggle takes priority over clearing when both are on.
		if (showPasswordEye) {
			setPasswordVisible(!passwordVisible);
		} else if (showClearButton && !TextUtils.isEmpty(getText())) {
			setText(null);
		}
	}

	private boolean isInsideClearButtonClickArea(MotionEvent event) {
		// Scroll offsets are added because borderRect is in scrolled content coordinates. The area
		// is the iconSize square at the top-right of the last drawn border.
		final float y = event.getY() + getScrollY();
		if (y < borderRect.top || y > borderRect.top + iconSize) {
			return false;
		}
		final float x = event.getX() + getScrollX();
		if (x > borderRect.right || x < borderRect.right - iconSize) {
			return false;
		}
		return true;
	}

	/**
	 * @param state current state
	 * @return the border color for the state
	 */
	int borderColorForState(ValueState state) {
		// Disabled fields always get the normal color; OK uses the primary color only while
		// focused.
		if (!isEnabled()) {
			return normalBorderColor;
		}
		switch (state) {
			case OK:
				return isFocused() ? primaryColor : normalBorderColor;
			case INVALID:
				return errorColor;
			default:
				return normalBorderColor;
		}
	}

	private int getLabelColor() {
		// A disabled field keeps the primary color when OK; INVALID shows the error color only
		// while enabled.
		if (!isEnabled()) {
			if (state == ValueState.OK) {
				return primaryColor;
			} else {
				return ContextCompat.getColor(getContext(), R.color.text_secondary);
			}
		} else {
			switch (state) {
				case OK:
					return primaryColor;
				case INVALID:
					return errorColor;
				default:
					return ContextCompat.getColor(getContext(), R.color.text_secondary);
			}
		}
	}

	private String charCounterText;
	private boolean showClearButton;
	private ValueState charCounterState = ValueState.UNKNOWN;
	private boolean showLeftIconBG;

	@Override
	public void setSingleLine(boolean singleLine) {
		super.setSingleLine(singleLine);
		if (singleLine) {
			setMaxLines(1);
			setEllipsize(TextUtils.TruncateAt.END);
		}
	}

	boolean hasCharCounter() {
		return charCounterText != null && !charCounterText.isEmpty();
	}

	/**
	 * The counter is drawn only while the field is focused and the floating label is enabled.
	 */
	public void showCharCounter(String text, ValueState state) {
		charCounterText = text;
		charCounterState = state;
		invalidate();
	}

	private ValueState state = ValueState.UNKNOWN;

	public void setState(ValueState state) {
		setState(state, true);
	}

	public void setState(ValueState state, boolean animate) {
		// Only a real change updates anything. The check mark snaps without animation, while the
		// label follows the animate flag.
		if (this.state != state) {
			this.state = state;
			if (floatingLabelAnimated) {
				updateFloatingLabelFraction(isFocused(), animate);
			}
			if (showOkMark) {
				updateOkMarkAppearance(isFocused(), false);
			}
			// Activated and selected mirror INVALID and OK so state-list drawables and colors can
			// react.
			setActivated(state == ValueState.INVALID);
			setSelected(state == ValueState.OK);
			invalidate();
		}
	}

	public ValueState getState() {
		return state;
	}

	@Override
	public void setGravity(int gravity) {
		// right gravity bits are replaced by left
		if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
			// XOR clears the RIGHT bits and OR adds LEFT, so RIGHT|CENTER_VERTICAL (0x15) becomes
			// LEFT|CENTER_VERTICAL (0x13); CENTER is not affected.
			gravity = gravity ^ Gravity.RIGHT | Gravity.LEFT;
		}
		super.setGravity(gravity);
	}

	private boolean isSimpleField = false;

	private float okMarkWidth;

	public CharSequence getPlaceholderText() {
		return placeholderText;
	}

	/**
	 * The native hint is used only while the label is off; with the label on, onDraw draws the
	 * placeholder itself.
	 */
	public void setPlaceholderText(CharSequence text) {
		placeholderText = text;
		if (!floatingLabelEnabled) {
			setHint(text);
		} else {
			setHint(null);
		}
		isPlaceholderSameAsLabel = placeholderText != null && floatingLabelText != null
				&& TextUtils.equals(placeholderText.toString(), floatingLabelText.toString());
		invalidate();
	}

	public void setPlaceholderText(int resourceId) {
		placeholderText = getContext().getString(resourceId);
		if (!floatingLabelEnabled) {
			setHint(resourceId);
		} else {
			setHint(null);
		}
		invalidate();
	}

	/**
	 * Public because floatingLabelAnimator finds it by the property name "floatingLabelFraction";
	 * renaming it stops the animation.
	 */
	public void setFloatingLabelFraction(float value) {
		floatingLabelFraction = value;
		invalidate();
	}

	private boolean showOkMark;
	private int floatingLabelPadding;

	public void setShowOkMark(boolean showOkMark) {
		this.showOkMark = showOkMark;
		invalidate();
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		if (floatingLabelAnimated) {
			updateFloatingLabelFraction(focused, true);
		}
		if (showOkMark) {
			updateOkMarkAppearance(focused, true);
		}
		// The popup shows on focus and hides on blur only for a non-empty placeholder that differs
		// from the label.
		if (showHintAsPopup && placeholderText != null && placeholderText.length() > 0) {
			if (!isPlaceholderSameAsLabel) {
				if (focused) {
					showPopupHint();
				} else {
					hidePopupHint();
				}
			}
		}
	}

	/**
	 * The target is 0 (floated) when focused or non-empty, and 1 otherwise. The snap path cancels
	 * a running animator so it cannot overwrite the new value. The animated path starts only when
	 * the target changes, so repeated calls do not restart the animation.
	 */
	private void updateFloatingLabelFraction(boolean isFocused, boolean animate) {
		if (isFocused || (getText() != null && getText().length() > 0)) {
			if (floatingLabelFraction > 0) {
				if (!animate) {
					if (floatingLabelAnimator != null) {
						try {
							floatingLabelAnimator.cancel();
						} catch (Exception e) {
							e.printStackTrace();
						}
						floatingLabelAnimator = null;
					}
					floatingLabelFraction = floatingLabelTargetFraction = 0f;
					invalidate();
				} else if(floatingLabelTargetFraction != 0f) {
					floatingLabelTargetFraction = 0f;
					animateFloatingLabel();
				}
			}
		} else if (floatingLabelFraction < 1) {
			if (!animate) {
				if (floatingLabelAnimator != null) {
					try {
						floatingLabelAnimator.cancel();
					} catch (Exception e) {
						e.printStackTrace();
					}
					floatingLabelAnimator = null;
				}
				floatingLabelFraction = floatingLabelTargetFraction = 1f;
				invalidate();
			} else if(floatingLabelTargetFraction != 1f) {
				floatingLabelTargetFraction = 1f;
				animateFloatingLabel();
			}
		}
	}

	/**
	 * 0 draws no mark and 1 the full mark. The target starts at 2 so the first animated update is
	 * never skipped.
	 */
	private float okMarkFraction;
	private float okMarkTargetFraction = 2f;
	private ObjectAnimator okMarkAnimator;

	private void updateOkMarkAppearance(boolean isFocused, boolean animate) {
		// The mark's target is 1 only while unfocused in the OK state.
		if (isFocused || state != ValueState.OK) {
			if (okMarkFraction > 0) {
				if (!animate) {
					okMarkFraction = okMarkTargetFraction = 0f;
					invalidate();
				} else if(okMarkTargetFraction != 0f) {
					okMarkTargetFraction = 0f;
					animateOkMark();
				}
			}
		} else if (okMarkFraction < 1) {
			if (!animate) {
				okMarkFraction = okMarkTargetFraction = 1f;
				invalidate();
			}  else if(okMarkTargetFraction != 1f) {
					okMarkTargetFraction = 1f;
					animateOkMark();
			}
		}
	}

	/**
	 * Public because okMarkAnimator finds it by the property name "okMarkFraction".
	 */
	public void setOkMarkFraction(float value) {
		okMarkFraction = value;
		invalidate();
	}

	private void animateOkMark() {
		if (okMarkAnimator != null) {
			okMarkAnimator.cancel();
		}
		// The animation starts from the current fraction, so reversing in mid-flight continues
		// from where it is, over 200 ms.
		okMarkAnimator = ObjectAnimator.ofFloat(this, "okMarkFraction", okMarkFraction, okMarkTargetFraction);
		okMarkAnimator.setDuration(200);
		okMarkAnimator.start();
	}

	private void animateFloatingLabel() {
		if (floatingLabelAnimator != null) {
			floatingLabelAnimator.cancel();
		}
		floatingLabelAnimator = ObjectAnimator.ofFloat(this, "floatingLabelFraction", floatingLabelFraction, floatingLabelTargetFraction);
		floatingLabelAnimator.setDuration(200);
		floatingLabelAnimator.start();
	}

	public void setText(CharSequence text, boolean notifyBefore) {
		// For a static label, an empty text re-applies the placeholder as the native hint.
		if (!floatingLabelAnimated && (text == null || text.length() == 0)) {
			setPlaceholderText(placeholderText);
		}

		setText(text, TextView.BufferType.EDITABLE);

		// Unfocused fields that receive text snap the label up at once, without the animation.
		if (floatingLabelAnimated && text != null && text.length() > 0 && !isFocused()) {
			updateFloatingLabelFraction(isFocused(), false);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Disabling always snaps the label; enabling snaps it only for a non-empty, unfocused,
		// animated field.
		if (enabled && floatingLabelAnimated && getText() != null && getText().length() > 0 && !isFocused()) {
			updateFloatingLabelFraction(isFocused(), false);
		} else if (!enabled) {
			updateFloatingLabelFraction(isFocused(), false);
		}
	}

	private void hidePopupHint() {
		if (hintPresenter != null) {
			hintPresenter.hidePopup();
			hintPresenter = null;
		}
	}

	private void showPopupHint() {
		if (placeholderText != null && !placeholderText.equals(floatingLabelText)) {
			if (hintPresenter == null) {
				hintPresenter = new HintPopupPresenter(getContext(), this);
			}
			// a trailing "*" is not shown in the popup
			if (placeholderText.length() > 0 && placeholderText.charAt(placeholderText.length() - 1) == '*') {
				hintPresenter.setText(placeholderText.subSequence(0, placeholderText.length() - 1));
			} else {
				hintPresenter.setText(placeholderText);
			}
			hintPresenter.showPopup();
		}
	}

	@Override
	public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
		super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
		// Each setter keeps hasLeftIcon in step with the left drawable, which onDraw uses for
		// label offsets and the left box.
		hasLeftIcon = left != null;
	}

	@Override
	public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
		super.setCompoundDrawables(left, top, right, bottom);
		hasLeftIcon = left != null;
	}

	@Override
	public void setCompoundDrawablesRelative(Drawable start, Drawable top, Drawable end, Drawable bottom) {
		super.setCompoundDrawablesRelative(start, top, end, bottom);
		// The start drawable counts as the left icon whatever the layout direction.
		hasLeftIcon = start != null;
	}

	@Override
	public void setCompoundDrawablesRelativeWithIntrinsicBounds(Drawable start, Drawable top, Drawable end, Drawable bottom) {
		super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
		hasLeftIcon = start != null;
	}

	@Deprecated
	@Override
	public CharSequence getError() {
		// Always returns null and ignores setError, so errors are shown through setState(INVALID)
		// instead.
		return null;
	}


	@Deprecated
	@Override
	public void setError(CharSequence error) {
	}

	public void useSimpleValidator() {
		// After this the TextWatcher keeps the state in step with emptiness, and the check mark
		// stays off.
		setState((getText() == null || getText().length() == 0) ? ValueState.UNKNOWN : ValueState.OK);
		showOkMark = false;
		isSimpleField = true;
	}

	public void setShowClearButton(boolean showClearButton) {
		this.showClearButton = showClearButton;
		// Right padding depends on getButtonsCount, so it is recomputed.
		correctPaddings();
	}


	private String leftText;
	private Paint leftTextPaint;

	/**
	 * Sets left text, shows left background
	 * @param text left text
	 */
	public void setTextLeft(String text) {
		// Reserves iconSize on the left through extraPadding, which initPadding later resets to 0.
		// The text size is taken from the field only when the paint is first created.
		this.leftText = text;
		hasLeftIcon = true;
		showLeftIconBG = true;
		if (leftTextPaint == null) {
			leftTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
			leftTextPaint.setTextAlign(Paint.Align.CENTER);
			leftTextPaint.setTextSize(getTextSize());
		}
		extraPadding.left = iconSize;
		correctPaddings();
		invalidate();
	}

	/**
	 * @return the color between current and target colors
	 * @param value fraction of the way from the current to the target color
	 */
	private int getTransitionColor(int current, int target, float value)
	{
		int a1 = (current >> 24) & 0xFF;
		int r1 = (current >> 16) & 0xFF;
		int g1 = (current >> 8) & 0xFF;
		int b1 = current & 0xFF;

		int a2 = (target >> 24) & 0xFF;
		int r2 = (target >> 16) & 0xFF;
		int g2 = (target >> 8) & 0xFF;
		int b2 = target & 0xFF;

		int b = (int)(b1 + (b2 - b1) * value);
		int g = (int)(g1 + (g2 - g1) * value);
		int r = (int)(r1 + (r2 - r1) * value);
		int a = (int)(a1 + (a2 - a1) * value);

		return b + (g << 8) + (r << 16) + (a << 24);
	}

}
