/*
 * Fills an InspectionsPage's presenter field after the page exists, taking the presenter from a
 * provider held since construction.
 */
package ng.jiji.app.pages.auction.inspections.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.app.pages.auction.inspections.domain.InspectionsPresenter;

public final class InspectionsPage_MembersInjector implements MembersInjector<InspectionsPage> {
  private final Provider<InspectionsPresenter> presenterProvider;

  public InspectionsPage_MembersInjector(Provider<InspectionsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InspectionsPage> create(
      Provider<InspectionsPresenter> presenterProvider) {
    return new InspectionsPage_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InspectionsPage instance) {
    // The provider is asked on every injection, so injecting twice may assign a different
    // presenter depending on how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(InspectionsPage instance, InspectionsPresenter presenter) {
    // Direct assignment requires the field to be visible within this package.
    instance.presenter = presenter;
  }
}
