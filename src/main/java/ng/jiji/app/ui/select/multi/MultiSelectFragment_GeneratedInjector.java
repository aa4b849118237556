/*
 * Declares the method a component implements to inject a MultiSelectFragment's fields.
 */
package ng.jiji.app.ui.select.multi;

public interface MultiSelectFragment_GeneratedInjector {
    void injectMultiSelectFragment(MultiSelectFragment fragment);
}
