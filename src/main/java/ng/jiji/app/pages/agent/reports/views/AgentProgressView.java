/*
 * Shows up to three progress rows, first, recurrent and cumulative, each an
 * AgentProgressStatsView, under a title read from the progress_label XML attribute. fill takes a
 * stats JSON object. It hides the whole block for null and shows each row only when that row's
 * plan_all key holds a value. It then writes each shown row's percent and a slash-joined done/plan
 * text. Rows that stay hidden keep whatever text they had before.
 */
package ng.jiji.app.pages.agent.reports.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import ng.jiji.app.R;

import org.json.JSONObject;

public class AgentProgressView extends LinearLayout {

    /**
     * Read from XML in readAttrs before init runs. It stays null for the code-only constructor,
     * which shows an empty title.
     */
    private String progressName;

    private AgentProgressStatsView first, recurrent, accumulative;

    public AgentProgressView(Context context) {
        super(context);
        init(context);
    }

    public AgentProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttrs(context, attrs);
        init(context);
    }

    public AgentProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttrs(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.block_agent_progress, this);
        TextView label = findViewById(R.id.label);
        label.setText(progressName == null ? "" : progressName);

        // These ids must resolve to AgentProgressStatsView children in the layout, since the
        // fields have that type.
        first = findViewById(R.id.first_block);
        recurrent = findViewById(R.id.recurrent_block);
        accumulative = findViewById(R.id.accumulative_block);
    }

    private void readAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AgentProgressView);
        progressName = a.getString(R.styleable.AgentProgressView_progress_label);
        a.recycle();
    }

    public void fill(JSONObject stats, boolean compact) {
        if (stats == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // isNull is true both for a missing key and for an explicit JSON null, so either one hides
        // the row.
        first.setVisibility(stats.isNull(Param.FIRST_PLAN_ALL) ? GONE : VISIBLE);
        recurrent.setVisibility(stats.isNull(Param.RECURRENT_PLAN_ALL) ? GONE : VISIBLE);
        accumulative.setVisibility(stats.isNull(Param.CUMULATIVE_PLAN_ALL) ? GONE : VISIBLE);

        // If no plan is present, the cumulative row is shown anyway, so the view never appears
        // empty. Note that the checks read each row's own visibility, so they hold even while this
        // view sits in a hidden parent or is not yet attached.
        if (first.getVisibility() != VISIBLE && recurrent.getVisibility() != VISIBLE
            && accumulative.getVisibility() != VISIBLE) {
            accumulative.setVisibility(VISIBLE);
        }

        // The percent falls back to 0 when the key is missing or cannot be read as a number, and
        // setPercent shows that as +0%.
        if (first.getVisibility() == VISIBLE) {
            first.setPercent(stats.optInt(Param.FIRST_PERCENT, 0));
        }
        if (recurrent.getVisibility() == VISIBLE) {
            recurrent.setPercent(stats.optInt(Param.RECURRENT_PERCENT, 0));
        }
        if (accumulative.getVisibility() == VISIBLE) {
            accumulative.setPercent(stats.optInt(Param.CUMULATIVE_PERCENT, 0));
        }

        // Compact text is done / plan_all, e.g. first_done 3 and first_plan_all 10 give "3 / 10".
        // Any absent value shows as "-", which is what the forced cumulative row gets for its
        // plan_all.
        if (compact) {
            if (first.getVisibility() == VISIBLE) {
                first.setInfo(stats.optString(Param.FIRST_DONE, "-") + " / " +
                    stats.optString(Param.FIRST_PLAN_ALL, "-"));
            }
            if (recurrent.getVisibility() == VISIBLE) {
                recurrent.setInfo(stats.optString(Param.RECURRENT_DONE, "-") + " / " +
                    stats.optString(Param.RECURRENT_PLAN_ALL, "-"));
            }
            if (accumulative.getVisibility() == VISIBLE) {
                accumulative.setInfo(stats.optString(Param.CUMULATIVE_DONE, "-") + " / " +
                    stats.optString(Param.CUMULATIVE_PLAN_ALL, "-"));
            }
            return;
        }

        // Full text puts the plan between the two, e.g. 3, 5 and 10 give "3 / 5 / 10".
        if (first.getVisibility() == VISIBLE) {
            first.setInfo(stats.optString(Param.FIRST_DONE, "-") + " / " +
                stats.optString(Param.FIRST_PLAN, "-") + " / " +
                stats.optString(Param.FIRST_PLAN_ALL, "-"));
        }
        if (recurrent.getVisibility() == VISIBLE) {
            recurrent.setInfo(stats.optString(Param.RECURRENT_DONE, "-") + " / " +
                stats.optString(Param.RECURRENT_PLAN, "-") + " / " +
                stats.optString(Param.RECURRENT_PLAN_ALL, "-"));
        }
        if (accumulative.getVisibility() == VISIBLE) {
            accumulative.setInfo(stats.optString(Param.CUMULATIVE_DONE, "-") + " / " +
                stats.optString(Param.CUMULATIVE_PLAN, "-") + " / " +
                stats.optString(Param.CUMULATIVE_PLAN_ALL, "-"));
        }
    }

    /**
     * Holds the JSON keys that fill reads. The constants are private, but Java lets the enclosing
     * class use them.
     */
    public static class Param {
        private static final String FIRST_DONE = "first_done",
            FIRST_PLAN = "first_plan",
            FIRST_PLAN_ALL = "first_plan_all",
            FIRST_PERCENT = "first_percent";

        private static final String RECURRENT_DONE = "recurrent_done",
            RECURRENT_PLAN = "recurrent_plan",
            RECURRENT_PLAN_ALL = "recurrent_plan_all",
            RECURRENT_PERCENT = "recurrent_percent";

        private static final String CUMULATIVE_DONE = "cumulative_done",
            CUMULATIVE_PLAN = "cumulative_plan",
            CUMULATIVE_PLAN_ALL = "cumulative_plan_all",
            CUMULATIVE_PERCENT = "cumulative_percent";
    }
}
