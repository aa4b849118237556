/*
 * Inflates a four-cell row layout and keeps its grade, bonus, pay and needed text cells in one
 * array in that order, so callers fill the cells by position.
 */
package ng.jiji.app.pages.agent.reports.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import ng.jiji.app.R;

public class Agent4ColumnsView extends FrameLayout {

    private TextView[] columns;
    /**
     * Field initializers run after super() and before the constructor body, so the int-layout
     * constructor replaces this default before init inflates it, while the attribute constructors
     * keep it.
     */
    private int layoutId = R.layout.block_agent_columns;

    public Agent4ColumnsView(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
        init(context);
    }

    public Agent4ColumnsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Agent4ColumnsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public Agent4ColumnsView(Context context) {
        this(context, R.layout.block_agent_columns);
    }

    private void init(Context context) {
        inflate(context, layoutId, this);
        columns = new TextView[] {
            findViewById(R.id.stat_grade),
            findViewById(R.id.stat_bonus),
            findViewById(R.id.stat_pay),
            findViewById(R.id.stat_needed)
        };
    }

    public void setColumns(CharSequence... values) {
        // Only the cells both arrays share are set: extra values are dropped and cells without a
        // value keep their text, e.g. two values fill cells 0 and 1 only.
        for (int i = Math.min(values.length, columns.length) - 1; i >= 0; --i) {
            columns[i].setText(values[i]);
        }
    }

    public void setColumn(int index, CharSequence value) {
        // index must be 0 to 3, or the array access throws.
        columns[index].setText(value);
    }
}
