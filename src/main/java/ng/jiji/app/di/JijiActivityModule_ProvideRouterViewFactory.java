/*
 * Supplies IRouterView by resolving the Activity at get() time and passing it to
 * JijiActivityModule's provideRouterView.
 */
package ng.jiji.app.di;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ng.jiji.app.navigation.IRouterView;

public final class JijiActivityModule_ProvideRouterViewFactory implements Factory<IRouterView> {
  /**
   * Read only inside get(), so the Activity is looked up per request.
   */
  private final Provider<Activity> activityProvider;

  public JijiActivityModule_ProvideRouterViewFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public IRouterView get() {
    return provideRouterView(activityProvider.get());
  }

  /**
   * Stores the provider without calling it.
   */
  public static JijiActivityModule_ProvideRouterViewFactory create(
      Provider<Activity> activityProvider) {
    return new JijiActivityModule_ProvideRouterViewFactory(activityProvider);
  }

  public static IRouterView provideRouterView(Activity activity) {
    // Null results are rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(JijiActivityModule.INSTANCE.provideRouterView(activity));
  }
}
