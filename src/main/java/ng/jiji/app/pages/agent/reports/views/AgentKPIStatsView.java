/*
 * Inflates a KPI stats layout, by default the current-period one, and offers setters for its four
 * text cells: grade, bonus, pay and needed. The layout is fixed at construction. Each setter
 * writes into a cell that init looked up, so init must have run first, which every constructor
 * ensures.
 */
package ng.jiji.app.pages.agent.reports.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ng.jiji.app.R;
import ng.jiji.utils.texts.TextUtils;

public class AgentKPIStatsView extends FrameLayout {

    /**
     * Field initializers run before the constructor body, so the int-layout constructor replaces
     * this default before init inflates it.
     */
    private int layoutId = R.layout.block_agent_kpi_stats_current;

    private TextView grade, bonus, pay, needed;

    public AgentKPIStatsView(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
        init(context);
    }

    public AgentKPIStatsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttrs(context, attrs);
        init(context);
    }

    public AgentKPIStatsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttrs(context, attrs);
        init(context);
    }

    public AgentKPIStatsView(Context context) {
        this(context, R.layout.block_agent_kpi_stats_current);
    }

    private void readAttrs(Context context, AttributeSet attrs) {
    }

    private void init(Context context) {
        inflate(context, layoutId, this);
        grade = findViewById(R.id.stat_grade);
        bonus = findViewById(R.id.stat_bonus);
        pay = findViewById(R.id.stat_pay);
        needed = findViewById(R.id.stat_needed);
    }

    /**
     * Fills all four cells, but the third is set as plain text, without the bold markup that
     * setColumn3 adds.
     */
    public void setHeaderTitles(CharSequence c1, CharSequence c2, CharSequence c3, CharSequence c4) {
        setColumn1(c1);
        setColumn2(c2);
        setColumn4(c4);
        pay.setText(c3);
    }

    public void setColumn1(CharSequence c1) {
        grade.setText(c1);
    }

    public void setColumn2(CharSequence c2) {
        bonus.setText(c2);
    }
    public void setColumn3(CharSequence c3) {
        pay.setText(TextUtils.htmlFormat("<b>%s</b>", c3));
    }
    /**
     * Sets the same text as setColumn4 and also recolours the cell; setColumn4 only sets text, so
     * the colour stays once this has been called.
     */
    public void setCurrent(CharSequence c4) {
        needed.setText(c4);
        needed.setTextColor(ContextCompat.getColor(getContext(), R.color.tertiary30));
    }
    public void setColumn4(CharSequence c4) {
        needed.setText(c4);
    }
}
