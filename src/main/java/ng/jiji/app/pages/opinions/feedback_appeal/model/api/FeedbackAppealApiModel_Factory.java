/*
 * Builds FeedbackAppealApiModel instances from an HTTP service and a Gson instance. get fetches
 * both from their providers on each call and hands them to newInstance, which calls the
 * constructor. create only wraps the providers, so no dependency is resolved until get is called.
 */
package ng.jiji.app.pages.opinions.feedback_appeal.model.api;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import ng.jiji.networking.builder.IApiHttpService;

public final class FeedbackAppealApiModel_Factory implements Factory<FeedbackAppealApiModel> {
  private final Provider<IApiHttpService> httpServiceProvider;

  private final Provider<Gson> gsonProvider;

  public FeedbackAppealApiModel_Factory(Provider<IApiHttpService> httpServiceProvider,
      Provider<Gson> gsonProvider) {
    this.httpServiceProvider = httpServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FeedbackAppealApiModel get() {
    return newInstance(httpServiceProvider.get(), gsonProvider.get());
  }

  public static FeedbackAppealApiModel_Factory create(
      Provider<IApiHttpService> httpServiceProvider, Provider<Gson> gsonProvider) {
    return new FeedbackAppealApiModel_Factory(httpServiceProvider, gsonProvider);
  }

  /**
   * Argument order matches the constructor: the HTTP service first, then Gson.
   */
  public static FeedbackAppealApiModel newInstance(IApiHttpService httpService, Gson gson) {
    return new FeedbackAppealApiModel(httpService, gson);
  }
}
