/*
 * Singleton impression store that gives BaseImpressionsStorage its upload job. For a batch of
 * listing impressions it builds a Runnable that turns each item into JSON. That Runnable posts the
 * list, with the current UTC time in seconds, to the impressions endpoint through the injected
 * HTTP service. Any failure is reported to the events manager.
 */
package ng.jiji.app.analytics.impressions;

import android.content.Context;
import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Singleton;

import ng.jiji.analytics.events.Event;
import ng.jiji.analytics.events.IEventsManager;
import ng.jiji.analytics.impressions.BaseImpressionsStorage;
import ng.jiji.analytics.impressions.ImpressionConverter;
import ng.jiji.analytics.impressions.ListingImpressionsData;
import ng.jiji.analytics.impressions.tasks.ImpressionsUploadTask;
import ng.jiji.app.api.URL;
import ng.jiji.networking.base.OnFinish;
import ng.jiji.networking.builder.HttpRequest;
import ng.jiji.networking.builder.IApiHttpService;
import ng.jiji.networking.requests.JSONResponse;
import ng.jiji.utils.dates.DateUtils;

import org.json.JSONArray;
import org.json.JSONObject;

@Singleton
public class ImpressionsStorage extends BaseImpressionsStorage
{
	private final IEventsManager eventsManager;
	private final IApiHttpService httpService;

	@Inject
	public ImpressionsStorage(
		@ApplicationContext Context appContext,
		IApiHttpService httpService,
		IEventsManager eventsManager
	) {
		super(appContext);
		this.eventsManager = eventsManager;
		this.httpService = httpService;
	}

	@Override
	protected Runnable createUploadTask(
		Collection<ListingImpressionsData> items, OnFinish onFinish)
	{
		return new ImpressionsUploadTask(items, onFinish) {

			@Override
			protected JSONResponse sendImpressions()
			{
				JSONResponse response;

				try
				{
					JSONArray impressions = new JSONArray();
					// Items are sent in the collection's iteration order, one JSON entry each; an
					// empty collection posts an empty listings array.
					for (ListingImpressionsData data : items) {
						impressions.put(ImpressionConverter.toNetwork(data));
					}

					JSONObject payload = new JSONObject()
						.put("utc_now", DateUtils.timeStampSeconds())
						.put("listings", impressions);

					response = HttpRequest
						.post(URL.LOG_IMPRESSIONS(), payload)
						.execute(ImpressionsStorage.this.httpService);
				}
				catch (Exception e)
				{
					ImpressionsStorage.this.eventsManager.log(new Event.NonFatal(e));
					response = new JSONResponse();
				}

				return response;
			}

		};
	}

}
