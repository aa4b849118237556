/*
 * Dagger Factory for KeyboardHeightHelper. create returns one shared factory held in a holder
 * class that is initialised on first use, while get and newInstance build a new helper on every
 * call.
 */
package ng.jiji.app.helper;

import dagger.internal.Factory;

public final class KeyboardHeightHelper_Factory implements Factory<KeyboardHeightHelper> {
  @Override
  public KeyboardHeightHelper get() {
    return newInstance();
  }

  public static KeyboardHeightHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static KeyboardHeightHelper newInstance() {
    return new KeyboardHeightHelper();
  }

  private static final class InstanceHolder {
    private static final KeyboardHeightHelper_Factory INSTANCE = new KeyboardHeightHelper_Factory();
  }
}
