/*
 * Turns an HTTP body and its headers into an ad list. The subclass parses the JSON object. When
 * items are present, the X-Listing-ID header value is given to AdvertPostProcessor, which
 * post-processes the items and fills in the page and ad-count parameters.
 */
package ng.jiji.app.common.entities.adlist;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.utils.AdvertPostProcessor;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.bl_entities.ad.parsers.IListParser;
import ng.jiji.bl_entities.ad_list.BaseAdList;
import ng.jiji.networking.http.HttpHeader;
import ng.jiji.networking.parsers.IObjectParser;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseAdListResponseParser<AdList extends BaseAdList> implements IObjectParser<AdList> {

	private final int page;
	private final int adsCount;
	private final IListParser<? extends AdItem> parser;

	public BaseAdListResponseParser(IListParser<? extends AdItem> parser, int page, int adsCount) {
		// Pages below 1 are clamped, so 0 or -3 becomes page 1.
		this.page = page >= 1 ? page : 1;
		this.adsCount = adsCount;
		this.parser = parser;
	}

	@Override
	public final AdList parse(String body, List<HttpHeader> headers) throws Exception {
		AdList list = parse(new JSONObject(body));

		// With null items, post-processing is skipped and the list is returned as parsed.
		if (list.getItems() != null) { // list parsed successfully
			String listingId = null;
			// The header name is matched case-insensitively and the first match wins; if no header
			// matches, the listing id stays null.
			for (HttpHeader header : headers) {
				if ("X-Listing-ID".equalsIgnoreCase(header.getKey())) {
					listingId = header.getValue();
					break;
				}
			}

			AdvertPostProcessor adPostProcessor = new AdvertPostProcessor(listingId);
			adPostProcessor.postProcessAdvertList(list.getItems());
			adPostProcessor.fillListParams(list.getItems(), page, adsCount);
		}
		return list;
	}

	protected abstract AdList parse(JSONObject body) throws Exception;

	protected List<AdItem> parseAdList(JSONArray list) {
		// A missing array gives null rather than an empty list.
		if (list == null) return null;
		List<AdItem> items = new ArrayList<>();
		parser.parseList(list, items);
		return items;
	}

	protected int getPage() {
		return page;
	}

}
