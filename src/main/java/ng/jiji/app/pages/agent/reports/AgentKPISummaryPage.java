/*
 * Shows one agent's monthly KPI summary by copying fields of the first JSON object in the request
 * data into seventeen text views. fillData pairs each view with a response key by array position
 * and applies formatting for a few of the views. onClick on the previous or next month button
 * fetches that month's KPI, replaces the request data with the new result object and calls
 * fillData again.
 */
package ng.jiji.app.pages.agent.reports;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.utils.interfaces.Status;

import org.json.JSONObject;

public class AgentKPISummaryPage extends AgentKPIBasePage implements View.OnClickListener {

    private TextView month;
    private TextView bonus;
    private TextView totalMoney;
    private TextView totalServices;
    private TextView totalClients;
    private TextView trials;
    private TextView promotedHigh;
    private TextView lowToMedium;
    private TextView mediumToLow;
    private TextView lowAcquired;
    private TextView activatedFb;
    private TextView totalMoneyFirst;
    private TextView totalServicesFirst;
    private TextView totalClientsFirst;
    private TextView totalMoneyRecurrent;
    private TextView totalServicesRecurrent;
    private TextView totalClientsRecurrent;

    public AgentKPISummaryPage() {
        this.layout = R.layout.fragment_agent_kpi_summary;
    }

    @Override
    protected void bindSubviews(View root) {
        super.bindSubviews(root);

        month = root.findViewById(R.id.month);
        bonus = root.findViewById(R.id.bonus);
        totalMoney = root.findViewById(R.id.total_money);
        totalServices = root.findViewById(R.id.total_services);
        totalClients = root.findViewById(R.id.total_clients);
        trials = root.findViewById(R.id.trials);
        promotedHigh = root.findViewById(R.id.promoted_high);
        lowToMedium = root.findViewById(R.id.low_to_medium);
        mediumToLow = root.findViewById(R.id.medium_to_low);
        lowAcquired = root.findViewById(R.id.low_acquired);
        activatedFb = root.findViewById(R.id.activated_fb);
        totalMoneyFirst = root.findViewById(R.id.total_money_first);
        totalServicesFirst = root.findViewById(R.id.total_services_first);
        totalClientsFirst = root.findViewById(R.id.total_clients_first);
        totalMoneyRecurrent = root.findViewById(R.id.total_money_recurrent);
        totalServicesRecurrent = root.findViewById(R.id.total_services_recurrent);
        totalClientsRecurrent = root.findViewById(R.id.total_clients_recurrent);
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.agent_kpi_report);
    }

    @Override
    public String getPageName() {
        return "Agent";
    }

    @Override
    protected void fillData() {
        fillHeader(R.id.stats_summary);

        // Requires request data with at least one JSONObject; the first one is the source for
        // every field below.
        JSONObject json = request.getData().get(0);

        // views and keys are parallel arrays: views[i] is filled from keys[i], so a new field must
        // go into both arrays at the same position.
        TextView[] views = {
                month, bonus, totalMoney, totalServices, totalClients, trials, promotedHigh, lowToMedium,
                mediumToLow, lowAcquired, activatedFb, totalMoneyFirst, totalServicesFirst, totalClientsFirst,
                totalMoneyRecurrent, totalServicesRecurrent, totalClientsRecurrent
        };

        String[] keys = {
                "month", "bonus", "payments_money", "payments_count", "payments_users",
                "trials_count", "promoted_to_high_count", "low_to_medium_count", "medium_to_low_count",
                "low_acquired_count", "activated_all_count", "payments_first_money", "payments_first_count",
                "payments_users_first", "payments_recurrent_money", "payments_recurrent_count", "payments_users_recurrent"
        };

        // k advances once per view in step with i, so it always equals i.
        for (int i = 0, k = 0; i < views.length; i++) {
            if (views[i] == totalClientsRecurrent) {
                try {
                    // isNull is true for a missing key as well as for JSON null, and either case
                    // shows "0". A present share is appended, so 12 with percent_recurrent 40
                    // gives "12(40%)".
                    String s = json.isNull(keys[k]) ? "0" : json.getString(keys[k]);
                    if (!json.isNull("percent_recurrent")) {
                        s += "(" + json.getString("percent_recurrent") + "%)";
                    }
                    views[i].setText(s);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (views[i] == totalClientsFirst) {
                try {
                    String s = json.isNull(keys[k]) ? "0" : json.getString(keys[k]);
                    if (!json.isNull("percent_first")) {
                        s += "(" + json.getString("percent_first") + "%)";
                    }
                    views[i].setText(s);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (views[i] == bonus) {
                try {
                    String s = json.isNull(keys[k]) ? "0" : json.getString(keys[k]);
                    // The configured currency symbol is prefixed, so symbol "S" with bonus 5000
                    // shows "S5000".
                    views[i].setText(JijiApp.app().configProvider.getPrefs().getCurrencySymbol() + s);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (views[i] == activatedFb) {
                try {
                    // Shows both activation counts as "activated_all_count/activated_2plus_count".
                    // getString throws when either key is missing, and the catch then leaves the
                    // view's previous text.
                    views[i].setText(String.format(
                            Locale.US,"%s/%s",
                            json.getString("activated_all_count"),
                            json.getString("activated_2plus_count")
                    ));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    String s = json.isNull(keys[k]) ? "0" : json.getString(keys[k]);
                    views[i].setText(s);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            k++;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.prev_month || id == R.id.next_month) {
            // The tag must be an Integer month index equal to year*12 plus the zero-based month.
            // For example, 24243 gives y 2020, m 3 and monthStart "2020-04-01".
            int monthIndex = (Integer) view.getTag();
            int y = monthIndex / 12;
            int m = monthIndex % 12;
            String monthStart = String.format(Locale.US,"%04d-%02d-01", y, m+1);
            // The dialog is kept so the callback can dismiss it; an error while dismissing is
            // caught and does not block the update.
            final Dialog progress = callbacks.progressShow(R.string.collecting_data);
            JijiApp.app().apiCrm.agentKPI(monthStart, (apiResponse, result) -> {
                try {
                    progress.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The response is applied only while the page is still active and still has a
                // request to update.
                if (!isFinishing() && request != null) {
                    if (apiResponse != null && result == Status.S_OK) {
                        try {
                            // The request's id and data are replaced before fillData, so fillData
                            // reads the new month's object from position 0.
                            request.setId(monthIndex);
                            request.setData(new ArrayList<>());
                            request.getData().add(apiResponse.getJSONObject("result"));
                            fillData();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        callbacks.handleError(result, apiResponse);
                    }
                }
            });
        } else {
            super.onClick(view);
        }
    }
}
