/*
 * Contract the agent company presenter uses to drive its page: it pushes loading state, refresh
 * permission, pages of ads, the company and sudo confirmations through these calls.
 */
package ng.jiji.app.pages.agent.company.view;

import android.content.DialogInterface;

import java.util.List;

import ng.jiji.agent.entities.AgentAd;
import ng.jiji.agent.entities.Company;
import ng.jiji.app.common.page.base.view.IBasePageView;

public interface IAgentCompanyView extends IBasePageView {

    void showLoadingState(boolean state);

    void setAllowRefresh(boolean allowRefresh);

    void showCompanyAds(List<AgentAd> ads, boolean replace);

    void confirmSudoSu(String accountTitle, String company, String actionTitle, DialogInterface.OnClickListener action);

    void showCompany(Company company);
}
