/*
 * Builds SingleSelectViewModel objects as a Dagger Factory. The constructor only stores a Provider
 * of GsonProvider. Each get call asks that Provider for a value and passes it to newInstance,
 * which calls the view model constructor. create is a static shortcut for the constructor.
 */
package ng.jiji.app.ui.select.single;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.provider.GsonProvider;

public final class SingleSelectViewModel_Factory implements Factory<SingleSelectViewModel> {
  private final Provider<GsonProvider> gsonProvider;

  public SingleSelectViewModel_Factory(Provider<GsonProvider> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SingleSelectViewModel get() {
    return newInstance(gsonProvider.get());
  }

  public static SingleSelectViewModel_Factory create(Provider<GsonProvider> gsonProvider) {
    return new SingleSelectViewModel_Factory(gsonProvider);
  }

  public static SingleSelectViewModel newInstance(GsonProvider gsonProvider) {
    return new SingleSelectViewModel(gsonProvider);
  }
}
