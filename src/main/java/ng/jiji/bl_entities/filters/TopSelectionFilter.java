/*
 * Builds a top selection filter from JSON: a display style, a list of tiles and the filter slug
 * those tiles apply to. Items of type "filters" become TopSelectionItemViewModel and items of type
 * "manual_select" become OtherSelectionFilterViewModel, kept in array order. The multi-select flag
 * is not read from JSON; it stays false until setMultiSelect is called.
 */
package ng.jiji.bl_entities.filters;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.utils.json.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopSelectionFilter {

	private final Style style;
	private final List<ITopSelectionValue> items;
	private boolean isMultiSelect;
	private final String filterSlug;

	public TopSelectionFilter(JSONObject jsonObject) {
		String strStyle = jsonObject.optString("style");
		// Matching is case-sensitive; a missing "style" (optString gives "") or any other value
		// becomes UNKNOWN.
		switch (strStyle) {
			case "grid":
				style = Style.GRID;
				break;
			case "row":
				style = Style.ROW;
				break;
			default:
				style = Style.UNKNOWN;
		}

		items = new ArrayList<>();
		JSONArray jItems = jsonObject.optJSONArray("items");
		// A missing "items" array yields no tiles; item types other than "filters" and
		// "manual_select" are skipped.
		for (int i = 0; jItems != null && i < jItems.length(); i++) {
			JSONObject jItem = jItems.optJSONObject(i);
			switch (jItem.optString("type")) {
				case "filters":
					items.add(new TopSelectionItemViewModel(jItem));
					break;

				case "manual_select":
					items.add(new OtherSelectionFilterViewModel(jItem));
					break;

			}
		}
		// When no filter_name is given, the slug is the first key yielded by the first tile with
		// non-empty filters. For example, items
		// [{"type":"manual_select"},{"type":"filters","filters":{"brand":"x"}}] give "brand". With
		// no such tile the slug is null.
		final String filterName = JSON.optString(jsonObject, "filter_name");
		this.filterSlug = filterName == null ?
				Stream.of(items)
						.filter(i -> i.getFilters() != null && i.getFilters().length() > 0)
						.map(i -> i.getFilters().keys().next())
						.findFirst().orElse(null)
				: filterName;
	}

	public void setMultiSelect(boolean value) {
		isMultiSelect = value;
	}

	public boolean isMultiSelect() {
		return isMultiSelect;
	}

	public String getFilterSlug() {
		return filterSlug;
	}

	public Style getStyle() {
		return style;
	}

	public List<ITopSelectionValue> getItems() {
		return items;
	}

	public enum Style {
		UNKNOWN, ROW, GRID
	}
}
