/*
 * Reads and writes form field values on a SearchRequest. Fields named "slug", "region_id" and
 * "price_range" map to the request's category, region and price properties. Other fields are
 * routed by type: sort order and time period fields use the request's sort and period. Everything
 * else goes to a FiltersMapSnapshotStream over the request's filters. read and write use the same
 * routing, so each field is stored and restored in one place.
 */
package ng.jiji.app.fields;

import androidx.core.util.Pair;

import ng.jiji.app.fields.fields.BaseFieldSnapshotStream;
import ng.jiji.app.fields.fields.BaseFormField;
import ng.jiji.app.ui.adverts.filters.SearchRequest;
import ng.jiji.bl_entities.fields.IFieldParams;
import ng.jiji.utils.json.JSON;

public class SearchRequestSnapshotStream extends BaseFieldSnapshotStream<SearchRequest> {

    /**
     * Built once in the constructor from the request's filters, and used for every field that
     * isn't handled directly.
     */
    private final FiltersMapSnapshotStream filtersStream;

    public SearchRequestSnapshotStream(SearchRequest snapshot) {
        super(snapshot);
        this.filtersStream = new FiltersMapSnapshotStream(JSON.wrap(snapshot.getFilters()));
    }

    @Override
    public void read(IFieldParams params, BaseFormField<?> field) {
        // The name is checked before the type, so a field named "slug" is treated as the category
        // whatever its type.
        switch (params.getName()) {
            case "slug":
                setValue(field, readCategoryValue(params));
                break;
            case "region_id":
                setValue(field, readRegionValue(params));
                break;
            case "price_range":
                setValue(field, readPriceRange(params));
                break;
            default: {
                switch (field.getType()) {
                    case SORT_ORDER:
                        setValue(field, readSortOrder());
                        break;
                    case TIME_PERIOD:
                        setValue(field, readTimePeriod());
                        break;
                    default:
                        filtersStream.read(params, field);
                        break;
                }
            }
        }
    }

    @Override
    public void write(IFieldParams params, BaseFormField<?> field) {
        switch (params.getName()) {
            case "slug":
                // Each cast assumes the field holds the type its read path produces: a String
                // slug, an Integer region and a pair of numbers for the price range.
                writeCategoryIdValue(params, (String)getValue(field));
                break;
            case "region_id":
                writeRegionIdValue(params, (Integer) getValue(field));
                break;
            case "price_range":
                writePriceRange(params, (Pair<Number, Number>) getValue(field));
                break;
            default: {
                switch (field.getType()) {
                    case SORT_ORDER:
                        writeSortOrder(params, (String) getValue(field));
                        break;
                    case TIME_PERIOD:
                        writeTimePeriod(params, (String) getValue(field));
                        break;
                    default:
                        filtersStream.write(params, field);
                        break;
                }
            }
        }
    }

    private String readSortOrder() {
        return snapshot.getSort();
    }

    private void writeSortOrder(IFieldParams params, String value) {
        snapshot.setSort(value);
    }

    private String readTimePeriod() {
        return snapshot.getPeriod();
    }

    private void writeTimePeriod(IFieldParams params, String value) {
        snapshot.setPeriod(value);
    }

    @Override
    protected String readCategoryValue(IFieldParams params) {
        return snapshot.getCategorySlug();
    }

    private void writeCategoryIdValue(IFieldParams params, String value) {
        snapshot.setCategorySlug(value);
    }

    @Override
    protected Integer readRegionValue(IFieldParams params) {
        return snapshot.getRegionId();
    }

    private void writeRegionIdValue(IFieldParams params, Integer value) {
        // A null region is stored as 0.
        snapshot.setRegionId(value == null ? 0 : value);
    }

    private Pair<Number, Number> readPriceRange(IFieldParams params){
        // The pair holds min and max exactly as the request returns them.
        return new Pair<>(
                snapshot.getPriceMin(),
                snapshot.getPriceMax()
        );
    }

    private void writePriceRange(IFieldParams params, Pair<Number, Number> value){
        // A null bound is stored as 0, and longValue drops any fraction, e.g. (null, 2500.7)
        // stores min 0 and max 2500.
        snapshot.setPriceMin(value.first == null ? 0 : value.first.longValue());
        snapshot.setPriceMax(value.second == null ? 0 : value.second.longValue());
    }

}
