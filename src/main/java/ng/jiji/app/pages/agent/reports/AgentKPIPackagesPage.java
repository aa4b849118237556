/*
 * Lists the services an agent's customers paid for in the chosen month and the services active in
 * the month before, as one flat list. fillData turns the first JSON object in request data into
 * rows, inserting heading rows and empty-section placeholders. It hands them to PackagesAdapter,
 * which picks one of three layouts per row. The previous/next buttons fetch another month, store
 * its index and result in request, and rerun fillData so the page redraws for that month.
 */
package ng.jiji.app.pages.agent.reports;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.ui.view.BottomTab;
import ng.jiji.utils.interfaces.Status;
import ng.jiji.utils.texts.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AgentKPIPackagesPage extends AgentKPIBasePage implements View.OnClickListener {

    /**
     * Shows the month label sent by the server, not one derived from request id.
     */
    private TextView month;
    private PackagesAdapter adapter;

    public AgentKPIPackagesPage() {
        layout = R.layout.fragment_agent_kpi_packages;
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.purchases);
    }

    @Override
    public String getPageName() {
        return "Agent";
    }

    @Override
    protected void bindSubviews( View v ) {
        super.bindSubviews(v);

        month = v.findViewById(R.id.month);

        ListView purchases = v.findViewById(R.id.list);

        // The adapter starts with no data, so the list stays empty until fillData supplies rows.
        purchases.setAdapter(adapter = new PackagesAdapter(getContext(), null));
    }

    @Override
    protected void fillData() {
        // Missing or empty request data leaves the list empty and the month buttons without
        // listeners.
        if ( request == null )
            return;
        if ( request.getData() == null )
            return;
        if ( request.getData().isEmpty() )
            return;
        fillHeader(R.id.packages);
        List<JSONObject> data = request.getData();
        // Only the first object is used. It carries the month label and both package arrays.
        JSONObject monthReport = data.get(0);
        try {
            month.setText(monthReport.getString("month"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rows are the raw package objects plus marker objects keyed "splitter". A string value
        // marks a heading; JSON null marks an empty-section placeholder.
        List<JSONObject> dataWithSplitters = new ArrayList<>();
        try {
            JSONArray packages = monthReport.getJSONArray("this_month");
            JSONArray previousPackages = monthReport.getJSONArray("previous_month");

            // The heading uses the month from request id; for example, id 24290 gives March.
            dataWithSplitters.add(new JSONObject().put("splitter", "Payments in <b>" + monthString[request.getId() % 12] + "</b>"));
            if ( packages.length() == 0 ) {
                dataWithSplitters.add(new JSONObject().put("splitter", JSONObject.NULL));
            } else {
                for ( int i = 0; i < packages.length(); i++ )
                    dataWithSplitters.add(packages.getJSONObject(i));
            }
            // For January (id % 12 == 0), (id-1) % 12 is 11, so the heading reads December of the
            // year before.
            dataWithSplitters.add(new JSONObject().put("splitter", "Active Services in <b>" + monthString[(request.getId()-1) % 12] + "</b>"));
            if ( previousPackages.length() == 0 ) {
                dataWithSplitters.add(new JSONObject().put("splitter", JSONObject.NULL));
            } else {
                for ( int i = 0; i < previousPackages.length(); i++ )
                    dataWithSplitters.add(previousPackages.getJSONObject(i));
            }
        } catch ( Exception e ) {
            // A missing array stops the build partway, and the rows gathered so far are still
            // handed to the adapter.
            e.printStackTrace();
        }
        adapter.setData(dataWithSplitters);
    }

    @Override
    public void onClick( View v ) {
        int id = v.getId();
        if ( id == R.id.prev_month || id == R.id.next_month ) {
            // The tag holds the month index set by fillHeader. Example: 24289 gives month 1 and
            // year 2024, so the date is "2024-02-01".
            int monthYear = (int) v.getTag();
            int month = monthYear % 12, year = (monthYear - month) / 12;
            String date = String.format(Locale.US, "%04d-%02d-01", year, month + 1);
            callbacks.progressShow(R.string.collecting_data);
            JijiApp.app().apiCrm.agentKPIPackages(date, (object, status) -> {
                try {
                    callbacks.progressHide();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Stops if the page lost its callbacks or request while the call was running.
                if ( callbacks == null || request == null )
                    return;
                if ( object == null || status != Status.S_OK ) {
                    callbacks.handleError(status, object);
                    return;
                }
                try {
                    // The id is updated only on success, so a failed fetch keeps the old month on
                    // screen.
                    request.setId(monthYear);
                    // The result is wrapped in a fresh list because fillData reads the report from
                    // index 0.
                    request.setData(new ArrayList<>());
                    request.getData().add(object.getJSONObject("result"));
                    fillData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } else
            super.onClick(v);
    }

    @Override
    protected BottomTab getBottomBarTab() {
        return BottomTab.AgentReports.INSTANCE;
    }

    /**
     * Renders the mixed row list. The view type is derived from each row's content, so a recycled
     * convertView is always one inflated for the same type.
     */
    private static class PackagesAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<JSONObject> data;

        PackagesAdapter( Context context, List<JSONObject> data ) {
            this.inflater = LayoutInflater.from(context);
            this.data = data;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getItemViewType( int position ) {
            // Type 0 is a package row (no splitter key), 1 is a heading (splitter text) and 2 is a
            // placeholder (splitter null). The types must stay below getViewTypeCount.
            return data.get(position).has("splitter") ? data.get(position).isNull("splitter") ? 2 : 1 : 0;
        }

        public void setData( List<JSONObject> data ) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Null data, as before the first fillData, shows zero rows.
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem( int position ) {
            return data.get(position);
        }

        @Override
        public long getItemId( int position ) {
            return position;
        }

        @Override
        public View getView( int position, View convertView, ViewGroup parent ) {
            JSONObject jPackage = data.get(position);
            int type = getItemViewType(position);
            // The placeholder layout has nothing to fill.
            if ( type == 2 ) {
                if ( convertView == null ) {
                    convertView = inflater.inflate(R.layout.item_agent_packages_empty, parent, false);
                }
                return convertView;
            } else if ( type == 1 ) {
                if ( convertView == null ) {
                    convertView = inflater.inflate(R.layout.item_agent_packages_splitter, parent, false);
                }
                // Heading text may contain <b> tags, so it is passed through TextUtils.html.
                try {
                    //noinspection ConstantConditions
                    ((TextView) (convertView.findViewById(R.id.title))).setText(TextUtils.html(jPackage.getString("splitter")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return convertView;
            }
            //type = 0
            if ( convertView == null ) {
                convertView = inflater.inflate(R.layout.item_agent_package, parent, false);
            }
            if ( convertView == null )
                return null;
            // Each field is set in its own try block, so a missing key only skips that field.
            try {
                ((TextView) convertView.findViewById(R.id.company_name)).setText(jPackage.getString("user_name"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                ((TextView) convertView.findViewById(R.id.package_name)).setText(jPackage.getString("service"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                ((TextView) convertView.findViewById(R.id.package_period)).setText(jPackage.getString("interval"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                ((TextView) convertView.findViewById(R.id.buy_type)).setText(jPackage.getString("transaction"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Badge priority: a first purchase wins. Otherwise was_premium picks "old" or
                // "new". If neither is set, the badge is hidden but keeps its space.
                TextView isPremium = convertView.findViewById(R.id.was_premium);
                if ( !jPackage.isNull("is_first_buying") && jPackage.getBoolean("is_first_buying") ) {
                    isPremium.setVisibility(View.VISIBLE);
                    isPremium.setText(R.string.first);
                } else if ( !jPackage.isNull("was_premium") ) {
                    isPremium.setVisibility(View.VISIBLE);
                    if ( jPackage.getBoolean("was_premium") ) {
                        isPremium.setText(R.string.old);
                        isPremium.setBackgroundResource(R.drawable.shape_dyellow_r3);
                    } else {
                        isPremium.setText(isPremium.getContext().getString(R.string.tag_new).toLowerCase());
                        isPremium.setBackgroundResource(R.drawable.shape_green_r3);
                    }
                } else {
                    isPremium.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

    }

}
