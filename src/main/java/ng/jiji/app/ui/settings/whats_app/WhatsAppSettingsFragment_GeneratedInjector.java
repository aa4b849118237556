/*
 * Declares the single method a Hilt component implements to inject a WhatsAppSettingsFragment.
 */
package ng.jiji.app.ui.settings.whats_app;

public interface WhatsAppSettingsFragment_GeneratedInjector {
  void injectWhatsAppSettingsFragment(WhatsAppSettingsFragment whatsAppSettingsFragment);
}
