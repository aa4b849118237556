/*
 * Fetches a web page path as JSON on the AsyncTask background thread and passes it to the subclass
 * parser; any exception, including a parser failure, gives a null result.
 */
package ng.jiji.app.api.web;

import android.os.AsyncTask;

import ng.jiji.app.JijiApp;
import ng.jiji.networking.requests.JSONResponse;

public abstract class BaseHttpGetTask<Response> extends AsyncTask<String, Void, Response> {

	@Override
	protected Response doInBackground(String... params) {

		try {
			String path = params[0];
			JSONResponse response = JijiApp.app().api.getWebPage(path);
			return parseResponse(response);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	protected abstract Response parseResponse(JSONResponse response);

}
