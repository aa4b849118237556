/*
 * Holds the originality value that marks an ad as a replica.
 */
package ng.jiji.bl_entities.ad;

public class AdvertOriginality {

    public static final String REPLICA = "replica";

}
