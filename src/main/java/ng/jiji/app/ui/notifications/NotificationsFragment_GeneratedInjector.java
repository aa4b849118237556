/*
 * Declares the method Dagger calls to inject dependencies into a NotificationsFragment.
 */
package ng.jiji.app.ui.notifications;

public interface NotificationsFragment_GeneratedInjector {
  void injectNotificationsFragment(NotificationsFragment notificationsFragment);
}
