package ng.jiji.app.pages.search_filters.range;

/** Hilt injector accepting a {@link RangeFilterPickerActivity}. */
public interface RangeFilterPickerActivity_GeneratedInjector {
    /**
     * Hilt calls this to fill the activity's injected members.
     */
    void injectRangeFilterPickerActivity(RangeFilterPickerActivity activity);
}
