/*
 * Two shared header rows, POPULAR and OTHER, are told apart only by the popular flag passed to
 * Region.
 */
package ng.jiji.app.ui.region;

import ng.jiji.regions.entities.Region;

public class HeaderRegion extends Region {
    public static final HeaderRegion POPULAR = new HeaderRegion(true);
    public static final HeaderRegion OTHER = new HeaderRegion(false);

    /**
     * Private, so the two constants are the only instances.
     */
    private HeaderRegion(boolean popular) {
        super(-1, -1, null, null, false, popular, null);
    }

    @Override
    public void setName(String name) {
        super.setName(name);
    }

}
