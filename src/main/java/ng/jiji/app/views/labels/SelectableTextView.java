/*
 * Text view with selectable text in which a new touch clears an existing selection. On each
 * ACTION_DOWN while at least one character is selected, the text is set to null and back, which
 * drops the selection before the event is dispatched as usual.
 */
package ng.jiji.app.views.labels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class SelectableTextView extends androidx.appcompat.widget.AppCompatTextView {

    public SelectableTextView(Context context) {
        super(context);
        init(context);
    }

    public SelectableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SelectableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setTextIsSelectable(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (getSelectionStart() != getSelectionEnd() && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // force text change to hide selection
            final CharSequence text = getText();
            setText(null);
            setText(text);
        }
        // The event is always passed on, so the touch can still start a new selection or a click.
        return super.dispatchTouchEvent(event);
    }

}
