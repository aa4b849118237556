/*
 * Builds PhoneChangeVariantsViewModel for Dagger. The view model's only dependency comes from a
 * single stored provider, which get() resolves on every call before passing it to the constructor.
 */
package ng.jiji.app.ui.settings.phone_numbers.change.variants;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.api.JijiApi;

public final class PhoneChangeVariantsViewModel_Factory implements Factory<PhoneChangeVariantsViewModel> {
  private final Provider<JijiApi> jijiApiProvider;

  public PhoneChangeVariantsViewModel_Factory(Provider<JijiApi> jijiApiProvider) {
    this.jijiApiProvider = jijiApiProvider;
  }

  @Override
  public PhoneChangeVariantsViewModel get() {
    return newInstance(jijiApiProvider.get());
  }

  public static PhoneChangeVariantsViewModel_Factory create(Provider<JijiApi> jijiApiProvider) {
    return new PhoneChangeVariantsViewModel_Factory(jijiApiProvider);
  }

  /**
   * Static route for building the view model from a ready dependency without a provider.
   */
  public static PhoneChangeVariantsViewModel newInstance(JijiApi jijiApi) {
    return new PhoneChangeVariantsViewModel(jijiApi);
  }
}
