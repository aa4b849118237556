/*
 * Shows one named statistic in a horizontal row, with a signed, coloured percentage and a free
 * info text, from a fixed layout. The name can come from the stat_label XML attribute, which
 * readAttrs reads before inflation so that init can show it. The code-only constructor skips
 * readAttrs and shows an empty label.
 */
package ng.jiji.app.pages.agent.reports.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import ng.jiji.app.R;

public class AgentProgressStatsView extends LinearLayout {

    private String statName;

    private TextView label, percentLabel, info;

    public AgentProgressStatsView(Context context) {
        super(context);
        init(context);
    }

    public AgentProgressStatsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttrs(context, attrs);
        init(context);
    }

    public AgentProgressStatsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttrs(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.block_agent_kpi_progress_stats, this);
        label = findViewById(R.id.label);
        percentLabel = findViewById(R.id.stats_percent);
        info = findViewById(R.id.stats_info);

        // statName is null when the view is built from code or the attribute is unset, so an empty
        // label is shown in those cases.
        setLabel(statName == null ? "" : statName);
    }

    private void readAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AgentProgressStatsView);
        statName = a.getString(R.styleable.AgentProgressStatsView_stat_label);
        a.recycle();
    }

    public void setLabel(CharSequence label) {
        this.label.setText(label);
    }

    /**
     * Zero and positive values get an explicit plus and the primary colour, e.g. 12 shows +12% and
     * 0 shows +0%. Negative values already carry their minus from valueOf, so -4 shows -4% in the
     * error colour.
     */
    public void setPercent(int percent) {
        if (percent >= 0) {
            percentLabel.setText(String.format("+%s%%", String.valueOf(percent)));
            percentLabel.setTextColor(getResources().getColor(R.color.primary50));
        } else {
            percentLabel.setText(String.format("%s%%", String.valueOf(percent)));
            percentLabel.setTextColor(getResources().getColor(R.color.error50));
        }
    }

    public void setInfo(CharSequence info) {
        this.info.setText(info);
    }
}
