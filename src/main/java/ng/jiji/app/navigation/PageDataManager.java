/*
 * Copies API responses into a PageRequest before its page is shown. fillListData appends paged
 * advert lists, merging later pages without duplicate ids, updating the total count and stopping
 * further fetches on a short page. fillData routes a response by the request's layout into data,
 * params or extra data, then marks the request ready.
 */
package ng.jiji.app.navigation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import ng.jiji.agent.entities.CompanyInfo;
import ng.jiji.app.R;
import ng.jiji.app.api.PageRequest;
import ng.jiji.utils.dates.DateUtils;
import ng.jiji.utils.json.JSON;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageDataManager {

	/**
	 * Any exception, such as a missing array, is printed and swallowed, so ads added before the
	 * failure stay in the request.
	 */
	public static void fillListData(PageRequest request, JSONObject result, boolean isFirstPage) {
		try {

			// create data as needed
			if (request.getData() == null) {
				// The list is created even when result is null, so a request that was loaded
				// always has a non-null data list.
				request.setData(new ArrayList());
			}

			if (result == null) {
				return;
			}

			// now fill in
			if (isFirstPage) {
				JSONArray adverts;
				// The ads array is read from "results" when present, otherwise from "adverts".
				if (result.has("results")) {
					adverts = result.getJSONArray("results");
				} else {
					adverts = result.getJSONArray("adverts");
				}

				for (int i = 0; i < adverts.length(); i++) {
					JSONObject ad = adverts.getJSONObject(i);
					// The raw "published" value is overwritten with its display form.
					ad.put("published", publishedFromJSON(ad));
					request.getData().add(ad);

				}

				// A page size of 24 is assumed unless "info.ads_per_page" gives another value.
				int adsPerPage = 24;
				// The total is read from a top-level "found" first, then from "info.found"; if
				// neither exists the count is left unchanged.
				if (result.has("found")) {
					request.setDataCount(result.getInt("found"));
				} else if (result.has("info")){

					JSONObject info = result.getJSONObject("info");
					if (info.has("found")){
						request.setDataCount( info.getInt("found") );
					}
					adsPerPage = info.optInt("ads_per_page", 24);
				}

				// A page with fewer than half the page size ends paging. With 24 per page, 11 ads
				// stop further fetches and 12 do not; integer division makes 25 per page behave
				// like 24.
				if (adverts.length() < adsPerPage / 2) {
					request.setCanFetchMore(false);
				}

			} else {

				// for other pages filter ad IDs
				Set<Integer> ids = new HashSet<>();
				// Entries marked "also_look" or "banner" are not ads, so their ids are not
				// collected for duplicate checks.
				for (JSONObject elem : request.getData()) {
					if (elem.has("also_look")) continue;
					if (elem.has("banner")) continue;
					try {
						int id = elem.getInt("id");
						ids.add(id);
					} catch (Exception e){
						e.printStackTrace();
					}
				}

				JSONArray adverts;
				if (result.has("results")) {
					adverts = result.getJSONArray("results");
				} else {
					adverts = result.getJSONArray("adverts");
				}

				boolean empty = true;
				for (int i = 0; i < adverts.length(); i++){
					JSONObject ad = adverts.getJSONObject(i);

					try {
						// An incoming ad whose id is already in the list is skipped and not added
						// again.
						if (ad.has("id") && ids.contains(ad.getInt("id"))) {
							continue;
						} else {
							// An ad without "id" makes getInt throw here. The catch prints it, and
							// the ad is still added below, but empty stays true.
							ids.add(ad.getInt("id"));
							empty = false;
						}
					} catch (Exception e){
						e.printStackTrace();
					}

					ad.put("published", publishedFromJSON(ad));
					request.getData().add(ad);
				}

				int adsPerPage = 24;
				// When every incoming ad was a duplicate, the total is set to the number already
				// held rather than taken from the response.
				if (empty){
					request.setDataCount(request.getData().size());
				} else {
					if (result.has("found")) {
						request.setDataCount(result.getInt("found"));

					} else if (result.has("info")) {
						JSONObject info = result.getJSONObject("info");
						if (info.has("found")) {
							request.setDataCount(info.getInt("found"));
						}
						adsPerPage = info.optInt("ads_per_page", 24);
					}
				}

				// The check counts duplicates too, so a full page of repeated ads does not stop
				// paging.
				if (adverts.length() < adsPerPage / 2) {
					request.setCanFetchMore(false);
				}

			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void fillData(PageRequest request, JSONObject response) {
		// Each branch matches the request's layout resource. Layouts not listed here store nothing
		// but are still marked ready.
		if (request.layout == R.layout.fragment_agent_kpi_summary) {
			// The payload under "result" is unwrapped when present and non-null; otherwise the
			// whole response is stored.
			if (!response.isNull("result")) {
				try {
					response = response.getJSONObject("result");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			request.setData(response);

		} else if (request.layout == R.layout.fragment_agent_companies
				|| request.layout == R.layout.fragment_agent_kpi_report) {
			request.setData(response);

		} else if (request.layout == R.layout.fragment_agent_company_create_invoice) {
			// For invoice creation the response is stored as the request's params, not its data.
			request.setParams(response);

		} else if (request.layout == R.layout.fragment_agent_car_company) {
			try {
				CompanyInfo companyInfo = new CompanyInfo(response.getJSONObject("result"));
				request.setExtraData(companyInfo);
			} catch (Exception e) {
				e.printStackTrace();
				// If parsing the company fails, the request is not marked ready.
				return;
			}
		}

		request.setDataReady(true);
	}

	private static String publishedFromJSON(JSONObject ad){
		// A non-empty "published" string is reformatted. Otherwise "date_long" is read as seconds
		// and multiplied by 1000 into milliseconds. Failing both, the empty default is returned.
		String date = JSON.optString(ad, "published", "");
		if (!date.isEmpty()) {
			date = DateUtils.formatDate(date);

		} else if (ad.has("date_long")) {
			date = DateUtils.niceDayOrTime(ad.optLong("date_long") * 1000);

		}
		return date;
	}

}
