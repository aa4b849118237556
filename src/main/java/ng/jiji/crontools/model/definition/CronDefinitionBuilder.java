/*
 * Static factory for CronDefinition that rejects a null type; the builder itself cannot be
 * instantiated.
 */
package ng.jiji.crontools.model.definition;

import ng.jiji.crontools.model.CronType;
import ng.jiji.crontools.utils.Preconditions;

public final class CronDefinitionBuilder {

    private CronDefinitionBuilder() {
    }

    public static CronDefinition instanceDefinitionFor(CronType type) {
        return new CronDefinition(Preconditions.checkNotNull(type, "CronType must not be null"));
    }
}
