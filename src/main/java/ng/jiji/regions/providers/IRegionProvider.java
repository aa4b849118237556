/*
 * Declares lookup of a user's default region, either as an object or as an id, setting that id,
 * and fetching any region by id.
 */
package ng.jiji.regions.providers;

import ng.jiji.regions.entities.Region;

/**
 * User default region provider interface
 */
public interface IRegionProvider {
    Region getUserDefaultRegion() throws Exception;

    int getUserDefaultRegionId() throws Exception;

    void setUserDefaultRegionId(int id);

    Region getRegion(final int regionId) throws Exception;
}
