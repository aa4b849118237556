/*
 * Shows the visits made to one company as a list. When the view is built, it takes a CompanyInfo
 * from the page request and stores that company's visits back as the request data. It then binds
 * an adapter that reads that data on every call. Each row shows a visit's comment, an icon chosen
 * by the visit's potential, and the visit's date.
 */
package ng.jiji.app.pages.agent.visit_company_visits;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import ng.jiji.agent.entities.CompanyInfo;
import ng.jiji.app.R;
import ng.jiji.app.pages.agent.BaseAgentPage;
import ng.jiji.app.ui.view.BottomTab;

import org.json.JSONObject;

public class AgentCarCompanyVisitsPage extends BaseAgentPage {

    /**
     * Set only in onViewCreated, so it is null until the view exists; getTitle checks for that and
     * falls back to the generic company string.
     */
    CompanyInfo company;

    public AgentCarCompanyVisitsPage() {
        layout = R.layout.fragment_agent_car_company_visits;
    }

    @Override
    public String getPageName() {
        return "Agent";
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {

        // The cast assumes the request's extra data holds a CompanyInfo. Its visits are stored as
        // request data, which the adapter's count and rows read later, so this must run before the
        // adapter is set.
        company = (CompanyInfo) request.getExtraData();
        request.setData(company.getVisits());

        ListView listView = rootView.findViewById(R.id.list);
        listView.setDividerHeight(0);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The spacer header cannot be selected. ListView wraps the adapter to add headers, so the
        // positions passed to the adapter still start at zero for the first visit.
        listView.addHeaderView(inflater.inflate(R.layout.top_menu_offset, listView, false), null, false);

        listView.setAdapter(new CompanyEventsAdapter(inflater));
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.visits_to, company == null ? getString(R.string.company) : company.title());
    }

    @Override
    protected BottomTab getBottomBarTab() {
        return BottomTab.AgentAppointments.INSTANCE;
    }

    private class CompanyEventsAdapter extends BaseAdapter {

        LayoutInflater inflater;

        public CompanyEventsAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public int getCount() {
            // Size and items are read from the request data on each call; the adapter keeps no
            // list of its own.
            return request.getData().size();
        }

        @Override
        public Object getItem(int i) {
            return request.getData().get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View row, ViewGroup parent) {

            if (row == null) {
                row = inflater.inflate(R.layout.item_agent_car_company_visit, parent, false);
            }
            if (row == null) {
                return null;
            }

            // Each item is cast to JSONObject, so the visits list must hold JSON objects.
            final JSONObject visit = (JSONObject) request.getData().get(position);
            // Title and date have separate try blocks: getString throws when a key is missing, and
            // a failure in one block still lets the other field be filled.
            try {
                TextView textView = row.findViewById(R.id.adTitle);
                textView.setText(visit.getString("comment"));
                // A potential of "medium" picks drawable m. Any other value, including a missing
                // or JSON null one, picks l; for example, "high" gives l.
                textView.setCompoundDrawablesWithIntrinsicBounds(
                        (!visit.isNull("potential")) && (visit.getString("potential").equals("medium"))? R.drawable.m : R.drawable.l, 0, 0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                TextView textView = row.findViewById(R.id.adDate);
                // Commas become line breaks, so a value "a,b" shows as "a" above "b".
                textView.setText(visit.getString("date").replace(',','\n'));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return row;
        }
    }
}
