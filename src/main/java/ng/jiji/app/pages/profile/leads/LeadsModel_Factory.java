package ng.jiji.app.pages.profile.leads;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.app.provider.DomainsProvider;

/**
 * Builds a LeadsModel from three providers: a gateway, a cache and a DomainsProvider. Each call of
 * get asks every provider once and passes the results, in constructor order, to a new LeadsModel.
 */
public final class LeadsModel_Factory implements Factory<LeadsModel> {
  private final Provider<ILeadsGateway> gatewayProvider;

  private final Provider<ILeadsCache> cacheProvider;

  private final Provider<DomainsProvider> domainsProvider;

  public LeadsModel_Factory(Provider<ILeadsGateway> gatewayProvider,
      Provider<ILeadsCache> cacheProvider, Provider<DomainsProvider> domainsProvider) {
    this.gatewayProvider = gatewayProvider;
    this.cacheProvider = cacheProvider;
    this.domainsProvider = domainsProvider;
  }

  @Override
  public LeadsModel get() {
    // The arguments must stay in the constructor's order: gateway, then cache, then domains
    // provider.
    return newInstance(gatewayProvider.get(), cacheProvider.get(), domainsProvider.get());
  }

  public static LeadsModel_Factory create(Provider<ILeadsGateway> gatewayProvider,
      Provider<ILeadsCache> cacheProvider, Provider<DomainsProvider> domainsProvider) {
    return new LeadsModel_Factory(gatewayProvider, cacheProvider, domainsProvider);
  }

  public static LeadsModel newInstance(ILeadsGateway gateway, ILeadsCache cache,
      DomainsProvider domainsProvider) {
    return new LeadsModel(gateway, cache, domainsProvider);
  }
}
