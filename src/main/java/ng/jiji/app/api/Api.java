/*
 * Turns app actions into HTTP calls against the backend. Each call builds either an HttpRequest,
 * whose result is raw JSON delivered to an OnFinish or returned as a JSONResponse, or an
 * HttpObjectRequest, whose body is parsed into a typed result by the shared Gson or by a
 * caller-supplied IObjectParser. Endpoint addresses come from the URL and CrmURL helpers. Requests
 * run on the injected IApiHttpService in one of two ways: start(httpService, callback) reports to
 * a callback, while execute(httpService) hands the response straight back to the calling thread.
 * The class also serves as the IAnalyticsApi, uploading analytics batches through the same
 * service.
 */
package ng.jiji.app.api;

import android.os.Handler;
import android.util.Pair;

import com.annimon.stream.function.Function;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import ng.jiji.analytics.events.uploaders.IAnalyticsApi;
import ng.jiji.app.api.model.request.ProfileBusinessDetailsDeliveryRequest;
import ng.jiji.app.api.model.request.ProfileBusinessDetailsStoreRequest;
import ng.jiji.app.api.model.request.SavePushTokenRequest;
import ng.jiji.app.api.model.response.AdvertLoanFormFieldsResponse;
import ng.jiji.app.api.model.response.AdvertPublishResponse;
import ng.jiji.app.api.model.response.AdvertTopResponse;
import ng.jiji.app.api.model.response.BaseResponse;
import ng.jiji.app.api.model.response.CalculateLoanValuesResponse;
import ng.jiji.app.api.model.response.ChatsResponse;
import ng.jiji.app.api.model.response.ConfigResponse;
import ng.jiji.app.api.model.response.EditAdvertFormValuesResponse;
import ng.jiji.app.api.model.response.OtpAuthResponse;
import ng.jiji.app.api.model.response.ProSalesAdvertDetailsResponse;
import ng.jiji.app.api.model.response.ProSalesAdvertsResponse;
import ng.jiji.app.api.model.response.ProSalesBidsResponse;
import ng.jiji.app.api.model.response.ProSalesCampaignResponse;
import ng.jiji.app.api.model.response.ProSalesDailyBudgetResponse;
import ng.jiji.app.api.model.response.ProSalesResponse;
import ng.jiji.app.api.model.response.ProfileBusinessDetailsDeliveriesResponse;
import ng.jiji.app.api.model.response.ProfileBusinessDetailsDeliveryResponse;
import ng.jiji.app.api.model.response.ProfileBusinessDetailsStoreResponse;
import ng.jiji.app.api.model.response.ProfileBusinessDetailsStoresResponse;
import ng.jiji.app.api.model.response.ProfileRecommendedPaidServicesResponse;
import ng.jiji.app.api.model.response.ProfileSettingsResponse;
import ng.jiji.app.api.model.response.ReportUnavailableResponse;
import ng.jiji.app.api.model.response.SavePushTokenResponse;
import ng.jiji.bl_entities.response.BaseActionApiResponse;
import ng.jiji.networking.base.INetworkRequestCallback;
import ng.jiji.networking.base.NetworkResponse;
import ng.jiji.networking.base.OnFinish;
import ng.jiji.networking.builder.HttpObjectRequest;
import ng.jiji.networking.builder.HttpRequest;
import ng.jiji.networking.builder.IApiHttpService;
import ng.jiji.networking.http.HttpMethod;
import ng.jiji.networking.parsers.IObjectParser;
import ng.jiji.networking.requests.BaseNetworkJSONRequest;
import ng.jiji.networking.requests.BaseNetworkRequest;
import ng.jiji.networking.requests.JSONResponse;
import ng.jiji.networking.tasks.BaseNetworkRequestTask;
import ng.jiji.utils.files.FileLimitedImageSource;
import ng.jiji.utils.files.FilePathSource;
import ng.jiji.utils.files.IFileDestination;
import ng.jiji.utils.files.IFileSource;
import ng.jiji.utils.interfaces.ICancellable;
import ng.jiji.utils.interfaces.Status;
import ng.jiji.utils.json.JSON;
import ng.jiji.utils.texts.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class Api implements IAnalyticsApi {

	/**
	 * Runs every request sent from this class; getCustomAds also uses it to turn a relative link
	 * into an absolute API URL.
	 */
	final IApiHttpService httpService;
	/**
	 * One Gson instance does two jobs: post(body, gson) uses it to serialize request bodies, and
	 * withGsonResponse uses it to parse typed responses.
	 */
	final Gson gson;

	@Inject Api(IApiHttpService httpService, Gson gson) {
		this.httpService = httpService;
		this.gson = gson;
	}

	/**
	 * Hands a request built elsewhere, such as the one returned by uploadFeedbackImage, to the
	 * service. The service wraps it in a task bound to the given Handler.
	 */
	public <Response> BaseNetworkRequestTask<Response> createTask(BaseNetworkRequest<Response> request, Handler handler) {
		return httpService.createTask(request, handler);
	}

	@SuppressWarnings("deprecation")
	@Deprecated
	public BaseNetworkJSONRequest uploadFeedbackImage(String imageFilepath) {
		// Only builds the multipart request and does not send it; the caller passes it to
		// createTask. The file is sent under the "opinion_image" field, wrapped in a
		// FileLimitedImageSource created with the argument 1500.
		return HttpRequest.post(URL.CREATE_OPINION_IMAGE())
				.file("opinion_image", new FileLimitedImageSource(new FilePathSource(imageFilepath), 1500))
				.createRequest();
	}

	/**
	 * Sends the image ids as a JSON array under "image_ids" in a POST body and parses the reply as
	 * a BaseResponse.
	 */
	public void removeReplyImage(JSONArray images, INetworkRequestCallback<BaseResponse> callback) {
		JSONObject object = new JSONObject();
		// A JSONException here is only printed, so the request still goes out with whatever the
		// object holds at that point.
		try {
			object.put("image_ids", images);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		HttpObjectRequest<BaseResponse> request = HttpObjectRequest
				.withGsonResponse(BaseResponse.class, gson)
				.url(URL.DELETE_REPLY_IMAGES()).post(object);
		request.start(httpService, callback);
	}

	public BaseNetworkRequestTask<JSONObject> uploadImage(String url, String fileParamName, int categoryId,
														  IFileSource fileSource, Handler handler) {
		// A positive categoryId turns the upload into a form post that carries category_id next to
		// the file. For example, 12 adds category_id=12, while 0 or a negative id sends a plain
		// post with the file alone. In both cases the file goes under the caller's field name.
		HttpRequest request = categoryId > 0
				? HttpRequest.postAsForm(url, JSON.obj("category_id", categoryId))
				: HttpRequest.post(url);
		return httpService.createTask(
				request.file(fileParamName, fileSource).createRequest(),
				handler
		);
	}

	/**
	 * Gson serializes SavePushTokenRequest as the POST body, and the reply is parsed as a
	 * SavePushTokenResponse.
	 */
	public void sendTokenToBackend(String pushId, String gcmToken, INetworkRequestCallback<SavePushTokenResponse> callback) {
		HttpObjectRequest<SavePushTokenResponse> request = HttpObjectRequest
				.withGsonResponse(SavePushTokenResponse.class, gson)
				.url(URL.SAVE_TOKEN())
				.post(new SavePushTokenRequest(pushId, gcmToken), gson);
		request.start(httpService, callback);
	}

	/**
	 * This overload runs asynchronously and passes raw JSON to the OnFinish. The overload below
	 * fetches the same URL but returns the JSONResponse to the calling thread.
	 */
	public void getPremiumBadges(OnFinish callback) {
		HttpRequest.get(URL.PREMIUM_BADGES()).start(httpService, callback);
	}

	public JSONResponse getPremiumBadges() {
		return HttpRequest.get(URL.PREMIUM_BADGES()).execute(httpService);
	}

	/**
	 * Fetches the feature flags as raw JSON, reported through the OnFinish.
	 */
	public void flagsNew(OnFinish callback) {
		HttpRequest.get(URL.FEATURE_FLAGS_V2()).start(httpService, callback);
	}

	/**
	 * Returns the parsed loan form for the advert to the calling thread instead of using a
	 * callback.
	 */
	public NetworkResponse<AdvertLoanFormFieldsResponse> advertLoanForm(int advertId) {
		return HttpObjectRequest.withGsonResponse(AdvertLoanFormFieldsResponse.class, gson)
				.url(URL.ADVERT_LOAN_FORM(advertId)).get().execute(httpService);
	}

	/**
	 * The whole filters map is serialized by Gson as the POST body, so every map entry becomes a
	 * JSON field.
	 */
	public NetworkResponse<CalculateLoanValuesResponse> calculateLoanValues(int advertId, Map<String, Object> filters) {
		return HttpObjectRequest.withGsonResponse(CalculateLoanValuesResponse.class, gson)
				.url(URL.CALCULATE_LOAN_VALUES(advertId)).post(filters, gson).execute(httpService);
	}

	/**
	 * Posts with no body. The reply is parsed with the same response type that calculateLoanValues
	 * uses.
	 */
	public NetworkResponse<CalculateLoanValuesResponse> submitLoan(int advertId) {
		return HttpObjectRequest.withGsonResponse(CalculateLoanValuesResponse.class, gson)
				.url(URL.SUBMIT_LOAN(advertId)).post().execute(httpService);
	}

	/**
	 * Places the advert id in the path as a decimal string and leaves parsing to the caller's
	 * parser. The overload below sends the identical request but returns the result synchronously.
	 */
	public <Response> void getAdItem(long advertId, IObjectParser<Response> parser, INetworkRequestCallback<Response> callback) {
		HttpObjectRequest<Response> request = HttpObjectRequest
				.withCustomParser(parser)
				.url(URL.ADS(String.valueOf(advertId)))
				.get();
		request.start(httpService, callback);
	}

	public <Response> NetworkResponse<Response> getAdItem(long advertId, IObjectParser<Response> parser) {
		HttpObjectRequest<Response> request = HttpObjectRequest
				.withCustomParser(parser)
				.url(URL.ADS(String.valueOf(advertId)))
				.get();
		return request.execute(httpService);
	}

	/**
	 * The request is described by data itself. "link" is resolved to an absolute API URL. "method"
	 * defaults to GET, and any other value (compared ignoring case) is sent as a POST whose body
	 * is data's nested "data" object. For example, {"link": "/x", "method": "post", "data": {...}}
	 * becomes a POST, while a missing method gives a GET with no body.
	 */
	public JSONResponse getCustomAds(JSONObject data) {
		String link = httpService.getAbsoluteApiUrl(JSON.optString(data, "link", null));
		String method = JSON.optString(data, "method", HttpMethod.GET.method());

		HttpRequest apiRequest;

		if (method.equalsIgnoreCase(HttpMethod.GET.method())) {
			apiRequest = HttpRequest.get(link);

		} else {
			apiRequest = HttpRequest.post(link, data.optJSONObject("data"));
		}
		return apiRequest.execute(httpService);
	}

	/**
	 * Generic POST to a full URL with a caller-chosen JSON body and parser. It is the callback
	 * counterpart of the fixed-endpoint helpers.
	 */
	public <Response> void post(String url, JSONObject data, IObjectParser<Response> parser, INetworkRequestCallback<Response> callback) {
		HttpObjectRequest<Response> request = HttpObjectRequest
				.withCustomParser(parser)
				.url(url)
				.post(data);
		request.start(httpService, callback);
	}

	/**
	 * The init function receives a fresh request that already has the parser and must set the URL
	 * and method. Whatever request it returns is the one started, so it may return the same
	 * builder or a different one.
	 */
	public <Response> void startCustom(IObjectParser<Response> parser,
									   Function<HttpObjectRequest<Response>, HttpObjectRequest<Response>> init,
									   INetworkRequestCallback<Response> callback) {
		init.apply(HttpObjectRequest.withCustomParser(parser))
				.start(httpService, callback);
	}

	public <Response> void get(String url, IObjectParser<Response> parser, INetworkRequestCallback<Response> callback) {
		HttpObjectRequest<Response> request = HttpObjectRequest
				.withCustomParser(parser)
				.url(url)
				.get();
		request.start(httpService, callback);
	}

	/**
	 * Posts with no body to the CRM auto-login URL built from the code. The push token travels in
	 * the Android-Push-ID header.
	 */
	public void autoLoginByCode(String code, String pushToken, OnFinish callback) {
		HttpRequest.post(CrmURL.AUTOLOGIN_SMS(code), null)
				.header("Android-Push-ID", pushToken)
				.start(httpService, callback);
	}


	/**
	 * Only builds a URL; nothing is sent. URL.ADVERT_LIST supplies the base with query, location
	 * and offset, then URL.appendQueryParams adds the filter pairs. The result is meant for
	 * getAdvertList.
	 */
	public String createAdvertListURL(String searchQuery, String location,
	                                  List<Pair<String, String>> filtering,
	                                  int offset) {
		StringBuilder url = new StringBuilder(URL.ADVERT_LIST(searchQuery, location, offset));
		URL.appendQueryParams(url, filtering);
		return url.toString();
	}

	public JSONResponse getAdvertList(String url) {
		return HttpRequest.get(url).execute(httpService);
	}

	/**
	 * adInfo goes in the X-EVENT-PARAMS header, and the advert id is sent as JSON {"advert_id":
	 * id}.
	 */
	public void hideAdvert(long advertId, String adInfo, INetworkRequestCallback<BaseResponse> callback) {
		HttpObjectRequest<BaseResponse> request = HttpObjectRequest
				.withGsonResponse(BaseResponse.class, gson)
				.url(URL.HIDE_ADVERT())
				.header("X-EVENT-PARAMS", adInfo)
				.post(JSON.obj("advert_id", advertId));
		request.start(httpService, callback);
	}

	/**
	 * Posts with no body to an advert-specific URL, passes the same event header as hideAdvert,
	 * and parses the reply as a ReportUnavailableResponse.
	 */
	public void advertReportUnavailable(long advertId, String adInfo, INetworkRequestCallback<ReportUnavailableResponse> callback) {
		HttpObjectRequest<ReportUnavailableResponse> request = HttpObjectRequest
				.withGsonResponse(ReportUnavailableResponse.class, gson)
				.url(URL.AD_REPORT_UNAVAILABLE(advertId))
				.header("X-EVENT-PARAMS", adInfo)
				.post();
		request.start(httpService, callback);
	}

	/**
	 * Here the method is set before the URL; most other methods in this class call them in the
	 * opposite order.
	 */
	public void profileBusinessDetailsDeliveries(INetworkRequestCallback<ProfileBusinessDetailsDeliveriesResponse> callback) {
		HttpObjectRequest<ProfileBusinessDetailsDeliveriesResponse> request = HttpObjectRequest
				.withGsonResponse(ProfileBusinessDetailsDeliveriesResponse.class, gson)
				.get()
				.url(URL.PROFILE_BUSINESS_DETAILS_DELIVERIES());
		request.start(httpService, callback);
	}

	/**
	 * Reads one delivery option by id. The overload below posts Gson-serialized data to the URL
	 * built with id 0.
	 */
	public void profileBusinessDetailsDelivery(int deliveryId, INetworkRequestCallback<ProfileBusinessDetailsDeliveryResponse> callback) {
		HttpObjectRequest<ProfileBusinessDetailsDeliveryResponse> request = HttpObjectRequest
				.withGsonResponse(ProfileBusinessDetailsDeliveryResponse.class, gson)
				.get()
				.url(URL.PROFILE_BUSINESS_DETAILS_DELIVERY(deliveryId));
		request.start(httpService, callback);
	}

	public void profileBusinessDetailsDelivery(ProfileBusinessDetailsDeliveryRequest data, INetworkRequestCallback<ProfileBusinessDetailsDeliveryResponse> callback) {
		HttpObjectRequest<ProfileBusinessDetailsDeliveryResponse> request = HttpObjectRequest
				.withGsonResponse(ProfileBusinessDetailsDeliveryResponse.class, gson)
				.post(data, gson)
				.url(URL.PROFILE_BUSINESS_DETAILS_DELIVERY(0));
		request.start(httpService, callback);
	}

	/**
	 * Uses HTTP DELETE on a URL built from a separate delete helper, not the one used for reading.
	 */
	public void deleteProfileBusinessDetailsDelivery(int deliveryId, INetworkRequestCallback<BaseResponse> callback) {
		HttpObjectRequest<BaseResponse> request = HttpObjectRequest
				.withGsonResponse(BaseResponse.class, gson)
				.url(URL.DELETE_PROFILE_BUSINESS_DETAILS_DELIVERY(deliveryId))
				.delete();
		request.start(httpService, callback);
	}

	/**
	 * Lists the stores; the single-store read and write overloads follow.
	 */
	public void profileBusinessDetailsStores(INetworkRequestCallback<ProfileBusinessDetailsStoresResponse> callback) {
		HttpObjectRequest<ProfileBusinessDetailsStoresResponse> request = HttpObjectRequest
				.withGsonResponse(ProfileBusinessDetailsStoresResponse.class, gson)
				.get()
				.url(URL.PROFILE_BUSINESS_DETAILS_STORES());
		request.start(httpService, callback);
	}

	/**
	 * Reads one store by id. The reply is parsed with the delivery response type, whereas the
	 * posting overload below parses a store response.
	 */
	public void profileBusinessDetailsStore(int storeId, INetworkRequestCallback<ProfileBusinessDetailsDeliveryResponse> callback) {
		HttpObjectRequest<ProfileBusinessDetailsDeliveryResponse> request = HttpObjectRequest
				.withGsonResponse(ProfileBusinessDetailsDeliveryResponse.class, gson)
				.get()
				.url(URL.PROFILE_BUSINESS_DETAILS_STORE(storeId));
		request.start(httpService, callback);
	}

	/**
	 * Like the delivery write, it posts the serialized data to the store URL built with id 0.
	 */
	public void profileBusinessDetailsStore(ProfileBusinessDetailsStoreRequest data, INetworkRequestCallback<ProfileBusinessDetailsStoreResponse> callback) {
		HttpObjectRequest<ProfileBusinessDetailsStoreResponse> request = HttpObjectRequest
				.withGsonResponse(ProfileBusinessDetailsStoreResponse.class, gson)
				.post(data, gson)
				.url(URL.PROFILE_BUSINESS_DETAILS_STORE(0));
		request.start(httpService, callback);
	}

	public void deleteProfileBusinessDetailsStore(int storeId, INetworkRequestCallback<BaseResponse> callback) {
		HttpObjectRequest<BaseResponse> request = HttpObjectRequest
				.withGsonResponse(BaseResponse.class, gson)
				.url(URL.DELETE_PROFILE_BUSINESS_DETAILS_STORE(storeId))
				.delete();
		request.start(httpService, callback);
	}

	/**
	 * Company details use one URL for both reading (GET) and writing (POST of a serialized store
	 * request).
	 */
	public void profileBusinessDetailsCompany(INetworkRequestCallback<ProfileBusinessDetailsDeliveryResponse> callback) {
		HttpObjectRequest<ProfileBusinessDetailsDeliveryResponse> request = HttpObjectRequest
				.withGsonResponse(ProfileBusinessDetailsDeliveryResponse.class, gson)
				.get()
				.url(URL.PROFILE_BUSINESS_DETAILS_COMPANY());
		request.start(httpService, callback);
	}

	public void profileBusinessDetailsCompany(ProfileBusinessDetailsStoreRequest data, INetworkRequestCallback<ProfileBusinessDetailsDeliveryResponse> callback) {
		HttpObjectRequest<ProfileBusinessDetailsDeliveryResponse> request = HttpObjectRequest
				.withGsonResponse(ProfileBusinessDetailsDeliveryResponse.class, gson)
				.post(data, gson)
				.url(URL.PROFILE_BUSINESS_DETAILS_COMPANY());
		request.start(httpService, callback);
	}

	/**
	 * Checks which promotions are available for the advert; parsing is left to the caller's
	 * parser.
	 */
	public <Response> void checkAvailableTops(long advertId, IObjectParser<Response> parser, INetworkRequestCallback<Response> callback) {
		HttpObjectRequest<Response> request = HttpObjectRequest
				.withCustomParser(parser)
				.url(URL.CHECK_AVAILABLE_TOP(advertId))
				.get();
		request.start(httpService, callback);
	}

	/**
	 * Raw-JSON form of advertTop: it posts with a null body to the same URL.
	 */
	@SuppressWarnings("deprecation")
	@Deprecated
	public void userAdvertTopAd(long advertId, OnFinish callback) {
		HttpRequest.post(URL.USER_TOP_AD(advertId), null).start(httpService, callback);
	}

	/**
	 * Sends DELETE to the same EDIT_AD URL as advertDelete but reports raw JSON. advertFormValues
	 * uses GET on this URL.
	 */
	@Deprecated
	public void userAdvertDelete(long id, OnFinish callback) {
		HttpRequest.delete(URL.EDIT_AD(id), null).start(httpService, callback);
	}

	/**
	 * Posts with no body to close the advert. userAdvertClose sends the same request synchronously
	 * with raw JSON.
	 */
	public void advertClose(long advertId, INetworkRequestCallback<BaseResponse> callback) {
		HttpObjectRequest<BaseResponse> request = HttpObjectRequest
				.withGsonResponse(BaseResponse.class, gson)
				.url(URL.USER_CLOSE_AD(advertId))
				.post();
		request.start(httpService, callback);
	}

	public void advertDelete(long id, INetworkRequestCallback<BaseResponse> callback) {
		HttpObjectRequest<BaseResponse> request = HttpObjectRequest
				.withGsonResponse(BaseResponse.class, gson)
				.url(URL.EDIT_AD(id))
				.delete();
		request.start(httpService, callback);
	}

	/**
	 * Typed counterpart of userAdvertTopAd: the same URL, with the reply parsed into an
	 * AdvertTopResponse.
	 */
	public void advertTop(long advertId, INetworkRequestCallback<AdvertTopResponse> callback) {
		HttpObjectRequest<AdvertTopResponse> request = HttpObjectRequest
				.withGsonResponse(AdvertTopResponse.class, gson)
				.url(URL.USER_TOP_AD(advertId))
				.post();
		request.start(httpService, callback);
	}

	/**
	 * The three auction actions below each post an empty body to an id-specific URL and parse a
	 * BaseResponse.
	 */
	public void sellAuctionAdWithJijiAgent(int auctionId, INetworkRequestCallback<BaseResponse> callback) {
		HttpObjectRequest<BaseResponse> request = HttpObjectRequest
				.withGsonResponse(BaseResponse.class, gson)
				.url(URL.AUCTION_SELL_WITH_AGENT(auctionId))
				.post();
		request.start(httpService, callback);
	}

	public void acceptAuctionBid(int bidId, INetworkRequestCallback<BaseResponse> callback) {
		HttpObjectRequest<BaseResponse> request = HttpObjectRequest
				.withGsonResponse(BaseResponse.class, gson)
				.url(URL.AUCTION_ACCEPT_BID(bidId))
				.post();
		request.start(httpService, callback);
	}

	public void convertAuctionToRegularAd(int auctionId, INetworkRequestCallback<BaseResponse> callback) {
		HttpObjectRequest<BaseResponse> request = HttpObjectRequest
				.withGsonResponse(BaseResponse.class, gson)
				.url(URL.AUCTION_CONVERT_TO_REGULAR_AD(auctionId))
				.post();
		request.start(httpService, callback);
	}

	/**
	 * Raw-JSON form of advertRenew. userAdvertRenew(long) also posts to this URL synchronously.
	 */
	@SuppressWarnings("deprecation")
	@Deprecated
	public void userAdvertRenew(long advertId, OnFinish callback) {
		HttpRequest.post(URL.USER_RENEW_AD(advertId), null).start(httpService, callback);
	}

	/**
	 * Raw-JSON form of advertReactivate, posting a null body to the same URL.
	 */
	@SuppressWarnings("deprecation")
	@Deprecated
	public void userAdvertReactivate(long advertId, OnFinish callback) {
		HttpRequest.post(URL.USER_REACTIVATE_AD(advertId), null).start(httpService, callback);
	}

	/**
	 * Loads the values used to prefill the edit form, using GET on the EDIT_AD URL. A DELETE on
	 * that URL removes the advert instead.
	 */
	public NetworkResponse<EditAdvertFormValuesResponse> advertFormValues(long advertId) {
		return HttpObjectRequest.withGsonResponse(EditAdvertFormValuesResponse.class, gson)
				.url(URL.EDIT_AD(advertId)).get().execute(httpService);
	}

	/**
	 * Synchronous fetch of every sticker, parsed by the caller's parser.
	 */
	public <Response> NetworkResponse<Response> getAllStickers(IObjectParser<Response> parser) {
		HttpObjectRequest<Response> request = HttpObjectRequest
				.withCustomParser(parser)
				.url(URL.STICKERS())
				.get();
		return request.execute(httpService);
	}

	/**
	 * putOpt skips null values, so a missing name or phone is left out of the body instead of
	 * being sent as null. The listing id and event params travel as headers.
	 */
	public void advertCallBack(long advertId, String name, String phone, String listingId, String adInfo, INetworkRequestCallback<BaseResponse> callback) {
		JSONObject object = new JSONObject();
		try {
			object.putOpt("name", name);
			object.putOpt("phone", phone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpObjectRequest<BaseResponse> request = HttpObjectRequest
				.withGsonResponse(BaseResponse.class, gson)
				.url(URL.ADVERT_CALL_BACK(advertId))
				.post(object)
				.header("X-Listing-ID", listingId)
				.header("X-EVENT-PARAMS", adInfo);
		request.start(httpService, callback);
	}

	/**
	 * Every selector, including the list of sticker ids, is encoded into the GET URL by
	 * URL.GENERATE_INVOICE. The caller picks the class Gson parses into.
	 */
	public <Response> void generateInvoice(String type, String vatNumber, Long stickerId, Long advertId, List<Long> stickerIds, Class<Response> responseClass, INetworkRequestCallback<Response> callback) {
		HttpObjectRequest<Response> request = HttpObjectRequest
				.withGsonResponse(responseClass, gson)
				.url(URL.GENERATE_INVOICE(type, vatNumber, stickerId, advertId, stickerIds))
				.get();
		request.start(httpService, callback);
	}

	/**
	 * Streams the response body into the given file destination and then calls the OnFinish.
	 */
	public void downloadCV(long advertId, IFileDestination file, OnFinish callback) {
		HttpRequest.getFile(URL.AD_DOWNLOAD_CV(advertId), file).start(httpService, callback);
	}

	/**
	 * The angle is always sent, and category_id only when categoryId is positive. Any exception
	 * while filling the body is ignored, and the post still goes out.
	 */
	public void userAdvertImageRotate(long advertId, int degrees, int categoryId, OnFinish callback) {
		JSONObject data = new JSONObject();
		try {
			data.put("angle", degrees);
			if (categoryId > 0) {
				data.put("category_id", categoryId);
			}
		} catch (Exception ignore) {}
		HttpRequest.post(URL.AD_IMAGE_ROTATE(advertId), data).start(httpService, callback);
	}

	/**
	 * Sends DELETE with a null body to a URL keyed by the image id, not the advert id.
	 */
	public void userAdvertImageDelete(long imageId, OnFinish callback) {
		HttpRequest.delete(URL.AD_DELETE_IMAGE(imageId), null).start(httpService, callback);
	}

	/**
	 * Follow and unfollow both send a POST with a null body; only the URL differs.
	 */
	@Deprecated
	public void followUser(int userId, OnFinish callback) {
		HttpRequest.post(URL.FOLLOW(userId), null).start(httpService, callback);
	}

	@Deprecated
	public void unfollowUser(int userId, OnFinish callback) {
		HttpRequest.post(URL.UNFOLLOW(userId), null).start(httpService, callback);
	}

	/**
	 * Fetches the app configuration synchronously and returns the parsed ConfigResponse.
	 */
	public NetworkResponse<ConfigResponse> config() {
		HttpObjectRequest<ConfigResponse> request = HttpObjectRequest
				.withGsonResponse(ConfigResponse.class, gson)
				.url(URL.CONFIG())
				.get();
		return request.execute(httpService);
	}

	public void profileUserSettings(INetworkRequestCallback<ProfileSettingsResponse> callback) {
		HttpObjectRequest<ProfileSettingsResponse> request = HttpObjectRequest
				.withGsonResponse(ProfileSettingsResponse.class, gson)
				.url(URL.PROFILE_USER_SETTINGS())
				.get();
		request.start(httpService, callback);
	}

	/**
	 * A null language is skipped by putOpt, so the request then posts an empty JSON object.
	 */
	public void language(String language, INetworkRequestCallback<BaseResponse> callback) {
		JSONObject object = new JSONObject();
		try {
			object.putOpt("language", language);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpObjectRequest<BaseResponse> request = HttpObjectRequest
				.withGsonResponse(BaseResponse.class, gson)
				.url(URL.LANGUAGE())
				.post(object);
		request.start(httpService, callback);
	}

	/**
	 * Posts {"code": code} and parses the reply as an OtpAuthResponse.
	 */
	public void submitOtpCode(String code, INetworkRequestCallback<OtpAuthResponse> callback) {
		HttpObjectRequest<OtpAuthResponse> request = HttpObjectRequest
				.withGsonResponse(OtpAuthResponse.class, gson)
				.url(URL.OTP_AUTH())
				.post(JSON.obj("code", code));
		request.start(httpService, callback);
	}

	/**
	 * A packageId of zero or less asks for stats over all of the user's ads; any positive id asks
	 * for that package only. For example, 0 uses USER_ALL_ADS_STATS and 42 uses USER_AD_STATS(42).
	 */
	public <Response> void profileViewsStats(long packageId, IObjectParser<Response> parser, INetworkRequestCallback<Response> callback) {
		HttpObjectRequest<Response> request = HttpObjectRequest
				.withCustomParser(parser)
				.url(packageId <= 0 ? URL.USER_ALL_ADS_STATS() : URL.USER_AD_STATS(packageId))
				.get();
		request.start(httpService, callback);
	}

	public JSONResponse userRecentContactView() {
		return HttpRequest.get(URL.GET_RECENT_CONTACT_VIEW()).execute(httpService);
	}

	/**
	 * Typed form of userAdvertReactivate: the same URL, with the reply parsed into an
	 * AdvertPublishResponse. advertRenew below follows the same pattern.
	 */
	public void advertReactivate(long id, INetworkRequestCallback<AdvertPublishResponse> callback) {
		HttpObjectRequest<AdvertPublishResponse> request = HttpObjectRequest
				.withGsonResponse(AdvertPublishResponse.class, gson)
				.url(URL.USER_REACTIVATE_AD(id))
				.post();
		request.start(httpService, callback);
	}

	public void advertRenew(long id, INetworkRequestCallback<AdvertPublishResponse> callback) {
		HttpObjectRequest<AdvertPublishResponse> request = HttpObjectRequest
				.withGsonResponse(AdvertPublishResponse.class, gson)
				.url(URL.USER_RENEW_AD(id))
				.post();
		request.start(httpService, callback);
	}

	public void catPremiumSubscriptions(OnFinish callback) {
		HttpRequest.get(URL.CAT_PREMIUM_SUBSCRIPTION()).start(httpService, callback);
	}

	/**
	 * Returns one shared callback that ignores the outcome, for calls whose result the caller does
	 * not need.
	 */
	public OnFinish dontHandleResult() {
		return DontHandleOnFinish.INSTANCE;
	}

	@Deprecated
	public void profilePaymentsHistory(OnFinish callback) {
		HttpRequest.get(URL.PAYMENTS_HISTORY()).start(httpService, callback);
	}

	public void resendEmail(OnFinish callback) {
		HttpRequest.post(URL.RESEND_EMAIL(), null).start(httpService, callback);
	}

	/**
	 * Raw-JSON form of profileRecommendedPaidServices, which builds the same URL.
	 */
	@Deprecated
	public void recommendedPaidServices(long advertId, String adInfo, OnFinish callback) {
		HttpRequest.get(URL.RECOMMENDED_PAID_SERVICES(advertId, adInfo)).start(httpService, callback);
	}

	/**
	 * Both the advert id and adInfo are encoded into the GET URL instead of being sent as headers.
	 */
	public void profileRecommendedPaidServices(String adInfo, long advertId, INetworkRequestCallback<ProfileRecommendedPaidServicesResponse> callback) {
		HttpObjectRequest<ProfileRecommendedPaidServicesResponse> request = HttpObjectRequest
				.withGsonResponse(ProfileRecommendedPaidServicesResponse.class, gson)
				.url(URL.RECOMMENDED_PAID_SERVICES(advertId, adInfo))
				.get();
		request.start(httpService, callback);
	}

	/**
	 * Categories and regions are fetched synchronously, and the caller's parser shapes the result.
	 */
	public <Response> NetworkResponse<Response> getCategories(IObjectParser<Response> parser) {
		HttpObjectRequest<Response> request = HttpObjectRequest
				.withCustomParser(parser)
				.url(URL.CATEGORIES())
				.get();
		return request.execute(httpService);
	}

	public <Response> NetworkResponse<Response> getRegions(IObjectParser<Response> parser) {
		HttpObjectRequest<Response> request = HttpObjectRequest
				.withCustomParser(parser)
				.url(URL.REGIONS())
				.get();
		return request.execute(httpService);
	}

	/**
	 * Reading and saving the notification settings share one URL; only the method differs (GET
	 * here, POST with data below).
	 */
	public <Response> void getRemoteNotificationsSettings(IObjectParser<Response> parser, INetworkRequestCallback<Response> callback) {
		HttpObjectRequest<Response> request = HttpObjectRequest
				.withCustomParser(parser)
				.url(URL.NOTIFICATION_SETTINGS())
				.get();
		request.start(httpService, callback);
	}

	public <Response> void postRemoteNotificationsSettings(JSONObject data, IObjectParser<Response> parser, INetworkRequestCallback<Response> callback) {
		HttpObjectRequest<Response> request = HttpObjectRequest
				.withCustomParser(parser)
				.url(URL.NOTIFICATION_SETTINGS())
				.post(data);
		request.start(httpService, callback);
	}

	/**
	 * The five IAnalyticsApi uploads below each post the given batch to their own log URL and
	 * return the JSONResponse synchronously.
	 */
	@Override
	public JSONResponse sendFlagInteractionsBatch(JSONObject data) {
		return HttpRequest.post(URL.LOG_FLAG_INTERACTIONS(), data).execute(httpService);
	}

	@Override
	public JSONResponse sendUserEventsBatch(JSONObject data) {
		return HttpRequest.post(URL.LOG_USER_EVENTS(), data).execute(httpService);
	}

	@Override
	public JSONResponse sendViewEventsBatch(JSONObject data) {
		return HttpRequest.post(URL.LOG_VIEW_EVENTS(), data).execute(httpService);
	}

	@Override
	public JSONResponse sendTagEventsBatch(JSONObject data) {
		return HttpRequest.post(URL.LOG_TAG_EVENTS(), data).execute(httpService);
	}

	@Override
	public JSONResponse sendImpressions(JSONObject data) {
		return HttpRequest.post(URL.LOG_IMPRESSIONS(), data).execute(httpService);
	}

	/**
	 * params is added to the URL with no separator or encoding, so it has to carry its own leading
	 * '?' and be encoded already.
	 */
	public JSONResponse getPushSchedule(String params) {
		return HttpRequest.get(URL.PUSH_SCHEDULE() + params).execute(httpService);
	}

	public JSONResponse getRecommendedAds(JSONObject data) {
		// "?gallery=1" is added to the base URL, and the JSON data goes in the POST body.
		return HttpRequest.post(URL.RECOMMENDED() + "?gallery=1", data).execute(httpService);
	}

	public JSONResponse getSubscriptionNewAds() {
		return HttpRequest.get(URL.SUBSCRIPTION_NEW_ADS()).execute(httpService);
	}

	public JSONResponse getPromoCtrAds() {
		return HttpRequest.get(URL.PROMO_CTR_ADS()).execute(httpService);
	}

	public JSONResponse getRecentlyClosedAds() {
		return HttpRequest.get(URL.GET_RECENTLY_CLOSED_AD()).execute(httpService);
	}

	/**
	 * Passes null for all three arguments of URL.CHATS and fetches the parsed chat list
	 * synchronously.
	 */
	public NetworkResponse<ChatsResponse> chatRooms() {
		return HttpObjectRequest.withGsonResponse(ChatsResponse.class, gson)
				.url(URL.CHATS(null, null, null)).get().execute(httpService);
	}

	public JSONResponse getBestFollowedUserAds(long limit) {
		return HttpRequest.get(URL.BEST_FOLLOWED_USER_ADS(limit)).execute(httpService);
	}

	/**
	 * Asks for followers newer than the given user id and returns raw JSON.
	 */
	public JSONResponse getNewFollowers(long fromUserId) {
		return HttpRequest.get(URL.NEW_FOLLOWERS_SINCE(fromUserId)).execute(httpService);
	}

	/**
	 * Posts with no body to a full URL chosen by the caller.
	 */
	public void postFreeTrial(String url, INetworkRequestCallback<BaseResponse> callback) {
		HttpObjectRequest<BaseResponse> request = HttpObjectRequest
				.withGsonResponse(BaseResponse.class, gson)
				.url(url)
				.post();
		request.start(httpService, callback);
	}

	/**
	 * Returns the ICancellable from start, so the caller can cancel a list load it no longer
	 * needs. The overload below runs the same GET synchronously.
	 */
	public <Response> ICancellable profileAdverts(String url, IObjectParser<Response> parser, INetworkRequestCallback<Response> callback) {
		HttpObjectRequest<Response> request = HttpObjectRequest
				.withCustomParser(parser)
				.url(url)
				.get();
		return request.start(httpService, callback);
	}

	public <Response> NetworkResponse<Response> profileAdverts(String url, IObjectParser<Response> parser) {
		HttpObjectRequest<Response> request = HttpObjectRequest
				.withCustomParser(parser)
				.url(url)
				.get();
		return request.execute(httpService);
	}

	/**
	 * The caller's string is passed through URL.PRO_SALE to build the request address.
	 */
	public void proSales(String url, INetworkRequestCallback<ProSalesResponse> callback) {
		HttpObjectRequest<ProSalesResponse> request = HttpObjectRequest
				.withGsonResponse(ProSalesResponse.class, gson)
				.url(URL.PRO_SALE(url))
				.get();
		request.start(httpService, callback);
	}

	public void proSalesBids(INetworkRequestCallback<ProSalesBidsResponse> callback) {
		HttpObjectRequest<ProSalesBidsResponse> request = HttpObjectRequest
				.withGsonResponse(ProSalesBidsResponse.class, gson)
				.url(URL.PRO_SALES_BIDS())
				.get();
		request.start(httpService, callback);
	}

	/**
	 * The bid goes under "value" as a double. proSalesSaveDailyBudget uses the same key with a
	 * long, sent to a different endpoint.
	 */
	public void proSalesSaveBid(double bid, INetworkRequestCallback<BaseResponse> callback) {
		JSONObject object = new JSONObject();
		try {
			object.putOpt("value", bid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpObjectRequest<BaseResponse> request = HttpObjectRequest
				.withGsonResponse(BaseResponse.class, gson)
				.url(URL.PRO_SALES_BIDS()).post(object);
		request.start(httpService, callback);
	}

	public void proSalesDailyBudget(INetworkRequestCallback<ProSalesDailyBudgetResponse> callback) {
		HttpObjectRequest<ProSalesDailyBudgetResponse> request = HttpObjectRequest
				.withGsonResponse(ProSalesDailyBudgetResponse.class, gson)
				.url(URL.PRO_SALES_DAILY_BUDGET())
				.get();
		request.start(httpService, callback);
	}

	public void proSalesSaveDailyBudget(long dailyBudget, INetworkRequestCallback<BaseResponse> callback) {
		JSONObject object = new JSONObject();
		try {
			object.putOpt("value", dailyBudget);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpObjectRequest<BaseResponse> request = HttpObjectRequest
				.withGsonResponse(BaseResponse.class, gson)
				.url(URL.PRO_SALES_DAILY_BUDGET())
				.post(object);
		request.start(httpService, callback);
	}

	/**
	 * The Boolean is unboxed, so it must be non-null. When it is false, an empty JSON object is
	 * posted; when true, the body is {"activate_user_feedbacks": true}.
	 */
	public void proSalesCampaign(Boolean shouldActivateUserFeedbacks, INetworkRequestCallback<ProSalesCampaignResponse> callback) {
		JSONObject object = new JSONObject();
		try {
			if(shouldActivateUserFeedbacks) {
				object.putOpt("activate_user_feedbacks", true);
			}
		} catch (JSONException error) {
			error.printStackTrace();
		}
		HttpObjectRequest<ProSalesCampaignResponse> request = HttpObjectRequest
				.withGsonResponse(ProSalesCampaignResponse.class, gson)
				.post(object)
				.url(URL.PRO_SALES_CAMPAIGN());
		request.start(httpService, callback);
	}

	public void proSalesCampaignPause(INetworkRequestCallback<BaseResponse> callback) {
		HttpObjectRequest<BaseResponse> request = HttpObjectRequest
				.withGsonResponse(BaseResponse.class, gson)
				.post()
				.url(URL.PRO_SALES_CAMPAIGN_PAUSE());
		request.start(httpService, callback);
	}

	/**
	 * The filters map is encoded into the GET URL by the URL helper; there is no request body.
	 */
	public void proSalesAdverts(Map<String, String> filters, INetworkRequestCallback<ProSalesAdvertsResponse> callback) {
		HttpObjectRequest<ProSalesAdvertsResponse> request = HttpObjectRequest
				.withGsonResponse(ProSalesAdvertsResponse.class, gson)
				.get()
				.url(URL.PRO_SALES_CAMPAIGN_ADVERTS(filters));
		request.start(httpService, callback);
	}

	/**
	 * The action string becomes part of the URL path next to the advert id, and the POST has no
	 * body.
	 */
	public void proSalesAdvertAction(long advertId, String action, INetworkRequestCallback<BaseResponse> callback) {
		HttpObjectRequest<BaseResponse> request = HttpObjectRequest
				.withGsonResponse(BaseResponse.class, gson)
				.post()
				.url(URL.PRO_SALES_CAMPAIGN_ADVERT_ACTION(advertId, action));
		request.start(httpService, callback);
	}

	public void proSalesAdvertsAllEnable(INetworkRequestCallback<BaseResponse> callback) {
		HttpObjectRequest<BaseResponse> request = HttpObjectRequest
				.withGsonResponse(BaseResponse.class, gson)
				.post()
				.url(URL.PRO_SALES_CAMPAIGN_ADVERTS_ALL_ENABLE());
		request.start(httpService, callback);
	}

	/**
	 * Both the advert id and the sales type are encoded into the details URL.
	 */
	public void proSalesAdvertDetails(long advertId, String salesType, INetworkRequestCallback<ProSalesAdvertDetailsResponse> callback) {
		HttpObjectRequest<ProSalesAdvertDetailsResponse> request = HttpObjectRequest
				.withGsonResponse(ProSalesAdvertDetailsResponse.class, gson)
				.get()
				.url(URL.PRO_SALES_CAMPAIGN_ADVERT_DETAILS(advertId, salesType));
		request.start(httpService, callback);
	}

	/**
	 * URL.NEW_FOLLOWED_ADS_SINCE takes limit first and since second, the reverse of this method's
	 * parameter order.
	 */
	public JSONResponse getNewFollowedAds(long since, int limit) {
		return HttpRequest.get(URL.NEW_FOLLOWED_ADS_SINCE(limit, since)).execute(httpService);
	}

	/**
	 * Synchronous raw-JSON form of advertClose, posting to the same URL with a null body.
	 */
	public JSONResponse userAdvertClose(long id) {
		return HttpRequest.post(URL.USER_CLOSE_AD(id), null).execute(httpService);
	}

	@Deprecated
	public <GsonResponse> void userAdvertParams(Class<GsonResponse> responseClass, INetworkRequestCallback<GsonResponse> listener) {
		// The caller chooses the class Gson parses the new-advert parameters into.
		HttpObjectRequest<GsonResponse> request = HttpObjectRequest.withGsonResponse(responseClass, gson).get().url(URL.ADVERT_NEW_PARAMS());
		request.start(httpService, listener);
	}

	public JSONResponse userAdvertRenew(long id) {
		return HttpRequest.post(URL.USER_RENEW_AD(id), null).execute(httpService);
	}

	/**
	 * Posts the given JSON and returns the similar-ads reply as raw JSON.
	 */
	public JSONResponse getSimilarRecommendedAds(JSONObject data) {
		return HttpRequest.post(URL.SIMILAR_RECOMMENDED_ADS(), data).execute(httpService);
	}

	/**
	 * Builds a search deep link without sending anything. With a category and a location the path
	 * is "/category/location?". With a category only it is "/category?". Without a category it is
	 * "/search?", and any location is ignored. Filter values are encoded by TextUtils.encodeParam,
	 * but keys are appended as given. For example, prefix P, category "phones", no location and
	 * filters [(price_min, "100")] give "P/phones?price_min=100". With no filters the link ends in
	 * "?".
	 */
	public String createAdSearchDeepLink(String prefix, String category, String location, List<Pair<String, String>> filters) {
		StringBuilder uriBuilder = new StringBuilder(prefix);
		if (category != null) {
			if (location != null) {
				uriBuilder
						.append("/").append(category).append("/")
						.append(location).append("?");
			} else {
				uriBuilder.append("/").append(category).append("?");
			}
		} else {
			uriBuilder.append("/search?");
		}

		// first keeps an '&' from being written before the first pair, so pairs are joined as
		// a=1&b=2.
		boolean first = true;
		if (filters != null && !filters.isEmpty()) {
			for (Pair<String, String> p : filters) {
				if (first) {
					first = false;
				} else {
					uriBuilder.append("&");
				}
				uriBuilder
						.append(p.first).append("=")
						.append(TextUtils.encodeParam(p.second));
			}
		}

		return uriBuilder.toString();
	}

	/**
	 * The order lists for sellers and buyers return the ICancellable so a screen can stop the
	 * load.
	 */
	public ICancellable sellerOrders(int sellerId, OnFinish onFinish) {
		return HttpRequest.get(URL.SELLER_ORDERS(sellerId)).start(httpService, onFinish);
	}

	public ICancellable buyerPurchases(int userId, OnFinish onFinish) {
		return HttpRequest.get(URL.BUYER_PURCHASES(userId)).start(httpService, onFinish);
	}

	/**
	 * Sends DELETE with a null body to cancel the order.
	 */
	public void cancelDeliveryOrder(int orderId, OnFinish onFinish) {
		HttpRequest.delete(URL.CANCEL_DELIVERY_ORDER(orderId), null).start(httpService, onFinish);
	}

	/**
	 * Follows redirects, so the JSONResponse reflects the final page, not the first redirect
	 * reply.
	 */
	public JSONResponse getWebPage(String url) {
		return HttpRequest.get(url).followRedirects().execute(httpService);
	}

	/**
	 * No get() or post() is called here, so the request keeps the builder's default method.
	 * Redirects are followed before the body is parsed into the caller's class.
	 */
	public <GsonResponse> NetworkResponse<GsonResponse> getPaymentStatus(String paymentId, Class<GsonResponse> responseClass) {
		HttpObjectRequest<GsonResponse> request = HttpObjectRequest.withGsonResponse(responseClass, gson)
				.url(URL.WEB_PAYMENT_STATUS(paymentId)).followRedirects();
		return request.execute(httpService);
	}

	/**
	 * The lambda parser returns the body text unchanged and ignores the headers, so the callback
	 * receives the page the redirects finally lead to.
	 */
	public void getSiteUrl(String urlToFollow, INetworkRequestCallback<String> callback) {
		HttpObjectRequest<String> request = HttpObjectRequest.withCustomParser((body, headers) -> body)
				.get().url(urlToFollow).followRedirects();
		request.start(httpService, callback);
	}

	/**
	 * Posts with no body to a URL built from the booster and advert ids, and parses the reply with
	 * BaseActionApiResponseParser.
	 */
	public void moveBooster(long boosterId, long advertId, INetworkRequestCallback<BaseActionApiResponse> callback) {
		HttpObjectRequest<BaseActionApiResponse> request = HttpObjectRequest.withCustomParser(new BaseActionApiResponseParser())
				.url(URL.MOVE_BOOSTER(boosterId, advertId)).post();
		request.start(httpService, callback);
	}

	/**
	 * Downloads from any URL into the destination. downloadCV does the same with a fixed endpoint.
	 */
	public void downloadPdf(String url, IFileDestination destination, OnFinish callback)  {
		HttpRequest.getFile(url, destination).start(httpService, callback);
	}

	public <Response> void getInvitedUsersInfo(IObjectParser<Response> parser, INetworkRequestCallback<Response> callback) {
		HttpObjectRequest<Response> request = HttpObjectRequest
				.withCustomParser(parser)
				.get()
				.url(URL.INVITED_FRIENDS_INFO());
		request.start(httpService, callback);
	}

	/**
	 * Posts the caller's JSON to the payout endpoint; the caller's parser reads the reply.
	 */
	public <Response> void inviteFriendsPayout(JSONObject data, IObjectParser<Response> parser, INetworkRequestCallback<Response> callback) {
		HttpObjectRequest<Response> request = HttpObjectRequest
				.withCustomParser(parser)
				.post(data)
				.url(URL.INVITE_FRIENDS_PAYOUT());
		request.start(httpService, callback);
	}

	/**
	 * The install parameters are encoded into the URL. The POST has no body and is executed
	 * synchronously.
	 */
	public NetworkResponse<BaseActionApiResponse> trackInstallParams(Map<String, String> params) {
		HttpObjectRequest<BaseActionApiResponse> request = HttpObjectRequest
				.withCustomParser(new BaseActionApiResponseParser())
				.url(URL.TRACK_INSTALL_PARAMS(params))
				.post();
		return request.execute(httpService);
	}

	/**
	 * Despite the name, this sends a GET; the category id is placed into the URL.
	 */
	public <Response> void postAdCategoryManualsAndGuides(String categoryID, Class<Response> responseClass,
														  INetworkRequestCallback<Response> callback) {
		HttpObjectRequest<Response> request = HttpObjectRequest
			.withGsonResponse(responseClass, gson)
			.url(URL.POST_AD_CATEGORY_MANUALS_AND_GUIDES(categoryID))
			.get();
		request.start(httpService, callback);
	}

	public <Response> void loadInspectionCheckList(Class<Response> responseClass, INetworkRequestCallback<Response> callback) {
		HttpObjectRequest<Response> request = HttpObjectRequest
				.withGsonResponse(responseClass, gson)
				.url(URL.AUCTION_INSPECTION_CHECK_LIST())
				.get();
		request.start(httpService, callback);
	}

	/**
	 * A positive selectedId narrows the values to those that depend on that selection. For
	 * example, (5, 9) uses AD_ATTRIBUTE_VALUES(5, 9), while (5, 0) uses AD_ATTRIBUTE_VALUES(5).
	 */
	public <Response> NetworkResponse<Response> advertFormAttributeValues(int categoryId, int selectedId, Class<Response> responseClass) {
		String url = selectedId > 0
				? URL.AD_ATTRIBUTE_VALUES(categoryId, selectedId)
				: URL.AD_ATTRIBUTE_VALUES(categoryId);
		return HttpObjectRequest.withGsonResponse(responseClass, gson).url(url).get().execute(httpService);
	}

	/**
	 * Stateless no-op callback. A single static instance is enough, and dontHandleResult hands it
	 * out.
	 */
	private static class DontHandleOnFinish implements OnFinish {

		private static final OnFinish INSTANCE = new DontHandleOnFinish();

		/**
		 * Discards both the result and the fail cause.
		 */
		@Override
		public void onFinish(JSONObject result, Status failCause) {

		}
	}
}
