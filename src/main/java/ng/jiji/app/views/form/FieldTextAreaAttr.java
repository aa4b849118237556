/*
 * Text field variant that uses the text area layout. After the parent setup, it switches input to
 * multi-line text with suggestions off; validation, counting and saving all come from
 * FieldTextAttr.
 */
package ng.jiji.app.views.form;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import ng.jiji.app.R;
import ng.jiji.app.views.edittext.FocusHandler;

@Deprecated
public class FieldTextAreaAttr extends FieldTextAttr implements FocusHandler {

    public FieldTextAreaAttr(Context context) {
        super(context);
    }

    public FieldTextAreaAttr(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FieldTextAreaAttr(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int layoutRes() {
        return R.layout.view_input_text_area;
    }

    @Override
    public void initSubviews(Context context) {
        super.initSubviews(context);
        // Overrides whatever input type the parent setup left on the view.
        text.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

}
