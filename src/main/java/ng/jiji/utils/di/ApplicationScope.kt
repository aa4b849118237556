/*
 * Qualifier annotation, stored in class files but not visible through reflection at runtime.
 */
package ng.jiji.utils.di

import javax.inject.Qualifier

@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class ApplicationScope
