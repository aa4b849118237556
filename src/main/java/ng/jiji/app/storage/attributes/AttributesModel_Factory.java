/*
 * Creates AttributesModel objects for injection from a Context provider and an IAttributesGateway
 * provider. get asks both providers on each call and builds a new model through newInstance;
 * create only wraps the two providers.
 */
package ng.jiji.app.storage.attributes;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttributesModel_Factory implements Factory<AttributesModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<IAttributesGateway> gatewayProvider;

  public AttributesModel_Factory(Provider<Context> appContextProvider,
      Provider<IAttributesGateway> gatewayProvider) {
    this.appContextProvider = appContextProvider;
    this.gatewayProvider = gatewayProvider;
  }

  @Override
  public AttributesModel get() {
    return newInstance(appContextProvider.get(), gatewayProvider.get());
  }

  public static AttributesModel_Factory create(Provider<Context> appContextProvider,
      Provider<IAttributesGateway> gatewayProvider) {
    return new AttributesModel_Factory(appContextProvider, gatewayProvider);
  }

  /**
   * Builds a model straight from given arguments, without going through providers.
   */
  public static AttributesModel newInstance(Context appContext, IAttributesGateway gateway) {
    return new AttributesModel(appContext, gateway);
  }
}
