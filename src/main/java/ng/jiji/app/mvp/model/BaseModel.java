/*
 * Base class for models: it holds an executor for background work and a Handler. When no executor
 * is passed in, getExecutorService creates a single-thread executor on first call and keeps it.
 */
package ng.jiji.app.mvp.model;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseModel {

	private ExecutorService executorService;
	protected final Handler handler;

	public BaseModel(ExecutorService executorService) {
		this.executorService = executorService;
		// The no-argument Handler constructor binds to the looper of the constructing thread, so a
		// model must be built on a thread that has one.
		this.handler = new Handler();
	}

	public BaseModel() {
		this(null);
	}

	/**
	 * Subclasses should use this getter rather than the field, because the field stays null until
	 * first use when the no-argument constructor was used.
	 */
	protected ExecutorService getExecutorService() {
		if (executorService == null) {
			executorService = Executors.newSingleThreadExecutor();
		}
		return executorService;
	}

}
