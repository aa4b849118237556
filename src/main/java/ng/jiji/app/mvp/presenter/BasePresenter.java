/*
 * Base presenter that keeps a reference to its view and only exposes it while that view is not
 * finishing. It routes API errors to the view and gives a main-thread Handler. detachView clears
 * the reference, after which every view-dependent check reports finishing.
 */
package ng.jiji.app.mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import ng.jiji.app.mvp.view.IBaseView;
import ng.jiji.utils.interfaces.Status;

import org.json.JSONObject;

public abstract class BasePresenter<ViewT extends IBaseView> implements IBasePresenter<ViewT> {

	protected ViewT view;
	protected Handler handler;

	public BasePresenter(ViewT view) {
		this.view = view;
	}

	public void detachView() {
		view = null;
	}

	/**
	 * Returns null both after detachView and once the view reports finishing, so callers must
	 * null-check the result.
	 */
	public ViewT view() {
		return view != null && !view.isFinishing() ? view : null;
	}

	public Handler getHandler() {
		if (handler == null) {
			// Created on first request and bound to the main looper, so posted work runs on the UI
			// thread whichever thread asks.
			handler = new Handler( Looper.getMainLooper() );
		}
		return handler;
	}

	public boolean isFinishing() {
		return view == null || view.isFinishing();
	}

	protected boolean handleError(Status status, JSONObject response) {
		// Returns true, meaning handled, when there is no live view, so callers stop processing
		// the error instead of touching a dead screen.
		return view == null || view.isFinishing() || view.handleError(status, response);
	}

	@Override
	public void onViewActive(ViewT view) {
	}

	@Override
	public void onViewInactive() {
	}

}
