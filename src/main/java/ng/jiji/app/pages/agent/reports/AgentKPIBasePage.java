/*
 * Shared base for the agent report pages. It binds the previous/next month buttons, lays out the
 * month header and switches between the report pages. Months are stored in request id as year*12 +
 * zero-based month, and fillHeader, the open* loaders and the subclasses' month buttons all decode
 * that same number. onViewCreated binds views before fillData, so a subclass that overrides
 * bindSubviews must call super to get prev and next. Each open* method shows a progress dialog,
 * fetches one report, hides the dialog and opens the matching page with NavigationParams.REPLACE.
 */
package ng.jiji.app.pages.agent.reports;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Set;

import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.api.RequestBuilder;
import ng.jiji.app.common.page.base.view.BasePage;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.navigation.NavigationParams;
import ng.jiji.app.ui.view.BottomTab;
import ng.jiji.app.views.popups.PopupMenuBuilder;
import ng.jiji.utils.collections.Sets;
import ng.jiji.utils.interfaces.Status;

import org.json.JSONObject;

public abstract class AgentKPIBasePage extends BasePage
        implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Month step buttons. fillHeader stores the target month index in each button's tag and that
     * month's name in its text.
     */
    protected TextView prev, next;
    /**
     * Holds the last popup shown, so a repeat tap on More dismisses it before a new one is built.
     */
    protected PopupMenu popupMenu;

    /**
     * Indexed by month index % 12, so index 0 is January, as in Calendar.MONTH.
     */
    final String[] monthString = { "January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December" };

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // Order matters: fillData reads the views that bindSubviews finds.
        bindSubviews(v);
        fillData();
    }

    protected void bindSubviews( View v ) {
        prev = v.findViewById(R.id.prev_month);
        next = v.findViewById(R.id.next_month);
    }

    @Override
    public int getTopBarLayout() {
        return R.layout.menu_back_more;
    }

    @Override
    protected Set<Integer> getTopBarButtons() {
        return Sets.newHashSet(R.id.title, R.id.more);
    }

    /**
     * Sets up the month stepper for the month in request id, defaulting to the current month.
     * Example: March 2024 gives id 2024*12+2 = 24290. prev then gets tag 24289 and the text
     * monthString[1], February; next gets tag 24291 and the text April.
     */
    protected void fillHeader( int curTab ) {
        // The Progress and KPI report pages have no month stepping, so their buttons are left
        // without listeners.
        if ( curTab == R.id.progress || curTab == R.id.kpi_report )
            return;
        prev.setOnClickListener(this);
        next.setOnClickListener(this);
        Calendar calendar = GregorianCalendar.getInstance();
        // A non-positive id means no month has been chosen yet. The current month is stored so
        // that later loads and the month buttons can read it.
        if ( request.getId() <= 0 ) {
            request.setId(calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH));
            next.setVisibility(View.INVISIBLE);
            prev.setVisibility(View.VISIBLE);
        } else {
            // There is no stepping past the current month: next is hidden whenever the shown month
            // is the current one or later.
            if ( request.getId() >= calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH) ) {
                next.setVisibility(View.INVISIBLE);
                prev.setVisibility(View.VISIBLE);
            } else {
                next.setVisibility(View.VISIBLE);
                prev.setVisibility(View.VISIBLE);
            }
        }
        prev.setTag(request.getId() - 1);
        prev.setText(monthString[(request.getId() - 1) % 12]);
        next.setTag(request.getId() + 1);
        next.setText(monthString[(request.getId() + 1) % 12]);
    }

    protected boolean isAgentTeamLead() {
        return ProfileManager.instance.isAgentTeamlead();
    }

    protected boolean isAgentCarDealer() {
        return ProfileManager.instance.isAgentOfCarOrPropertyDepartment();
    }

    private void showPopupMenu( View view ) {
        // A failure to dismiss is only logged, so a new menu can still be shown.
        if ( popupMenu != null ) {
            try {
                popupMenu.dismiss();
            } catch ( Exception e ) {
                e.printStackTrace();
            }
            popupMenu = null;
        }
        // Summary, Progress, Purchases and Quality are always added. The boolean argument ties KPI
        // to the agent not being in the car or property department, and Team lead KPI to team lead
        // status.
        popupMenu = new PopupMenuBuilder(getContext(), view, this)
                .first(R.id.stats_summary, "Summary")
                .first(R.id.kpi_report, "KPI", !isAgentCarDealer())
                .first(R.id.progress, "Progress")
                .first(R.id.packages, "Purchases")
                .first(R.id.quality, "Quality")
                .first(R.id.team, "Team lead KPI", isAgentTeamLead())
                .show();
    }

    @Override
    public boolean onMenuItemClick( MenuItem item ) {
        int id = item.getItemId();
        if ( id == R.id.stats_summary )
            openStatsSummary();
        else if ( id == R.id.progress )
            openProgress();
        else if ( id == R.id.packages )
            openPaymentStats();
        else if ( id == R.id.quality )
            openAgentsQuality();
        else if ( id == R.id.team )
            openTeamLeadKPI();
        else if ( id == R.id.kpi_report )
            openKPIReport();
        // Always reports the click as handled, including for ids that match no report.
        return true;
    }

    @Override
    public void onClick( View v ) {
        int id = v.getId();
        // More opens the report menu, and the report ids mirror onMenuItemClick. Any other id
        // falls through to BasePage, so subclasses pass unknown clicks to super.onClick.
        if ( id == R.id.more )
            showPopupMenu(v);
        else if ( id == R.id.stats_summary )
            openStatsSummary();
        else if ( id == R.id.packages )
            openPaymentStats();
        else if ( id == R.id.quality )
            openAgentsQuality();
        else if ( id == R.id.progress )
            openProgress();
        else if ( id == R.id.team )
            openTeamLeadKPI();
        else if ( id == R.id.kpi_report )
            openKPIReport();
        else
            super.onClick(v);
    }

    protected void openAgentsQuality() {
        // Decodes the month index into the first day of that month. Example: for 24290, year =
        // (24290-2)/12 = 2024 and month = 2+1, giving "2024-03-01".
        int id = request.getId();
        String date = String.format(Locale.US, "%04d-%02d-01", (id - id % 12) / 12, id % 12 + 1);
        callbacks.progressShow(R.string.collecting_data);
        JijiApp.app().apiCrm.agentKPIQualityPoll(date, (object, status) -> {
            try {
                callbacks.progressHide();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // handleError returning true means the error was dealt with, and no page is opened.
            if ( handleError(status, object) )
                return;

            // A month with no poll data still opens the page with an empty result, after a
            // one-second notice naming the date.
            if (status == Status.S_NOT_FOUND) {
                showInstantMessage(1000, "No data on " + date);
                callbacks.getRouter().openWithAnim(RequestBuilder.makeAgentKPIQualityPoll(id, new JSONObject()), NavigationParams.REPLACE());
            } else {
                callbacks.getRouter().openWithAnim(RequestBuilder.makeAgentKPIQualityPoll(id, object.optJSONObject("result")), NavigationParams.REPLACE());
            }
        });
    }

    protected void openPaymentStats() {
        int id = request.getId();
        String date = String.format(Locale.US, "%04d-%02d-01", (id - id % 12) / 12, id % 12 + 1);
        callbacks.progressShow(R.string.collecting_data);
        JijiApp.app().apiCrm.agentKPIPackages(date, (object, status) -> {
            try {
                callbacks.progressHide();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if ( handleError(status, object) )
                return;

            callbacks.getRouter().openWithAnim(RequestBuilder.makeAgentKPIPackages(id, object.optJSONObject("result")), NavigationParams.REPLACE());
        });
    }

    protected void openProgress() {
        callbacks.progressShow(R.string.loading);
        JijiApp.app().apiCrm.agentKPIProgress(true, (object, status) -> {
            try {
                callbacks.progressHide();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if ( handleError(status, object) )
                return;

            callbacks.getRouter().openWithAnim(RequestBuilder.makeAgentKPIProgress(object.optJSONObject("result")), NavigationParams.REPLACE());
        });
    }

    protected void openKPIReport() {
        callbacks.progressShow(R.string.loading);
        JijiApp.app().apiCrm.agentKPIReport((object, status) -> {
            try {
                callbacks.progressHide();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if ( handleError(status, object) )
                return;

            // Unlike the other reports, the whole response is passed on rather than its result
            // field.
            callbacks.getRouter().openWithAnim(RequestBuilder.makeAgentKPIReport(object), NavigationParams.REPLACE());
        });
    }

    protected void openTeamLeadKPI() {
        callbacks.progressShow(R.string.loading);
        JijiApp.app().apiCrm.agentTeamleadReport(null, (object, status) -> {
            try {
                callbacks.progressHide();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if ( handleError(status, object) )
                return;

            callbacks.getRouter().openWithAnim(RequestBuilder.makeAgentKPITeam(object.optJSONObject("result")),
                    NavigationParams.REPLACE());
        });
    }

    protected void openStatsSummary() {
        int id = request.getId();
        String date = String.format(Locale.US, "%04d-%02d-01", (id - id % 12) / 12, id % 12 + 1);
        callbacks.progressShow(R.string.collecting_data);

        JijiApp.app().apiCrm.agentKPI(date, (object, status) -> {
            try {
                callbacks.progressHide();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This loader also stops on a null response before calling handleError.
            if (object == null || handleError(status, object))
                return;

            callbacks.getRouter().openWithAnim(RequestBuilder.makeAgentKPISummary(id, object.optJSONObject("result")), NavigationParams.REPLACE());
        });
    }

    /**
     * Called once the views are bound. Subclasses render request data here and call it again after
     * a month switch.
     */
    protected abstract void fillData();

    @Override
    protected BottomTab getBottomBarTab() {
        return BottomTab.AgentReports.INSTANCE;
    }
}
