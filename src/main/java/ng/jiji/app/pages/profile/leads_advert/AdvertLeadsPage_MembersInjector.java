/*
 * Fills the presenter field of an AdvertLeadsPage for Dagger. injectMembers asks the provider for
 * a presenter on every call and hands it to injectPresenter. injectPresenter does nothing but
 * assign the field, so it can also be called directly with a ready presenter. create is a static
 * shortcut for the constructor.
 */
package ng.jiji.app.pages.profile.leads_advert;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvertLeadsPage_MembersInjector implements MembersInjector<AdvertLeadsPage> {
  private final Provider<AdvertLeadsPresenter> presenterProvider;

  public AdvertLeadsPage_MembersInjector(Provider<AdvertLeadsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AdvertLeadsPage> create(
      Provider<AdvertLeadsPresenter> presenterProvider) {
    return new AdvertLeadsPage_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AdvertLeadsPage instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AdvertLeadsPage instance, AdvertLeadsPresenter presenter) {
    instance.presenter = presenter;
  }
}
