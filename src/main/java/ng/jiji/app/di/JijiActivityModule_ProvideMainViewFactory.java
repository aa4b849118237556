/*
 * Supplies the IMainContainerView by taking the Activity from its provider and passing it to
 * JijiActivityModule's provideMainView.
 */
package ng.jiji.app.di;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ng.jiji.app.windows.main.IMainContainerView;

public final class JijiActivityModule_ProvideMainViewFactory implements Factory<IMainContainerView> {
  /**
   * The Activity is fetched in get(), not in the constructor.
   */
  private final Provider<Activity> activityProvider;

  public JijiActivityModule_ProvideMainViewFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public IMainContainerView get() {
    return provideMainView(activityProvider.get());
  }

  /**
   * Only wraps the given provider; no work is done until get().
   */
  public static JijiActivityModule_ProvideMainViewFactory create(
      Provider<Activity> activityProvider) {
    return new JijiActivityModule_ProvideMainViewFactory(activityProvider);
  }

  public static IMainContainerView provideMainView(Activity activity) {
    // Throws NullPointerException if the module yields null for this Activity.
    return Preconditions.checkNotNullFromProvides(JijiActivityModule.INSTANCE.provideMainView(activity));
  }
}
