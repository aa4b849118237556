/*
 * Empty final class that declares no fields or methods and holds no state.
 */
package ng.jiji.app;

public final class JijiCiApp_ComponentTreeDeps {
}
