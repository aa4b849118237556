/*
 * Shows an agent's visit checks and poll scores for one month, with the base page's previous/next
 * buttons to move between months. fillData reads the first object in request data. It takes each
 * figure from the top level, or else from the nested polls_results object, and colours the two
 * percentages. The month buttons fetch the poll for the tag's month and, on success, store the
 * month index and result in request before redrawing.
 */
package ng.jiji.app.pages.agent.reports;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.utils.interfaces.Status;

import org.json.JSONObject;

public class AgentKPIQualityPollPage extends AgentKPIBasePage  {

    private TextView month;
    private TextView allVisits;
    private TextView checkecVisits;
    private TextView pollGood;
    private TextView pollBad;
    private TextView pollPercent;
    private TextView adPollGood;
    private TextView adPollBad;
    private TextView adPollPercent;

    public AgentKPIQualityPollPage() {
        layout = R.layout.fragment_agent_kpi_quality_poll;
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.agent_kpi_quality_poll_report);
    }

    @Override
    public String getPageName() {
        return "Agent";
    }

    @Override
    protected void bindSubviews( View v ) {
        super.bindSubviews(v);
        month = v.findViewById(R.id.month);
        allVisits = v.findViewById(R.id.all_visits);
        checkecVisits = v.findViewById(R.id.checked_visits);
        pollGood = v.findViewById(R.id.poll_good);
        pollBad = v.findViewById(R.id.poll_bad);
        pollPercent = v.findViewById(R.id.poll_percent);
        adPollGood = v.findViewById(R.id.ad_poll_good);
        adPollBad = v.findViewById(R.id.ad_poll_bad);
        adPollPercent = v.findViewById(R.id.ad_poll_percent);
    }

    @Override
    protected void fillData() {
        fillHeader(R.id.quality);

        List<JSONObject> data = this.request.getData();
        // Assumes request data holds at least one object; an empty list throws here.
        JSONObject polls = data.get(0);
        JSONObject pollsResults = null; //may be missing or not an object
        try { pollsResults = polls.getJSONObject("polls_results"); } catch (Exception ignore) {}
        if ( pollsResults == null )
            pollsResults = new JSONObject();

        // views and keys are parallel arrays: entry i of one goes with entry i of the other, so
        // both must keep the same length and order.
        TextView[] views = {
                this.month, allVisits, checkecVisits,
                pollGood, pollBad, pollPercent,
                adPollGood, adPollBad, adPollPercent };

        String[] keys = {
                "month", "visits_all", "checked_visits",
                "result_good", "result_bad", "result_percent",
                "quality_good", "quality_bad", "quality_percent"};

        // jInd always equals i.
        int jInd = 0;

        for ( int i = 0; i < views.length; i++ ) {
            TextView view = views[i];
            try {
                // A top-level value wins, then polls_results, then "0". For example, an empty
                // result shows 0 for every count and 0% for both percentages.
                String value = polls.isNull(keys[jInd])
                        ? pollsResults.isNull(keys[jInd])
                        ? "0"
                        : pollsResults.getString(keys[jInd])
                        : polls.getString(keys[jInd]);
                if ( view == pollPercent || view == adPollPercent ) {
                    try {
                        // 80 or more is shown in the primary colour and anything lower in the
                        // error colour. A non-integer value keeps its current colour and still
                        // gets the % sign.
                        if ( Integer.parseInt(value) >= 80 ) {
                            view.setTextColor(getResources().getColor(R.color.primary50));
                        } else {
                            view.setTextColor(getResources().getColor(R.color.error50));
                        }
                    } catch( Exception e ){
                        e.printStackTrace();
                    }

                    value += "%";
                }
                view.setText(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            jInd++;
        }
    }

    @Override
    public void onClick( View v ) {
        int id = v.getId();
        if ( id == R.id.prev_month || id == R.id.next_month ) {
            int monthYear = (int) v.getTag();
            int month = monthYear % 12, year = (monthYear - month) / 12;
            // Same decoding as the base loaders: 24289 gives "2024-02-01".
            String date = String.format("%04d-%02d-01", year, month + 1);
            // The dialog returned here is dismissed directly in the callback, not through
            // progressHide.
            Dialog dialog = callbacks.progressShow(R.string.collecting_data);

            JijiApp.app().apiCrm.agentKPIQualityPoll(date, (object, status) -> {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if ( callbacks == null || request == null )
                    return;

                if ( object == null || status != Status.S_OK ) {
                    callbacks.handleError(status, object);
                    return;
                }
                try {
                    // The month index changes only after a successful fetch, and fillHeader then
                    // relabels the buttons around the new month.
                    request.setId(monthYear);
                    request.setData(object.getJSONObject("result"));
                    fillData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } else
            super.onClick(v);
    }

}
