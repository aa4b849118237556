/*
 * Renews or closes one of the user's adverts from a notification action. The constructor reads the
 * advert id from the JSON string under id. A parse failure or a missing id leaves the id at 0, and
 * run() then logs an error and makes no request. run() calls the renew or close endpoint depending
 * on the Action given, and treats only HTTP 200 as success. Every outcome is only logged.
 */
package ng.jiji.app.service.jobs;

import android.content.Context;

import ng.jiji.app.JijiApp;
import ng.jiji.networking.requests.JSONResponse;

import org.json.JSONObject;

import timber.log.Timber;

public class JobRenewNotificationAction extends BaseJob {
    public enum Action {RENEW, CLOSE};

    private Action action;
    private long advertId;

    public JobRenewNotificationAction(Context applicationContext, String data, Action action) {
        super(applicationContext);

        this.action = action;
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optLong returns 0 when id is missing or not numeric, which run() treats as invalid.
            advertId = jsonObject.optLong("id");
        } catch (Exception e) {
            advertId = 0;
        }
    }

    @Override
    public void run() {
        try {
            // This check also catches negative ids, so no API call is made without a positive id.
            if (advertId <= 0) {
                Timber.e("Ad Renew error: advertId = %s" , advertId);
                return;
            }
            // A null action makes the switch throw, and the catch below prints it.
            switch (action) {
                case RENEW -> {
                    JSONResponse response = JijiApp.app().api.userAdvertRenew(advertId);
                    // Any status other than exactly 200 counts as failure, including other 2xx
                    // codes. A null response throws here and is caught below.
                    if (response.statusCode != 200) {
                        Timber.e("Ad Renew - failed");
                        return;
                    }
                    Timber.e("Ad Renew - ok");
                }
                case CLOSE -> {
                    JSONResponse response = JijiApp.app().api.userAdvertClose(advertId);
                    if (response.statusCode != 200) {
                        Timber.e("Ad Close - failed");
                        return;
                    }
                    Timber.e("Ad Close - ok");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
