/*
 * Kinds of page: a default page and an ads listing.
 */
package ng.jiji.app.api;

public enum PageType {
    DEFAULT, ADS_LISTING
}
