/*
 * Fills the configProvider field of a ChooseUserTypeFragment that Dagger did not construct.
 * injectMembers resolves a ConfigProvider from its provider on each call and passes it to the
 * static injectConfigProvider, which assigns the field directly. For that assignment the field
 * must not be private, and it stays unset until injection runs.
 */
package ng.jiji.app.ui.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.app.config.ConfigProvider;

public final class ChooseUserTypeFragment_MembersInjector implements MembersInjector<ChooseUserTypeFragment> {
  private final Provider<ConfigProvider> configProvider;

  public ChooseUserTypeFragment_MembersInjector(Provider<ConfigProvider> configProvider) {
    this.configProvider = configProvider;
  }

  public static MembersInjector<ChooseUserTypeFragment> create(
      Provider<ConfigProvider> configProvider) {
    return new ChooseUserTypeFragment_MembersInjector(configProvider);
  }

  @Override
  public void injectMembers(ChooseUserTypeFragment instance) {
    injectConfigProvider(instance, configProvider.get());
  }

  /**
   * Writes the field without any check, so passing null leaves the fragment with a null
   * configProvider.
   */
  public static void injectConfigProvider(ChooseUserTypeFragment instance,
      ConfigProvider configProvider) {
    instance.configProvider = configProvider;
  }
}
