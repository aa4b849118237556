/*
 * Contract every MVP view offers presenters: the API error handling inherited from
 * IApiErrorHandler, a few deprecated context and lifecycle accessors, and short on-screen
 * messages.
 */
package ng.jiji.app.mvp.view;

import android.content.Context;

import ng.jiji.utils.interfaces.IApiErrorHandler;

public interface IBaseView extends IApiErrorHandler {

	// some kind of temporary bridge
	@Deprecated Context getContext();
	@Deprecated Context getApplicationContext();
	@Deprecated String getString(int textResId);
	@Deprecated boolean isFinishing();

	/**
	 * Shows a short message from a string resource; presenters in this document pass 2000 as the
	 * duration.
	 */
	void showInstantMessage(int duration, int textResId, Object... params);
	void showInstantMessage(int duration, String text, Object... params);

}
