/*
 * Declares the method a component implements to inject a SearchFragment's fields.
 */
package ng.jiji.app.ui.search;

public interface SearchFragment_GeneratedInjector {
    void injectSearchFragment(SearchFragment fragment);
}
