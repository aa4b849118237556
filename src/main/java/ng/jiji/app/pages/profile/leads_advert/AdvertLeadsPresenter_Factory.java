/*
 * Builds AdvertLeadsPresenter instances for Dagger from a view provider and a leads model
 * provider. get asks both providers anew on each call and passes the results to newInstance.
 * newInstance simply calls the presenter constructor, view first and model second, so it can be
 * used without providers. create wraps the constructor so callers need not name it.
 */
package ng.jiji.app.pages.profile.leads_advert;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.pages.profile.leads.ILeadsModel;

public final class AdvertLeadsPresenter_Factory implements Factory<AdvertLeadsPresenter> {
  private final Provider<AdvertLeadsPresenter.IView> viewProvider;

  private final Provider<ILeadsModel> modelProvider;

  public AdvertLeadsPresenter_Factory(Provider<AdvertLeadsPresenter.IView> viewProvider,
      Provider<ILeadsModel> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public AdvertLeadsPresenter get() {
    return newInstance(viewProvider.get(), modelProvider.get());
  }

  public static AdvertLeadsPresenter_Factory create(
      Provider<AdvertLeadsPresenter.IView> viewProvider, Provider<ILeadsModel> modelProvider) {
    return new AdvertLeadsPresenter_Factory(viewProvider, modelProvider);
  }

  public static AdvertLeadsPresenter newInstance(AdvertLeadsPresenter.IView view,
      ILeadsModel model) {
    return new AdvertLeadsPresenter(view, model);
  }
}
