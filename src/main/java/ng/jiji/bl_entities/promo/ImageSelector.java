/*
 * Holds one candidate image URL with the conditions attached to it: a minimum width, a minimum app
 * version and a required flag string. It is set only through the package-private constructor and
 * has no setters.
 */
package ng.jiji.bl_entities.promo;

class ImageSelector {

    private int minWidth;
    private int minAppVersion;
    private String requiredFlag;
    private String url;

    ImageSelector(String url, String requiredFlag, int minWidth, int minAppVersion){
        this.url = url;
        this.requiredFlag = requiredFlag;
        this.minWidth = minWidth;
        this.minAppVersion = minAppVersion;
    }

    public String getRequiredFlag() {
        return requiredFlag;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getMinAppVersion() {
        return minAppVersion;
    }

    public String getUrl() {
        return url;
    }
}
