/*
 * Holds one boost or top package interval, both as date strings and as chart x positions. The copy
 * constructor lets regrouped views remap positions.
 */
package ng.jiji.app.pages.profile.profile_stats;

class PackagePeriod {

    String title;
    String startDate;
    String endDate;
    /**
     * An index stays -1 when its boundary date was cut off or matched no point.
     */
    float startIndex = -1;
    float endIndex = -1;
    
    PackagePeriod() {}
    
    PackagePeriod(final PackagePeriod packagePeriod) {
        this.startIndex = packagePeriod.startIndex;
        this.endIndex = packagePeriod.endIndex;
        this.startDate = packagePeriod.startDate;
        this.endDate = packagePeriod.endDate;
        this.title = packagePeriod.title;
    }
}
