/*
 * Dagger members injector for JijiActivity. It keeps one Provider for each injected field, and on
 * injectMembers it asks each provider for a value and writes that value straight into the matching
 * field of the activity. Each static inject method sets exactly one field and can be called on its
 * own. Writing the fields directly requires them to be visible from package ng.jiji.app, so they
 * cannot be private. Whether a provider returns a new or a shared object depends on how its
 * binding is scoped.
 */
package ng.jiji.app;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import ng.jiji.analytics.events.IEventsManager;
import ng.jiji.app.client.TruecallerClient;
import ng.jiji.app.helper.KeyboardHeightHelper;
import ng.jiji.app.managers.DeferredDeepLinkManager;
import ng.jiji.app.managers.HintManager;
import ng.jiji.app.navigation.IRouter;
import ng.jiji.app.utils.AppEvents;

public final class JijiActivity_MembersInjector implements MembersInjector<JijiActivity> {
  /**
   * None of the providers is called until injectMembers runs; until then they are only stored.
   */
  private final Provider<MainPresenter> presenterProvider;

  private final Provider<KeyboardHeightHelper> keyboardHelperProvider;

  private final Provider<TruecallerClient> truecallerClientProvider;

  private final Provider<IEventsManager> eventsManagerProvider;

  private final Provider<HintManager> hintManagerProvider;

  private final Provider<DeferredDeepLinkManager> deferredDeepLinkManagerProvider;

  private final Provider<AppEvents> appEventsProvider;

  private final Provider<IRouter> routerImplProvider;

  public JijiActivity_MembersInjector(Provider<MainPresenter> presenterProvider,
      Provider<KeyboardHeightHelper> keyboardHelperProvider,
      Provider<TruecallerClient> truecallerClientProvider,
      Provider<IEventsManager> eventsManagerProvider, Provider<HintManager> hintManagerProvider,
      Provider<DeferredDeepLinkManager> deferredDeepLinkManagerProvider,
      Provider<AppEvents> appEventsProvider, Provider<IRouter> routerImplProvider) {
    this.presenterProvider = presenterProvider;
    this.keyboardHelperProvider = keyboardHelperProvider;
    this.truecallerClientProvider = truecallerClientProvider;
    this.eventsManagerProvider = eventsManagerProvider;
    this.hintManagerProvider = hintManagerProvider;
    this.deferredDeepLinkManagerProvider = deferredDeepLinkManagerProvider;
    this.appEventsProvider = appEventsProvider;
    this.routerImplProvider = routerImplProvider;
  }

  /**
   * Static factory that matches the constructor argument for argument, in the same order.
   */
  public static MembersInjector<JijiActivity> create(Provider<MainPresenter> presenterProvider,
      Provider<KeyboardHeightHelper> keyboardHelperProvider,
      Provider<TruecallerClient> truecallerClientProvider,
      Provider<IEventsManager> eventsManagerProvider, Provider<HintManager> hintManagerProvider,
      Provider<DeferredDeepLinkManager> deferredDeepLinkManagerProvider,
      Provider<AppEvents> appEventsProvider, Provider<IRouter> routerImplProvider) {
    return new JijiActivity_MembersInjector(presenterProvider, keyboardHelperProvider, truecallerClientProvider, eventsManagerProvider, hintManagerProvider, deferredDeepLinkManagerProvider, appEventsProvider, routerImplProvider);
  }

  @Override
  public void injectMembers(JijiActivity instance) {
    // Fields are filled from presenter down to router; if a provider throws, the fields after it
    // stay unset.
    injectPresenter(instance, presenterProvider.get());
    injectKeyboardHelper(instance, keyboardHelperProvider.get());
    injectTruecallerClient(instance, truecallerClientProvider.get());
    injectEventsManager(instance, eventsManagerProvider.get());
    injectHintManager(instance, hintManagerProvider.get());
    injectDeferredDeepLinkManager(instance, deferredDeepLinkManagerProvider.get());
    injectAppEvents(instance, appEventsProvider.get());
    injectRouterImpl(instance, routerImplProvider.get());
  }

  /**
   * Tells Dagger which activity field this method fills; each sibling method carries the same kind
   * of annotation for its own field.
   */
  @InjectedFieldSignature("ng.jiji.app.JijiActivity.presenter")
  public static void injectPresenter(JijiActivity instance, MainPresenter presenter) {
    // Plain field assignment with no null check, so whatever the provider returned is stored as
    // is.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("ng.jiji.app.JijiActivity.keyboardHelper")
  public static void injectKeyboardHelper(JijiActivity instance,
      KeyboardHeightHelper keyboardHelper) {
    instance.keyboardHelper = keyboardHelper;
  }

  @InjectedFieldSignature("ng.jiji.app.JijiActivity.truecallerClient")
  public static void injectTruecallerClient(JijiActivity instance,
      TruecallerClient truecallerClient) {
    instance.truecallerClient = truecallerClient;
  }

  @InjectedFieldSignature("ng.jiji.app.JijiActivity.eventsManager")
  public static void injectEventsManager(JijiActivity instance, IEventsManager eventsManager) {
    instance.eventsManager = eventsManager;
  }

  @InjectedFieldSignature("ng.jiji.app.JijiActivity.hintManager")
  public static void injectHintManager(JijiActivity instance, HintManager hintManager) {
    instance.hintManager = hintManager;
  }

  @InjectedFieldSignature("ng.jiji.app.JijiActivity.deferredDeepLinkManager")
  public static void injectDeferredDeepLinkManager(JijiActivity instance,
      DeferredDeepLinkManager deferredDeepLinkManager) {
    instance.deferredDeepLinkManager = deferredDeepLinkManager;
  }

  @InjectedFieldSignature("ng.jiji.app.JijiActivity.appEvents")
  public static void injectAppEvents(JijiActivity instance, AppEvents appEvents) {
    instance.appEvents = appEvents;
  }

  @InjectedFieldSignature("ng.jiji.app.JijiActivity.routerImpl")
  public static void injectRouterImpl(JijiActivity instance, IRouter routerImpl) {
    // Last field to be set, so by the time it is assigned, every other injected field already
    // holds its value.
    instance.routerImpl = routerImpl;
  }
}
