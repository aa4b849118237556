/*
 * Declares the one hook through which a FiltersFragment receives its injected members.
 */
package ng.jiji.app.ui.adverts.filters;

public interface FiltersFragment_GeneratedInjector {
  void injectFiltersFragment(FiltersFragment filtersFragment);
}
