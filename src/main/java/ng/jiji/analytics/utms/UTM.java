package ng.jiji.analytics.utms;

/**
 * Mapping of all available UTM params to their parameter names
 */
public enum UTM {
    CONTENT("utm_content"),
    SOURCE("utm_source"),
    CAMPAIGN("utm_campaign"),
    MEDIUM("utm_medium"),
    TERM("utm_term")
    ;

    /**
     * Query parameter name, returned by toString() so each constant can be used directly as a URL
     * key.
     */
    final private String type;

    UTM(final String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return this.type;
    }
}
