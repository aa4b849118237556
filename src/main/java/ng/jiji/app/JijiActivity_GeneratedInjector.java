/*
 * Hilt entry point installed in the activity component; it exposes the method that fills
 * JijiActivity's injected fields from that component.
 */
package ng.jiji.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface JijiActivity_GeneratedInjector {
  void injectJijiActivity(JijiActivity jijiActivity);
}
