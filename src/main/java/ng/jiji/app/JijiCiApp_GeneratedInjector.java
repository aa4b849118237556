/*
 * Interface with one void method that receives a JijiCiApp instance for injection.
 */
package ng.jiji.app;

public interface JijiCiApp_GeneratedInjector {
  void injectJijiCiApp(JijiCiApp jijiCiApp);
}
