/*
 * Tile for a "filters" item: it holds a JSON object of filter values plus a title, an image URL
 * and a count. Equality and hashing use only a hash of the filters map, computed once in the
 * constructor.
 */
package ng.jiji.bl_entities.filters;

import ng.jiji.utils.json.JSON;

import org.json.JSONObject;

public class TopSelectionItemViewModel implements ITopSelectionValue {

	private final String title;
	private final JSONObject filters;
	private final String imageUrl;
	private final int count;
	/**
	 * Hash of the filters converted to a map, or 0 when filters is missing.
	 */
	final int hash;

	TopSelectionItemViewModel(JSONObject jsonObject) {
		this.title = JSON.optString(jsonObject, "title");
		this.filters = jsonObject.optJSONObject("filters");
		imageUrl = JSON.optString(jsonObject, "image_url");
		// -1 marks a missing count, the same value the manual-select tile always reports.
		count = jsonObject.optInt("count", -1);
		hash = filters != null ? JSON.jsonToMap(filters).hashCode() : 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		TopSelectionItemViewModel itemViewModel = (TopSelectionItemViewModel) o;
		// Title, count and image are ignored, so two tiles with the same filters are equal, and
		// all tiles without filters share hash 0 and equal each other.
		return hash == itemViewModel.hash;
	}

	@Override
	public int hashCode() {
		return hash;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public int getIcon() {
		return 0;
	}

	@Override
	public boolean hasIcon() {
		return false;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public JSONObject getFilters() {
		return filters;
	}

	@Override
	public boolean hasImageUrl() {
		return imageUrl != null && !imageUrl.isEmpty();
	}


	@Override
	public String getImageUrl() {
		return imageUrl;
	}

	@Override
	public String getBadge() {
		return null;
	}
}
