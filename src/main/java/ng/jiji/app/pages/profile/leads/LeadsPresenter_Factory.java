package ng.jiji.app.pages.profile.leads;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LeadsPresenter from a view and a model taken from its providers; each call of get asks
 * both providers and creates a new presenter.
 */
public final class LeadsPresenter_Factory implements Factory<LeadsPresenter> {
  private final Provider<LeadsPresenter.IView> viewProvider;

  private final Provider<ILeadsModel> modelProvider;

  public LeadsPresenter_Factory(Provider<LeadsPresenter.IView> viewProvider,
      Provider<ILeadsModel> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public LeadsPresenter get() {
    // The view goes first and the model second, matching the LeadsPresenter constructor.
    return newInstance(viewProvider.get(), modelProvider.get());
  }

  public static LeadsPresenter_Factory create(Provider<LeadsPresenter.IView> viewProvider,
      Provider<ILeadsModel> modelProvider) {
    return new LeadsPresenter_Factory(viewProvider, modelProvider);
  }

  public static LeadsPresenter newInstance(LeadsPresenter.IView view, ILeadsModel model) {
    return new LeadsPresenter(view, model);
  }
}
