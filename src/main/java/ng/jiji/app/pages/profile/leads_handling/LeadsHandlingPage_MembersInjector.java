/*
 * Fills the presenter field of a LeadsHandlingPage for Dagger. injectMembers asks the provider for
 * a presenter on every call and hands it to injectPresenter. injectPresenter does nothing but
 * assign the field, so it can also be called directly with a ready presenter. create is a static
 * shortcut for the constructor.
 */
package ng.jiji.app.pages.profile.leads_handling;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeadsHandlingPage_MembersInjector implements MembersInjector<LeadsHandlingPage> {
  private final Provider<LeadsHandlingPresenter> presenterProvider;

  public LeadsHandlingPage_MembersInjector(Provider<LeadsHandlingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LeadsHandlingPage> create(
      Provider<LeadsHandlingPresenter> presenterProvider) {
    return new LeadsHandlingPage_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LeadsHandlingPage instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LeadsHandlingPage instance, LeadsHandlingPresenter presenter) {
    instance.presenter = presenter;
  }
}
