/*
 * Contract for jobs that post a notification in their own slot from a builder and an intent.
 */
package ng.jiji.app.service.jobs;

import android.content.Intent;

import androidx.core.app.NotificationCompat;

public interface INotificationJob {

    int getNotificationSlot();

    void showNotification(NotificationCompat.Builder builder, Intent intent);

}
