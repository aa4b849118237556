package ng.jiji.bl_entities.fields;

/**
 * Identifiers for how a field is rendered for output rather than edited.
 */
public class OutputType {

    /** Label input representation */
    public static final String LABEL = "label";

}
