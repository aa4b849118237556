/*
 * Interface through which page code gets the activity and application contexts and launches
 * activities for a result.
 */
package ng.jiji.app.views.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface IPageContext {
    Activity getActivityContext();
    Context getApplicationContext();
    void startActivityForResult(Intent intent, int requestCode);
}
