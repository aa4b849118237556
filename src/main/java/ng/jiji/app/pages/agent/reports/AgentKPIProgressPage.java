/*
 * Shows the agent's four progress figures for the current or the previous month, chosen with two
 * tabs. The selected month is kept in request fetchRegion (1 for previous, 0 for current), and the
 * data in the first object of request data. A tab tap refetches, updates both values and reruns
 * fillData. fillData bolds the active tab and picks the matching info texts.
 */
package ng.jiji.app.pages.agent.reports;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.pages.agent.reports.views.AgentProgressView;
import ng.jiji.app.ui.view.BottomTab;

import org.json.JSONObject;

public class AgentKPIProgressPage extends AgentKPIBasePage implements View.OnClickListener {

    /**
     * JSON keys read from the result, in the same order as progressViews.
     */
    private final String[] PROGRESSES = {
            "progress_A",
            "progress_B",
            "progress_C",
            "progress_D" };

    TextView prevMonth, curMonth;
    private View infoOnlyCurrentMonth;
    private TextView infoProgress;
    private AgentProgressView[] progressViews;

    public AgentKPIProgressPage() {
        layout = R.layout.fragment_agent_kpi_progress;
    }

    @Override
    protected void bindSubviews( View v ) {
        super.bindSubviews(v);

        prevMonth = v.findViewById(R.id.previous_month);
        curMonth = v.findViewById(R.id.current_month);
        prevMonth.setOnClickListener(this);
        curMonth.setOnClickListener(this);

        AgentProgressView progressA = v.findViewById(R.id.progress_a);
        AgentProgressView progressB = v.findViewById(R.id.progress_b);
        AgentProgressView progressC = v.findViewById(R.id.progress_c);
        AgentProgressView progressD = v.findViewById(R.id.progress_d);
        progressViews = new AgentProgressView[] {
                progressA, progressB, progressC, progressD
        };

        infoOnlyCurrentMonth = v.findViewById(R.id.agent_progress_only_current_month);
        infoProgress = v.findViewById(R.id.agents_progress_info);
    }

    @Override
    protected void fillData() {
        // fillHeader returns at once for the progress tab, so the base month buttons get no
        // listeners here.
        fillHeader(R.id.progress);
        JSONObject json = null;
        if ( request.getData() != null && request.getData().size() != 0 )
            json = request.getData().get(0);
        // With no data yet the page still renders, reading every figure from an empty object.
        if ( json == null )
            json = new JSONObject();

        prevMonth.setTypeface(Typeface.create(prevMonth.getTypeface(), isPrevMonth() ? Typeface.BOLD : Typeface.NORMAL));
        curMonth.setTypeface(Typeface.create(curMonth.getTypeface(), !isPrevMonth() ? Typeface.BOLD : Typeface.NORMAL));

        for ( int i = 0; i < progressViews.length; i++ ) {
            JSONObject progress = json.optJSONObject(PROGRESSES[i]);
            // Only the first view gets an empty object when its key is missing; the others receive
            // null.
            if ( i == 0 && progress == null )
                progress = new JSONObject();
            progressViews[i].fill(progress, isPrevMonth());
        }

        if ( isPrevMonth() ) {
            infoProgress.setText(R.string.agent_progress_xz);
            // The only-current-month note is hidden while the previous month is shown.
            infoOnlyCurrentMonth.setVisibility(View.GONE);
        } else {
            infoProgress.setText(R.string.agent_progress_xyz);
            infoOnlyCurrentMonth.setVisibility(View.VISIBLE);
        }
    }

    private boolean isPrevMonth() {
        return request.getFetchRegion() == 1;
    }

    @Override
    public void onClick( View v ) {
        if ( v.getId() == R.id.current_month || v.getId() == R.id.previous_month ) {
            callbacks.progressShow(R.string.loading);
            // true asks the server for the current month, false for the previous one.
            final boolean isCurrent = v.getId() == R.id.current_month;
            JijiApp.app().apiCrm.agentKPIProgress(isCurrent, (object, status) -> {
                try {
                    callbacks.progressHide();
                } catch ( Exception e ) {}

                if ( handleError(status, object) )
                    return;

                try {
                    // Set before fillData so the bold tab and info texts follow the fetched month.
                    request.setFetchRegion(isCurrent ? 0 : 1);
                    request.setData(object.getJSONObject("result"));
                    fillData();
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
            });
        } else
            super.onClick(v);
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.agent_kpi_progress);
    }

    @Override
    public String getPageName() {
        return "Agent";
    }

    @Override
    protected BottomTab getBottomBarTab() {
        return BottomTab.AgentReports.INSTANCE;
    }

}
