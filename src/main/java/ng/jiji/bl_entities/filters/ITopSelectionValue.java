/*
 * Contract for one tile of a top selection filter: title, icon, count, filter values, image and
 * badge.
 */
package ng.jiji.bl_entities.filters;

import org.json.JSONObject;

public interface ITopSelectionValue {

	String getTitle();

	int getIcon();
	boolean hasIcon();

	int getCount();

	JSONObject getFilters();

	boolean hasImageUrl();
	String getImageUrl();
	String getBadge();
}
