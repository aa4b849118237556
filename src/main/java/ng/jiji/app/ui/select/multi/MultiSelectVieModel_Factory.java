/*
 * Builds MultiSelectVieModel for Dagger from a single stored Gson provider, resolving it in get()
 * and passing it to newInstance, which calls the constructor.
 */
package ng.jiji.app.ui.select.multi;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.provider.GsonProvider;

public final class MultiSelectVieModel_Factory implements Factory<MultiSelectVieModel> {
    private final Provider<GsonProvider> gsonProvider;

    public MultiSelectVieModel_Factory(Provider<GsonProvider> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    @Override
    public MultiSelectVieModel get() {
        // The provider is asked again on every call, so scoping is left to its binding.
        return newInstance(gsonProvider.get());
  }

    public static MultiSelectVieModel_Factory create(Provider<GsonProvider> gsonProvider) {
        return new MultiSelectVieModel_Factory(gsonProvider);
  }

    public static MultiSelectVieModel newInstance(GsonProvider gsonProvider) {
        return new MultiSelectVieModel(gsonProvider);
  }
}
