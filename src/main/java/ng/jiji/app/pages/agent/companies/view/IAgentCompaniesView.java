/*
 * Calls the presenter uses to drive the companies page: the agent profile, the last sync time,
 * batches of companies that replace or extend the list, and remote loading progress.
 */
package ng.jiji.app.pages.agent.companies.view;

import java.util.List;

import ng.jiji.agent.entities.Company;
import ng.jiji.app.common.page.base.view.IBasePageView;
import ng.jiji.app.model.Profile;

public interface IAgentCompaniesView extends IBasePageView {

    void showAgentProfile(Profile profile);

    void showLastSyncTime(String lastSyncTime);

    void showMoreCompanies(List<Company> companies, boolean wasEmpty);

    void setRemoteLoadingState(boolean loading, int progress, int total);

}
