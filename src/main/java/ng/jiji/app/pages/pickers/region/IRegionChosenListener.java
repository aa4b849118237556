/*
 * Callback that receives the Region a user picked.
 */
package ng.jiji.app.pages.pickers.region;

import ng.jiji.regions.entities.Region;

public interface IRegionChosenListener {
    void onRegionChosen(Region chosenRegion);
}
