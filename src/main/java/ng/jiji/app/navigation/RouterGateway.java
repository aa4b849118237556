/*
 * Loads the API data some pages need before the router shows them. preloadPageData chooses an API
 * call by the request's layout resource, and defaultDownloadHandler fills the request through
 * PageDataManager.fillData and then reports back through IRouterGatewayCallback. Layouts needing
 * no data are reported loaded at once.
 */
package ng.jiji.app.navigation;

import javax.inject.Inject;

import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.api.PageRequest;
import ng.jiji.networking.base.OnFinish;
import ng.jiji.utils.interfaces.Status;
import ng.jiji.utils.json.JSON;

import org.json.JSONObject;

public class RouterGateway {

	@Inject
	RouterGateway() {
	}

	/**
	 * The callback may run synchronously, for layouts with no preload, or later when the API call
	 * finishes.
	 */
	void preloadPageData(PageRequest request, NavigationParams params, IRouterGatewayCallback callback) {

		if (request.layout == R.layout.fragment_agent_kpi_summary) {
			JijiApp.app().apiCrm.agentKPI(defaultDownloadHandler(request, params, callback));

		} else if (request.layout == R.layout.fragment_agent_kpi_report) {
			JijiApp.app().apiCrm.agentKPIReport(defaultDownloadHandler(request, params, callback));

		} else if (request.layout == R.layout.fragment_agent_kpi_team) {
			JijiApp.app().apiCrm.agentTeamleadReport(null, defaultDownloadHandler(request, params, callback));

		} else if (request.layout == R.layout.fragment_agent_company_create_invoice) {
			int locationId = request.getRegionId();
			// A positive region id asks for packages of that location; zero or negative uses the
			// call without a location.
			if (locationId > 0) {
				JijiApp.app().apiCrm.agentCompanyInvoicePackages(locationId, defaultDownloadHandler(request, params, callback));
			} else {
				JijiApp.app().apiCrm.agentCompanyInvoicePackages(defaultDownloadHandler(request, params, callback));
			}

		} else if (request.layout == R.layout.fragment_agent_companies) {
			// Requests the first page of companies.
			JijiApp.app().apiCrm.agentCompanies(1, defaultDownloadHandler(request, params, callback));

		} else if (request.layout == R.layout.fragment_agent_car_company ){
			JijiApp.app().apiCrm.agentCarCompany(request.getId(), defaultDownloadHandler(request, params, callback));

		} else {
			// No preload is needed, so the page is reported ready immediately on the calling
			// thread.
			callback.onPageDataLoaded(request, params);
		}
	}

	private OnFinish defaultDownloadHandler(PageRequest request, NavigationParams params, IRouterGatewayCallback callback) {
		return new OnFinish() {

			private void onRequestFailed(Status status, JSONObject response) {
				try {
					// Exceptions thrown by the callback are swallowed so they do not escape the
					// network callback.
					callback.onError(request, params, status, response);
				} catch (Exception e) {
					// Do nothing
				}
			}

			@Override
			public void onFinish(final JSONObject response, final Status status) {

				// Any status other than S_OK goes to onError, and onPageDataLoaded is not called.
				if (status != Status.S_OK) {
					onRequestFailed(status, response);
					return;
				}

				if (response != null) {
					boolean isOkResponse = true;
					try {
						// A missing "status" counts as ok; only the exact value "error" blocks
						// filling the request.
						String state = JSON.optString(response, "status", "ok");
						isOkResponse = !state.equals("error");
					} catch (Exception e) {
						e.printStackTrace();
					}

					// An error body or a null response skips filling but still reports the page as
					// loaded, so the page opens with whatever data the request already had.
					if (isOkResponse) {
						PageDataManager.fillData(request, response);
					}
				}

				callback.onPageDataLoaded(request, params);
			}
		};
	}

	/**
	 * Receiver of preload results: onError for failed requests, onPageDataLoaded once the request
	 * may be shown, and onMessage for a text message.
	 */
	interface IRouterGatewayCallback {
		void onError(PageRequest request, NavigationParams params, Status status, JSONObject response);
		void onPageDataLoaded(PageRequest request, NavigationParams params);
		void onMessage(String message);
	}

}
