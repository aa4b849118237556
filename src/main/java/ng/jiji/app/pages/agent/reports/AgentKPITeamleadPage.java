/*
 * Lists per-agent KPI rows for one team and month. bindSubviews puts a header with month
 * navigation and the month label above a ListView backed by AgentsAdapter. fillData shows the
 * month text stored as the request's extra and passes the request's list of JSON objects to the
 * adapter. Tapping the previous or next month button requests that month's team report, stores its
 * items and month text in the request, and refills the page.
 */
package ng.jiji.app.pages.agent.reports;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.utils.json.JSON;

import org.json.JSONObject;

public class AgentKPITeamleadPage extends AgentKPIBasePage implements View.OnClickListener {

    private TextView month;

    private AgentsAdapter adapter;

    public AgentKPITeamleadPage() {
        this.layout = R.layout.fragment_agent_kpi_team;
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.agent_kpi_agents);
    }

    @Override
    public String getPageName() {
        return "Agent";
    }

    @Override
    protected void bindSubviews(View root) {
        // super.bindSubviews is not called here; the inherited prev and next fields are assigned
        // from the list header, because those buttons live in the header on this page.
        final ListView list = root.findViewById(R.id.list);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View listHeader = inflater.inflate(R.layout.block_agent_kpi_team_header, list, false);
        prev = listHeader.findViewById(R.id.prev_month);
        next = listHeader.findViewById(R.id.next_month);
        month = listHeader.findViewById(R.id.month);
        // The header is added before setAdapter, which older Android versions require for ListView
        // headers.
        list.addHeaderView(listHeader);

        // Data may be null at this point; the adapter then reports zero rows until fillData passes
        // a list.
        adapter = new AgentsAdapter(getContext(), request == null ? null : request.getData());
        list.setAdapter(adapter);
    }

    @Override
    protected void fillData() {
        fillHeader(R.id.team);

        try {
            // The extra holds the month label, as onClick stores it. A failure here is caught, so
            // the adapter below is still updated.
            month.setText(request.getExtra());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        adapter.setData(request == null ? null : request.getData());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.prev_month || id == R.id.next_month) {
            int monthIndex = (Integer) view.getTag();
            int y = monthIndex / 12;
            int m = monthIndex % 12;
            String monthStart = String.format(Locale.US,"%04d-%02d-01", y, m+1);
            // Progress is shown and hidden through callbacks rather than through a kept dialog.
            callbacks.progressShow(R.string.collecting_data);
            JijiApp.app().apiCrm.agentTeamleadReport(monthStart, (apiResponse, result) -> {
                try {
                    callbacks.progressHide();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Rows are replaced only when a response exists and handleError returns false.
                if (apiResponse != null && !handleError(result, apiResponse)) {
                    try {
                        JSONObject json = apiResponse.optJSONObject("result");
                        // Id, data and extra are all set before fillData, which reads the extra
                        // for the month label and the data for the adapter.
                        request.setId(monthIndex);
                        request.setData(JSON.extractArray(json, "items"));
                        request.setExtra(json.optString("month"));
                        fillData();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } else {
            super.onClick(view);
        }
    }

    /**
     * Adapter over a possibly null list of agent JSON objects, one row per agent.
     */
    private static class AgentsAdapter extends BaseAdapter {

        private List<JSONObject> data;
        private LayoutInflater inflater;

        private AgentsAdapter(Context ctx, List<JSONObject> data) {
            this.inflater = LayoutInflater.from(ctx);
            this.data = data;
        }

        public void setData(List<JSONObject> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView draws only its header.
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Recycled row views are reused, and every field is overwritten below, so no values
            // carry over from another agent.
            if (view == null) {
                view = inflater.inflate(R.layout.item_agent_team, viewGroup, false);
            }
            JSONObject json = data.get(i);
            TextView value;
            value = view.findViewById(R.id.manager_name);
            value.setText(JSON.optString(json, "manager_name", ""));
            value = view.findViewById(R.id.manager_id);
            // The id gets a "#" prefix, so 42 shows "#42" and a missing id shows "#0".
            value.setText("#" + json.optInt("manager_id", 0));
            value = view.findViewById(R.id.manager_group);
            value.setText(JSON.optString(json, "manager_group", ""));
            value = view.findViewById(R.id.salary);
            value.setText(JSON.optString(json, "salary", ""));
            value = view.findViewById(R.id.allowance);
            value.setText(JSON.optString(json, "allowance", "- / -"));
            value = view.findViewById(R.id.money_all);
            value.setText(JSON.optString(json, "money_all", "-"));
            value = view.findViewById(R.id.money_info);
            // Combined columns show the first and recurrent values as "first / recurrent", each
            // "-" when absent.
            value.setText(JSON.optString(json, "money_first", "-") + " / " + JSON.optString(json, "money_recurrent", "-"));
            value = view.findViewById(R.id.payments);
            value.setText(JSON.optString(json, "payments", "-"));
            value = view.findViewById(R.id.payments_info);
            value.setText(JSON.optString(json, "payments_first", "-") + " / " + JSON.optString(json, "payments_recurrent", "-"));
            value = view.findViewById(R.id.trials);
            value.setText(JSON.optString(json, "trials", "-"));
            return view;
        }
    }
}
