/*
 * Holds the query-parameter names for sort order and period, plus the sort orders offered for an
 * ad listing. The JSON constructor falls back to "sort" and "period" for any missing key, and uses
 * defaultSortOrders only when the whole filter description is null.
 */
package ng.jiji.bl_entities.filters;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdsListingSortParams {
	private String sortParamName;
	private String periodParamName;
	private List<SortOrder> sortOrders;

	/**
	 * This constructor leaves periodParamName null.
	 */
	public AdsListingSortParams(String sortParamName, List<SortOrder> sortOrders) {
		this.sortParamName = sortParamName;
		this.sortOrders = sortOrders;
	}

	public AdsListingSortParams(JSONObject filterData, List<SortOrder> defaultSortOrders) {
		if (filterData == null) {
			sortParamName = "sort";
			periodParamName = "period";
			sortOrders = defaultSortOrders;
			return;
		}
		try {
			JSONObject period = filterData.getJSONObject("period");
			periodParamName = period.getString("key");
		} catch (Exception e1) {
			periodParamName = "period";
		}

		JSONObject jsonSort = filterData.optJSONObject("sort");
		try {
			sortParamName = jsonSort.getString("key");
		} catch (Exception e1) {
			sortParamName = "sort";
		}

		// A missing "sort" object gives an empty list, not the defaults. If an entry lacks "value"
		// or "name", the exception ends the loop: entries read before it stay and the rest are
		// dropped.
		sortOrders = new ArrayList<>();
		try {
			JSONArray jsonTypes = jsonSort.getJSONArray("types");
			for (int i = 0; i < jsonTypes.length(); i++) {
				JSONObject jso = jsonTypes.getJSONObject(i);
				sortOrders.add(new SortOrder(jso.getString("value"), jso.getString("name")));
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	public String getPeriodParamName() {
		return periodParamName;
	}

	public List<SortOrder> getSortOrders() {
		return sortOrders;
	}

	public String getSortParamName() {
		return sortParamName;
	}
}
