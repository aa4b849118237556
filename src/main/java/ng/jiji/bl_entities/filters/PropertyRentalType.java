/*
 * Converts a property category id into an action and target pair and back again. Both fields are
 * public, so a caller can change them and then ask getCategoryId for the matching id. The
 * constructor and getCategoryId use the same table, so ids 42, 43, 44, 45, 46, 283 and 289
 * round-trip. For example, 289 gives RENT with COMMERCIAL_PROPERTY, and switching the action to
 * SALE makes getCategoryId return 46. Any other id is read as RENT of HOUSES_APARTMENTS and so
 * comes back as 42.
 */
package ng.jiji.bl_entities.filters;

public class PropertyRentalType {
    public enum RentalTarget { HOUSES_APARTMENTS, LANDS_PLOTS, COMMERCIAL_PROPERTY }
    public enum RentalAction { RENT, SALE, SHORT_LET }

    public RentalAction action;
    public RentalTarget target;

    public PropertyRentalType(int categoryId) {
        switch (categoryId) {
            case 42:
                action = RentalAction.RENT;
                target = RentalTarget.HOUSES_APARTMENTS;
                break;
            case 45:
                action = RentalAction.SHORT_LET;
                target = RentalTarget.HOUSES_APARTMENTS;
                break;
            case 289:
                action = RentalAction.RENT;
                target = RentalTarget.COMMERCIAL_PROPERTY;
                break;
            case 43:
                action = RentalAction.SALE;
                target = RentalTarget.HOUSES_APARTMENTS;
                break;
            case 46:
                action = RentalAction.SALE;
                target = RentalTarget.COMMERCIAL_PROPERTY;
                break;
            case 283:
                action = RentalAction.RENT;
                target = RentalTarget.LANDS_PLOTS;
                break;
            case 44:
                action = RentalAction.SALE;
                target = RentalTarget.LANDS_PLOTS;
                break;
            default:
                action = RentalAction.RENT;
                target = RentalTarget.HOUSES_APARTMENTS;
                break;
        }
    }

    /**
     * Short let maps to the single id 45 whatever the target holds, so the target means nothing
     * for it.
     */
    public boolean hasTarget() {
        return action != RentalAction.SHORT_LET;
    }

    public int getCategoryId() {
        switch (action) {
            case RENT:
                switch (target) {
                    case HOUSES_APARTMENTS: return 42;
                    case LANDS_PLOTS: return 283;
                    case COMMERCIAL_PROPERTY: return 289;
                }
            case SALE:
                switch (target) {
                    case HOUSES_APARTMENTS: return 43;
                    case LANDS_PLOTS: return 44;
                    case COMMERCIAL_PROPERTY: return 46;
                }
            // The target is ignored here, e.g. SHORT_LET with LANDS_PLOTS still gives 45.
            case SHORT_LET:
                return 45;
        }

        return 9;
    }
}
