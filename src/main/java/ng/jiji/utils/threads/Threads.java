/*
 * Starts a runnable on a new thread, or tells whether the caller runs on the main looper.
 */
package ng.jiji.utils.threads;

import android.os.Looper;

public class Threads {

	public static void runOnNewThread(Runnable r) {
		new Thread(r).start();
	}

	public static boolean isMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

}
