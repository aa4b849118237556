/*
 * Declares the method a component implements to inject a SavedFragment's fields.
 */
package ng.jiji.app.ui.saved;

public interface SavedFragment_GeneratedInjector {
    void injectSavedFragment(SavedFragment fragment);
}
