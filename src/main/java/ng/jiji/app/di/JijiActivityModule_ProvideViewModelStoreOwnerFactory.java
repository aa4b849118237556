/*
 * Supplies the AndroidX ViewModelStoreOwner by resolving the Activity at get() time and passing it
 * to JijiActivityModule's provideViewModelStoreOwner.
 */
package ng.jiji.app.di;

import android.app.Activity;

import androidx.lifecycle.ViewModelStoreOwner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JijiActivityModule_ProvideViewModelStoreOwnerFactory implements Factory<ViewModelStoreOwner> {
  private final Provider<Activity> activityProvider;

  public JijiActivityModule_ProvideViewModelStoreOwnerFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ViewModelStoreOwner get() {
    // The Activity is looked up on each call, so the returned owner is built from whatever
    // Activity the provider yields at that moment.
    return provideViewModelStoreOwner(activityProvider.get());
  }

  public static JijiActivityModule_ProvideViewModelStoreOwnerFactory create(
      Provider<Activity> activityProvider) {
    return new JijiActivityModule_ProvideViewModelStoreOwnerFactory(activityProvider);
  }

  public static ViewModelStoreOwner provideViewModelStoreOwner(Activity activity) {
    // Throws NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(JijiActivityModule.INSTANCE.provideViewModelStoreOwner(activity));
  }
}
