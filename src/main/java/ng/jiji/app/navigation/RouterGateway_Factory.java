package ng.jiji.app.navigation;

import dagger.internal.Factory;

/**
 * Dagger Factory for RouterGateway: every get builds a new gateway, while create always returns
 * one shared factory instance.
 */
public final class RouterGateway_Factory implements Factory<RouterGateway> {
  @Override
  public RouterGateway get() {
    return newInstance();
  }

  public static RouterGateway_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RouterGateway newInstance() {
    return new RouterGateway();
  }

  /**
   * The holder class is loaded on first access to INSTANCE, so the JVM builds the shared factory
   * once, on the first create call.
   */
  private static final class InstanceHolder {
    private static final RouterGateway_Factory INSTANCE = new RouterGateway_Factory();
  }
}
