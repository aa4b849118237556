/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package hilt_aggregated_deps;

public class _ng_jiji_app_MainViewModel_HiltModules_KeyModule {
}
