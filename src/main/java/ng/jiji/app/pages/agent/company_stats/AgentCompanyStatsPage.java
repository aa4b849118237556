/*
 * Shows ad-view statistics for an agent's company by reusing the profile statistics page. It swaps
 * in its own layout, title and bottom tab, and loads from the CRM company-stats call using the
 * parent's parser and response handler.
 */
package ng.jiji.app.pages.agent.company_stats;

import android.view.View;

import ng.jiji.agent.entities.Company;
import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.pages.profile.profile_stats.ProfileStatsPage;
import ng.jiji.app.ui.view.BottomTab;

public class AgentCompanyStatsPage extends ProfileStatsPage {

    public AgentCompanyStatsPage() {
        layout = R.layout.fragment_agent_company_stats;
    }

    @Override
    protected CharSequence getTitle() {
        if (request.getExtraData() instanceof Company) {
            return String.format("%s: %s", ((Company) request.getExtraData()).name(), getString(R.string.ads_views));
        } else {
            return getString(R.string.ads_view_statistics);
        }
    }

    @Override
    public void loadViewStats() {

        // No request is made once the page is finishing.
        if (isFinishing()) return;
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);

        JijiApp.app().apiCrm.agentCompanyStats(request.getId(), createParser(), createResponseHandler());
    }

    @Override
    protected BottomTab getBottomBarTab() {
        return BottomTab.AgentCompanies.INSTANCE;
    }
}
