/*
 * Supplies string-keyed maps of ad pools for home and recommendations lists.
 */
package ng.jiji.app.monetize;

import java.util.Map;

public interface ISponsoredAdsManager {

    Map<String, BaseAdPool> defaultPoolForHome();
    Map<String, BaseAdPool> defaultPoolForRecommendations();

}
