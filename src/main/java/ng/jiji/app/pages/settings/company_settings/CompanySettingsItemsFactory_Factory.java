/*
 * Factory for CompanySettingsItemsFactory, which takes no dependencies. Each get call builds a new
 * instance through newInstance, while create returns one shared factory held lazily in
 * InstanceHolder.
 */
package ng.jiji.app.pages.settings.company_settings;

import dagger.internal.Factory;

public final class CompanySettingsItemsFactory_Factory implements Factory<CompanySettingsItemsFactory> {
  @Override
  public CompanySettingsItemsFactory get() {
    return newInstance();
  }

  public static CompanySettingsItemsFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CompanySettingsItemsFactory newInstance() {
    return new CompanySettingsItemsFactory();
  }

  private static final class InstanceHolder {
    private static final CompanySettingsItemsFactory_Factory INSTANCE = new CompanySettingsItemsFactory_Factory();
  }
}
