/*
 * Declares an empty marker annotation with default retention and targets.
 */
package ng.jiji.crontools.utils;

public @interface VisibleForTesting {
}
