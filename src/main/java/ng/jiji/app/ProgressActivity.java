/*
 * Base activity that keeps at most one loading dialog in dlg. progressShow reuses that dialog, and
 * progressHide dismisses it, as onDestroy also does. The activity also wraps its base context with
 * a locale from LocaleHelper, hides the soft keyboard, and forwards permission results to
 * PermissionManager. It counts a destroyed activity as finishing, so progressShow shows nothing
 * after destruction.
 */
package ng.jiji.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import ng.jiji.app.helper.LocaleHelper;
import ng.jiji.app.views.loaders.LoadingDialog;
import ng.jiji.app.views.page.IPageContext;
import ng.jiji.utils.permissions.PermissionManager;

public abstract class ProgressActivity extends AppCompatActivity implements IPageContext {

	/**
	 * progressShow casts this to LoadingDialog when reusing it. Any other Dialog stored here makes
	 * the cast throw; the exception is caught and printed, and the old dialog is returned
	 * unchanged.
	 */
	protected Dialog dlg;
	
	@Override
	public final void onLowMemory() {
		super.onLowMemory();
		Log.e(getClass().getSimpleName(), "Low memory");
	}

	@Override
	protected void onDestroy() {
		progressHide();
		super.onDestroy();
	}
	
	public void progressHide() {
		if (dlg != null) {
			try {
				dlg.dismiss();
				// Cleared only after dismiss succeeds. If dismiss throws, the reference stays, and
				// the next progressShow reuses that dialog.
				dlg = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.INSTANCE.setLocale(newBase));
	}
	
	public Dialog progressShow(int resId) {
		// A resId of 0 falls back to R.string.loading.
		return progressShow(getString(resId != 0 ? resId : R.string.loading));
	}

	public Dialog progressShow(String text) {
		try {
			// Returns null once finishing. Otherwise it returns dlg even if creating or showing
			// the dialog threw.
			if (isFinishing()) return null;
			
			if (dlg == null) {
				dlg = new LoadingDialog(this, text);
			} else {
				LoadingDialog loader = (LoadingDialog) dlg;
				loader.setText(text);
			}
	    	if (!dlg.isShowing()) {
	    		dlg.show();
	    	}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dlg;
	}
	
	public void hideSoftKeyboard() {
		if (getCurrentFocus() != null) {
			try {
				InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		try {
			PermissionManager.INSTANCE.handlePermissionResult(requestCode, permissions, grantResults, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean isFinishing() {
		// isDestroyed also covers a destroyed activity whose finishing flag was never set.
		return super.isFinishing() || isDestroyed();
	}

	@Override
	public Activity getActivityContext() {
		return this;
	}
}
