/*
 * Lets list items report whether they are banners or ads.
 */
package ng.jiji.app.monetize;

public interface IBaseListItem {
    boolean isBanner();
    boolean isAd();
}
