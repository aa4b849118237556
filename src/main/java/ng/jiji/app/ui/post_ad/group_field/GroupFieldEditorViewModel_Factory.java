/*
 * Builds GroupFieldEditorViewModel instances for Dagger from a FieldsManager provider and a
 * GsonProvider provider. Each get() takes one value from both providers and passes them to
 * newInstance, so sharing between view models depends on how those providers are scoped. The
 * static create and newInstance let wiring code build the factory or the view model without an
 * instance.
 */
package ng.jiji.app.ui.post_ad.group_field;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.provider.GsonProvider;
import ng.jiji.app.ui.post_ad.FieldsManager;

public final class GroupFieldEditorViewModel_Factory implements Factory<GroupFieldEditorViewModel> {
  private final Provider<FieldsManager> fieldsManagerProvider;

  private final Provider<GsonProvider> gsonProvider;

  public GroupFieldEditorViewModel_Factory(Provider<FieldsManager> fieldsManagerProvider,
      Provider<GsonProvider> gsonProvider) {
    this.fieldsManagerProvider = fieldsManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GroupFieldEditorViewModel get() {
    return newInstance(fieldsManagerProvider.get(), gsonProvider.get());
  }

  public static GroupFieldEditorViewModel_Factory create(
      Provider<FieldsManager> fieldsManagerProvider, Provider<GsonProvider> gsonProvider) {
    return new GroupFieldEditorViewModel_Factory(fieldsManagerProvider, gsonProvider);
  }

  public static GroupFieldEditorViewModel newInstance(FieldsManager fieldsManager,
      GsonProvider gsonProvider) {
    return new GroupFieldEditorViewModel(fieldsManager, gsonProvider);
  }
}
