/*
 * Broadcast receiver that posts an InternetIsOnEvent on the default EventBus when the network is
 * connected. It first reads the network info carried in the broadcast. If that throws, it falls
 * back to asking the connectivity service for the active network, and any failure there is only
 * logged.
 */
package ng.jiji.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ng.jiji.app.service.events.InternetIsOnEvent;

import org.greenrobot.eventbus.EventBus;

public class NetworkConnectionWatcher extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            // A missing extra leaves info null, which throws on the next line and sends control to
            // the fallback below.
            NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (info.getState() == NetworkInfo.State.CONNECTED) {
                EventBus.getDefault().post(new InternetIsOnEvent());
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null && connectivityManager.getActiveNetworkInfo().isConnected()) {
                    EventBus.getDefault().post(new InternetIsOnEvent());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
