/*
 * Builds InspectionChecklistViewModel instances from an Api supplied by a provider, either through
 * get() or directly through newInstance().
 */
package ng.jiji.app.pages.auction.checklist;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.Api;

public final class InspectionChecklistViewModel_Factory implements Factory<InspectionChecklistViewModel> {
  private final Provider<Api> apiProvider;

  public InspectionChecklistViewModel_Factory(Provider<Api> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public InspectionChecklistViewModel get() {
    // The provider is consulted on every call, so each get() builds a new view model around
    // whatever Api the provider returns at that moment.
    return newInstance(apiProvider.get());
  }

  public static InspectionChecklistViewModel_Factory create(Provider<Api> apiProvider) {
    return new InspectionChecklistViewModel_Factory(apiProvider);
  }

  public static InspectionChecklistViewModel newInstance(Api api) {
    return new InspectionChecklistViewModel(api);
  }
}
