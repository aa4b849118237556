package ng.jiji.app.pages.profile.leads;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of a LeadsPage with a presenter taken from its provider each time
 * injectMembers runs.
 */
public final class LeadsPage_MembersInjector implements MembersInjector<LeadsPage> {
  private final Provider<LeadsPresenter> presenterProvider;

  public LeadsPage_MembersInjector(Provider<LeadsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LeadsPage> create(
      Provider<LeadsPresenter> presenterProvider) {
    return new LeadsPage_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LeadsPage instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LeadsPage instance, LeadsPresenter presenter) {
    // The field is written directly, so it must stay visible to this package and not be private.
    instance.presenter = presenter;
  }
}
