/*
 * Callbacks through which the company presenter drives the add or edit page: showing the avatar,
 * form fields, invalid fields, errors and new-or-edit state, and navigating to the companies list
 * or a company's ads.
 */
package ng.jiji.app.pages.agent.postcompany.view;

import java.util.List;

import ng.jiji.agent.entities.Company;
import ng.jiji.app.common.page.base.view.IBasePageView;
import ng.jiji.app.fields.fields.BaseFormField;

public interface IAgentPostCompanyView extends IBasePageView {

    void showCompanyAvatar(String companyAvatarPath);
    void showCompanyFields(List<? extends BaseFormField<?>> fields);
    void showInvalidFields(List<? extends BaseFormField<?>> invalidFields);
    void showCompanyError(String error);
    void openCompanies();
    void openCompanyAds(Company company);
    void showCompanyNewState(boolean isNew);
}
