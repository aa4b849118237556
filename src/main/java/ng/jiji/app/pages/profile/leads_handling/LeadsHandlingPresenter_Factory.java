/*
 * Builds LeadsHandlingPresenter instances for Dagger from a view provider and a leads model
 * provider. get asks both providers anew on each call and passes the results to newInstance.
 * newInstance simply calls the presenter constructor, view first and model second, so it can be
 * used without providers. create wraps the constructor so callers need not name it.
 */
package ng.jiji.app.pages.profile.leads_handling;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.pages.profile.leads.ILeadsModel;

public final class LeadsHandlingPresenter_Factory implements Factory<LeadsHandlingPresenter> {
  private final Provider<LeadsHandlingPresenter.IView> viewProvider;

  private final Provider<ILeadsModel> modelProvider;

  public LeadsHandlingPresenter_Factory(Provider<LeadsHandlingPresenter.IView> viewProvider,
      Provider<ILeadsModel> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public LeadsHandlingPresenter get() {
    return newInstance(viewProvider.get(), modelProvider.get());
  }

  public static LeadsHandlingPresenter_Factory create(
      Provider<LeadsHandlingPresenter.IView> viewProvider, Provider<ILeadsModel> modelProvider) {
    return new LeadsHandlingPresenter_Factory(viewProvider, modelProvider);
  }

  public static LeadsHandlingPresenter newInstance(LeadsHandlingPresenter.IView view,
      ILeadsModel model) {
    return new LeadsHandlingPresenter(view, model);
  }
}
