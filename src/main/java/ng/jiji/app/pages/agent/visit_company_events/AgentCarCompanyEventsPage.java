/*
 * Shows a company's events as a scrolling list page. onViewCreated takes the CompanyInfo from the
 * request's extra data and stores its events as the request data. The adapter then reads every row
 * from that data by position, so the data must be set before the adapter is attached.
 */
package ng.jiji.app.pages.agent.visit_company_events;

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

public class AgentCarCompanyEventsPage extends BaseAgentPage {

    public AgentCarCompanyEventsPage() {
        this.layout = R.layout.fragment_agent_car_company_events;
    }

    @Override
    public String getPageName() {
        return "Agent";
    }

    CompanyInfo company;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Extra data that is not a CompanyInfo fails this cast. A null value fails on getEvents.
        company = (CompanyInfo)request.getExtraData();
        request.setData(company.getEvents());
        ListView list = view.<ListView>findViewById(R.id.list);
        list.setDividerHeight(0);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // The offset header is added as non-selectable and before setAdapter, which older platform
        // versions require for header views.
        list.addHeaderView(layoutInflater.inflate(R.layout.top_menu_offset, list, false), null, false);
        list.setAdapter(new CompanyEventsAdapter(layoutInflater));
    }

    private class CompanyEventsAdapter extends BaseAdapter {

        LayoutInflater inflater;
        public CompanyEventsAdapter(LayoutInflater inflater) {
            super();
            this.inflater = inflater;
        }

        @Override
        public int getCount() {
            return request.getData().size();
        }
        @Override
        public Object getItem(int i) {
            return request.getData().get(i);
        }
        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }
        @Override
        public int getViewTypeCount() {
            return 1;
        }
        @Override
        public int getItemViewType(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row view is reused and only its texts are replaced.
            if(view == null) {
                view = this.inflater.inflate(R.layout.item_agent_car_company_event, viewGroup, false);
            }
            if(view == null) return null;
            // Name and date are set in separate try blocks, so an event missing its date still
            // shows its name.
            JSONObject event = (JSONObject)request.getData().get(i);
            try {
                ((TextView)view.findViewById(R.id.adTitle)).setText(event.getString("name"));
            } catch(Exception ex) {
                ex.printStackTrace();
            }
            try {
                ((TextView)view.findViewById(R.id.adDate)).setText(event.getString("date"));
            } catch(Exception ex) {
                ex.printStackTrace();
            }
            return view;
        }
    }

    @Override
    protected CharSequence getTitle() {
        // Before onViewCreated sets company, the title is just the events label with no company
        // suffix.
        return this.getString(R.string.events) + (company == null ? "" : ": " + company.title());
    }

    @Override
    protected BottomTab getBottomBarTab() {
        return BottomTab.AgentAppointments.INSTANCE;
    }
}
