/*
 * Base for full-screen dialogs: removes the title, turns off cancel on outside touch, and
 * stretches the window to full width and height on every start.
 */
package ng.jiji.app.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public abstract class BaseFullScreenDialog extends Dialog {

	protected BaseFullScreenDialog(@NonNull Context context) {
		super(context);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// to set this dialog fullscreen
		Window window = getWindow();
		if (window != null) {
			// Copies the current attributes so only the size changes; if copying throws, fresh
			// default attributes are used instead.
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			try {
				lp.copyFrom(window.getAttributes());
			} catch (Exception e) {
				e.printStackTrace();
			}
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.MATCH_PARENT;
			window.setAttributes(lp);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before any content is set, so subclasses call
		// super.onCreate before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(false);
		try {
			if (getWindow() != null) {
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
						WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
