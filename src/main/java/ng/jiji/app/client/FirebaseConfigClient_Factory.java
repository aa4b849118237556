/*
 * Dagger factory for FirebaseConfigClient, which takes no dependencies. create() returns one
 * shared factory held lazily by InstanceHolder, while get() builds a new client each time.
 */
package ng.jiji.app.client;

import dagger.internal.Factory;

public final class FirebaseConfigClient_Factory implements Factory<FirebaseConfigClient> {
  @Override
  public FirebaseConfigClient get() {
    return newInstance();
  }

  public static FirebaseConfigClient_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseConfigClient newInstance() {
    return new FirebaseConfigClient();
  }

  private static final class InstanceHolder {
    private static final FirebaseConfigClient_Factory INSTANCE = new FirebaseConfigClient_Factory();
  }
}
