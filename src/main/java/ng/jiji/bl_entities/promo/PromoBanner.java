/*
 * Immutable promo banner data: image URL, link and maximum banner height in dp.
 */
package ng.jiji.bl_entities.promo;

public class PromoBanner {

    private final String imageUrl;
    private final String deppLink;
    private final int maxBannerHeightDP;

    public PromoBanner(String imageUrl, String deppLink, int maxBannerHeightDP){
        this.imageUrl = imageUrl;
        this.deppLink = deppLink;
        this.maxBannerHeightDP = maxBannerHeightDP;
    }


    public String getImageUrl() {
        return imageUrl;
    }

    public String getDeppLink() {
        return deppLink;
    }

    public int getMaxBannerHeightDP() {
        return maxBannerHeightDP;
    }
}
