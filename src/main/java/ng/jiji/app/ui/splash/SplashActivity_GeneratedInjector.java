/*
 * Declares the single method a Hilt component implements to inject a SplashActivity.
 */
package ng.jiji.app.ui.splash;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
