/*
 * Text view that colors the first case-insensitive match of a highlight string in its text, using
 * foreground and background colors from XML attributes. Every plain String given to setText is
 * rebuilt as a SpannableString with the spans, while other CharSequences are set as given. Each
 * setText also applies the Roboto font resource.
 */
package ng.jiji.app.views.labels;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import ng.jiji.app.R;

public class HighlightTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * 0 means not set, and init then falls back to the current text color.
     */
    private @ColorInt int highlightColor = 0;
    private @ColorInt int highlightBG = Color.TRANSPARENT;
    private String highlightSpan;

    public HighlightTextView(Context context) {
        super(context);
        init(context, null);
    }

    public HighlightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HighlightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HighlightTextView);
            highlightSpan = typedArray.getString(R.styleable.HighlightTextView_highlight_text);
            highlightColor = typedArray.getColor(R.styleable.HighlightTextView_highlight_color, 0);
            highlightBG = typedArray.getColor(R.styleable.HighlightTextView_highlight_bg, Color.TRANSPARENT);
            typedArray.recycle();
        }

        // Done after reading attributes, so a text color from XML or the style is used.
        if (highlightColor == 0) {
            // use text color
            highlightColor = getCurrentTextColor();
        }

        // The super constructor sets XML text before init runs, while highlightSpan is still null,
        // so the text is set again here to apply the highlight.
        if (highlightSpan != null && getText() != null) {
            setText(getText().toString(), BufferType.NORMAL);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text instanceof String) {
            final SpannableString spannable = new SpannableString(text);
            if (highlightSpan != null) {
                // Only the first match is marked. Example: text "Used Cars" with span "car" gives
                // start 5 and end 8.
                int start = ((String) text).toLowerCase().indexOf(highlightSpan.toLowerCase());
                if (start >= 0) {
                    int end = start + highlightSpan.length();
                    spannable.setSpan(new BackgroundColorSpan(highlightBG), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // SPANNABLE keeps the spans attached.
            super.setText(spannable, BufferType.SPANNABLE);
        } else {
            // Spanned or other non-String text bypasses highlighting.
            super.setText(text, type);
        }
        setTypeface(ResourcesCompat.getFont(getContext(), R.font.ff_roboto));
    }

    public String getHighlightSpan() {
        return highlightSpan;
    }

    public void setHighlightSpan(String highlightSpan) {
        this.highlightSpan = highlightSpan;
        // Setting the text again as a String applies the new span, but any styling in the current
        // text is replaced by the plain string.
        if (getText() != null) setText(getText().toString());
    }

}
