/*
 * Carries the chosen CronType. The constructor is package-private, so outside code gets an
 * instance through CronDefinitionBuilder.
 */
package ng.jiji.crontools.model.definition;

import ng.jiji.crontools.model.CronType;

/**
 * The field layout a parser accepts.
 */
public class CronDefinition {

    private final CronType type;

    CronDefinition(CronType type) {
        this.type = type;
    }

    public CronType getType() {
        return type;
    }
}
