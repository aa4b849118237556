/*
 * Creates FacebookVideoViewModel instances, which need no dependencies; one shared factory object
 * serves every request, and each get call builds a new view model.
 */
package ng.jiji.app.ui.video.facebook;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FacebookVideoViewModel_Factory implements Factory<FacebookVideoViewModel> {
  @Override
  public FacebookVideoViewModel get() {
    return newInstance();
  }

  public static FacebookVideoViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FacebookVideoViewModel newInstance() {
    return new FacebookVideoViewModel();
  }

  // Defers creating the single factory until create is first called, relying on JVM class
  // initialization to make that happen once.
  private static final class InstanceHolder {
    private static final FacebookVideoViewModel_Factory INSTANCE = new FacebookVideoViewModel_Factory();
  }
}
