/*
 * Enumerates profile states, each paired with the lowercase string key that getKey returns.
 */
package ng.jiji.bl_entities.profile;

public enum ProfileStatus {
    ACTIVE("active"),
    VERIFIED("verified"),
    BLOCKED("blocked"),
    UNREACHABLE("unreachable"),
    UNKNOWN("unknown");

    private final String key;

    ProfileStatus(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
