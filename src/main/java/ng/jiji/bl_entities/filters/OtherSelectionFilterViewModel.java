/*
 * Tile for a "manual_select" item: it carries a title, a filter name and an image URL, but no
 * filter values, so getFilters gives null and getCount gives -1.
 */
package ng.jiji.bl_entities.filters;

import ng.jiji.utils.json.JSON;

import org.json.JSONObject;

public class OtherSelectionFilterViewModel implements ITopSelectionValue {
	private final String title;
	private final String filterName;
	private final String imageUrl;
	/**
	 * Always 0 here, so hasIcon reports false.
	 */
	private final int icon;

	public void setBadge(String badge) {
		this.badge = badge;
	}

	/**
	 * The only mutable field; it stays null until setBadge is called.
	 */
	private String badge;

	OtherSelectionFilterViewModel(JSONObject jsonObject) {
		this.title = jsonObject.optString("title");
		this.filterName = jsonObject.optString("filter_name");
		imageUrl = JSON.optString(jsonObject, "image_url");
		icon = 0;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public int getIcon() {
		return icon;
	}

	@Override
	public boolean hasIcon() {
		return icon != 0;
	}

	@Override
	public int getCount() {
		return -1;
	}

	@Override
	public JSONObject getFilters() {
		return null;
	}

	public String getFilterName() {
		return filterName;
	}

	@Override
	public boolean hasImageUrl() {
		return imageUrl != null && !imageUrl.isEmpty();
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getBadge() {
		return this.badge;
	}
}
