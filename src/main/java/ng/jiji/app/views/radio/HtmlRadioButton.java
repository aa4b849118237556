/*
 * A radio button whose String labels are passed through TextUtils.html before being shown.
 */
package ng.jiji.app.views.radio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import ng.jiji.utils.texts.TextUtils;

public class HtmlRadioButton extends AppCompatRadioButton {

    public HtmlRadioButton(Context context) {
        super(context);
    }

    public HtmlRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Only String instances are converted; other CharSequence types, such as a Spanned, pass
        // through unchanged. TextView's one-argument setText also routes here.
        if(text instanceof String)
            super.setText(TextUtils.html(text.toString()), type);
        else
            super.setText(text, type);
    }
}
