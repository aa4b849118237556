/*
 * Text view that renders plain String text through TextUtils.html and sets the Roboto font on
 * every setText. setTextWithLinks hands the string and the stored link listener to
 * TextUtils.setTextViewHTMLWithLinks. Call setLinksListener first, or clicks get no listener.
 */
package ng.jiji.app.views.labels;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import ng.jiji.app.R;
import ng.jiji.utils.texts.TextUtils;

public class HtmlTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Null until setLinksListener is called, and passed on as it is.
     */
    private TextUtils.ILinkClickListener listener;

    public HtmlTextView(Context context) {
        super(context);
        init(context, null);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Spanned or other CharSequences skip the HTML conversion and keep their own formatting.
        if (text instanceof String) {
            super.setText(TextUtils.html(text.toString()), type);

        } else {
            super.setText(text, type);
        }
        setTypeface(ResourcesCompat.getFont(getContext(), R.font.ff_roboto));
    }

    private void setTextWithLinks(String s, TextUtils.ILinkClickListener listener) {
        try {
            // Mask 0 turns off automatic linking of plain URLs, leaving only the links built from
            // the HTML.
            setAutoLinkMask(0);
            setLinksClickable(true);
            setLinkTextColor(ContextCompat.getColor(getContext(), R.color.primary50));
            TextUtils.setTextViewHTMLWithLinks(this, s, listener);
        } catch (Exception e) {
            // Any failure is logged instead of thrown to the caller.
            e.printStackTrace(); // no crashes
        }
    }

    public void setTextWithLinks(String s) {
        setTextWithLinks(s, listener);
    }

    public void setLinksListener(TextUtils.ILinkClickListener listener) {
        this.listener = listener;
    }

}
