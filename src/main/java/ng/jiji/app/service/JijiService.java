/*
 * Turns start intents into background work and notification updates. onStartCommand sends intents
 * that carry "request_code" to swipe handlers, which rotate the ad list of a carousel notification
 * and repost it. Intents chosen by action become job objects queued on the single-thread executor.
 * The "messages" job reports new chats through ServiceMessagesHandler, which passes them to
 * registered client Messengers while the app is in the foreground. If the app is in the
 * background, or no client took the chats, it posts an unread-messages notification instead. Every
 * path through onStartCommand returns START_STICKY.
 */
package ng.jiji.app.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.core.app.NotificationCompat;

import com.annimon.stream.Stream;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ng.jiji.analytics.events.Event;
import ng.jiji.app.JijiApp;
import ng.jiji.app.api.model.response.ChatsResponse;
import ng.jiji.app.fcm.NotificationChannels;
import ng.jiji.app.fcm.NotificationUtils;
import ng.jiji.app.managers.NotificationsManager;
import ng.jiji.app.managers.Parsers;
import ng.jiji.app.service.jobs.JobCheckBestFollowedUserNewAds;
import ng.jiji.app.service.jobs.JobCheckFollowedUsersNewAds;
import ng.jiji.app.service.jobs.JobCheckNewFollowers;
import ng.jiji.app.service.jobs.JobCheckNewMessages;
import ng.jiji.app.service.jobs.JobCheckNewResultsForSavedSearches;
import ng.jiji.app.service.jobs.JobCheckPromoCtrAd;
import ng.jiji.app.service.jobs.JobCheckRemovedAdvert;
import ng.jiji.app.service.jobs.JobCvToMyAds;
import ng.jiji.app.service.jobs.JobRenewNotificationAction;
import ng.jiji.app.service.jobs.NoticeBannerJob;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.bl_entities.notification.Notification;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A background service to serve various requests.
 */

public class JijiService extends BaseService {

	/**
	 * Held weakly and fetched again from the system service once cleared; onDestroy drops it.
	 */
	private WeakReference<NotificationManager> notificationManagerWeakReference;
	/**
	 * Set to true only when a start intent matches no case. It is reset to false on create and on
	 * destroy.
	 */
	private boolean isRunning = false;

	/**
	 * The executor runs one task at a time in submission order, so queued jobs never overlap each
	 * other.
	 */
	private void addTask(Runnable task) {
		executorService.execute(task);
	}

	@Override
	protected ExecutorService createExecutorService() {
		return Executors.newSingleThreadExecutor();
	}

	private NotificationManager getNotificationManager() {
		NotificationManager nm = notificationManagerWeakReference == null ? null : notificationManagerWeakReference.get();
		if (nm == null) {
			nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManagerWeakReference = new WeakReference<>(nm);
		}
		return nm;
	}

    @Override
	public void onCreate() {
		super.onCreate();
		isRunning = false;
	}

	@Override
    public void onDestroy() {
		isRunning = false;
		notificationManagerWeakReference = null;
		super.onDestroy();
    }
    
    @Override
	public int onStartCommand(Intent intent, int flags, int startId) {

    	// A null intent, as on a sticky restart, skips straight to the fallback at the end.
    	if (intent != null) {
    		
    		/*
	    	 * CASE 1. Handle special case, when this job is queued to do swipe action
	    	 */
	    	if ( intent.hasExtra( "request_code" ) ) {
				try {
					String code = intent.getStringExtra("request_code");
                    // If "request_code" is not a String extra, getStringExtra gives null and the
                    // switch throws a NullPointerException. The catch below records it.
                    switch (code) {
                        case ACTION_BUTTON_LEFT:   // left action
                            swipeSliderNotification(intent, false);
                            return START_STICKY;
                        case ACTION_BUTTON_RIGHT: // right action
                            swipeSliderNotification(intent, true);
                            return START_STICKY;
                        default:
                            // The last character picks the notification type and the direction.
                            // For example, "…3" gives the search notification with swipeLeft
                            // false, because only a code ending in "2" means left. An empty code
                            // throws on charAt(-1) and is recorded. A last character outside '0'
                            // to '7' falls through to the START_STICKY return after the catch.
                            char pos = code.charAt(code.length() - 1);
                            switch (pos) {
                                case '0':   // left action
                                case '1':
                                    swipeRecommendedNotification(intent, code.endsWith("0"));
                                    return START_STICKY;
                                case '2':   // left action
                                case '3':
                                    swipeSearchNotification(intent, code.endsWith("2"));
                                    return START_STICKY;
                                case '4':   // left action
                                case '5':
                                    // A code ending in "5" renews the ad given in the "ad" extra,
                                    // and any code ending in "4" closes it.
                                    addTask(new JobRenewNotificationAction(getApplicationContext(),
                                            intent.getStringExtra("ad"),
                                            code.endsWith("5") ? JobRenewNotificationAction.Action.RENEW : JobRenewNotificationAction.Action.CLOSE));
                                    try {
                                        // Notification 15 is cancelled right after the job is
                                        // queued, not after it finishes.
                                        getNotificationManager().cancel(15);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return START_STICKY;
                                case '6':   // left action
                                case '7':
                                    swipeSimilarNotification(intent, code.endsWith("6"));
                                    return START_STICKY;
                            }
                    }
				} catch ( Exception ex ) {
					FirebaseCrashlytics.getInstance().recordException(ex);
					ex.printStackTrace();
				}
				return START_STICKY;
			}
	    	
	    	/*
	    	 * CASE 2. Handle case when service is running and need to do some job
	    	 */
	    	if (intent.getAction() != null) {
	    		switch ( intent.getAction() ) {
					case "cv_to_my_ads":
						addTask(new JobCvToMyAds(getApplicationContext()));
						return START_STICKY;
					case "messages":
                        Uri utmUri = null;
                        if(intent.getExtras() != null && intent.hasExtra("link")) {
                            try {
                                String link = intent.getStringExtra("link");
                                // Only the query part of the link is kept, behind the HTTPS
                                // domain. For example, "a/b?utm_source=x" becomes "<https
                                // domain>/?utm_source=x". A link without "?" is parsed unchanged,
                                // and a parse failure leaves utmUri null.
                                if (link.contains("?")) {
                                    link = JijiApp.app().domains.getHttpsDomain() + "/" + link.substring(link.indexOf("?"));
                                }
                                utmUri = Uri.parse(link);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
						addTask(new JobCheckNewMessages(
                                getApplicationContext(), utmUri,
								new ServiceMessagesHandler(this, utmUri)
						));
						return START_STICKY;
					case "promo_top_ctr_ad":
						addTask(new JobCheckPromoCtrAd(getApplicationContext(), intent.getExtras()));
						return START_STICKY;
					case "followed_new_advert_hourly":
						addTask(new JobCheckFollowedUsersNewAds(getApplicationContext()));
						return START_STICKY;
					case "followed_recommended_advert":
						addTask(new JobCheckBestFollowedUserNewAds(getApplicationContext(), intent.getExtras()));
						return START_STICKY;
					case "viewed_or_fav_advert_closed":
						addTask(new JobCheckRemovedAdvert(getApplicationContext(), intent.getExtras()));
						return START_STICKY;
					case "new_adverts_on_user_searches":
						addTask(new JobCheckNewResultsForSavedSearches(getApplicationContext()));
						return START_STICKY;
					case "new_followers":
						addTask(new JobCheckNewFollowers(getApplicationContext()));
						return START_STICKY;
					case "notice_banner":
						addTask(new NoticeBannerJob(getApplicationContext(), intent.getExtras()));
						return START_STICKY;
				}
			}
    	}
    	/*
		 * CASE 4. Do nothing, just leave in background
		 */
		synchronized (SYNC) {
			if (!isRunning) {
				isRunning = true;
			}
		}
    	return START_STICKY;
    }

	/**
	 * Rebuilds the recommended-ads notification (id 102) with the carousel rotated one step.
	 * Parsing and building run on a new thread. "found" defaults to the number of ad strings, and
	 * "key" defaults to 0.
	 */
	private void swipeRecommendedNotification(Intent intent, boolean swipeLeft) {
		String[] ads = intent.getStringArrayExtra("ads");
		if ( ads == null || ads.length == 0 ) {
			return;
		}

		int found = intent.getIntExtra("found", ads.length);
		int requestCode = intent.getIntExtra("key", 0);

		new Thread(() -> {
			List<AdItem> adList = parseAds( ads );

			// Premium badge data is applied before rotation, so each ad keeps its own badge after
			// moving.
			JijiApp.app().getPremiumBadgeManager().providePremiumBadgeParams(adList);

			try {
				NotificationCompat.Builder b = NotificationChannels
						.createNotificationBuilder( getApplicationContext(), NotificationChannels.Channel.DEFAULT )
						.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
						.setSmallIcon(NotificationUtils.getNotificationDrawableIdSafe())
						.setAutoCancel(true)
						.setDefaults(0);

				// Rotation example with [A,B,C]: left gives [B,C,A] and right gives [C,A,B]. If
				// every string failed to parse, the list is empty, remove throws, and the catch
				// records it.
				if (swipeLeft) {
					adList.add(adList.remove(0));
				} else {
					adList.add(0, adList.remove(adList.size() - 1));
				}

				// The notification is posted only when the builder helper returns non-null.
				if ( NotificationUtils.createRecommendedNotificationCustom( this, b, adList, found, requestCode) != null ) {
					getNotificationManager().notify(102, b.build());
				}
			} catch ( Exception ex ) {
				FirebaseCrashlytics.getInstance().recordException(ex);
			}
		}).start();
	}

	/**
	 * Strings that are not valid JSON become null and are filtered out, so the result can be
	 * shorter than the input or empty.
	 */
	private static List<AdItem> parseAds(String[] ads) {
		return Parsers.forAdList().parseList(
				Stream.of(ads)
						.map(json -> {
							try {
								return new JSONObject(json);
							} catch (JSONException e) {
								return null;
							}
						})
						.withoutNulls()
						.toList()
		);
	}

	/**
	 * Rebuilds the slider notification. It needs both a non-empty "ads" array and a non-empty
	 * "notification" bundle, and returns silently if either is missing.
	 */
	private void swipeSliderNotification(Intent intent, boolean swipeLeft) {
		String[] ads = intent.getStringArrayExtra( "ads" );
		if ( ads == null || ads.length == 0 ) {
			return;
		}
		Bundle notificationData = intent.getBundleExtra("notification");
		if ( notificationData == null || notificationData.size() == 0 ) {
			return;
		}

		final Context ctx = getApplicationContext();

		new Thread(() -> {
			List<AdItem> adList = parseAds( ads );

			JijiApp.app().getPremiumBadgeManager().providePremiumBadgeParams(adList);

			try {
				NotificationCompat.Builder b = NotificationUtils.createEmptyNotification(
						ctx, true, Notification.Priority.HIGH);

				if (swipeLeft) {
					adList.add(adList.remove(0));
				} else {
					adList.add(0, adList.remove(adList.size() - 1));
				}

				// The content intent and posting happen only if the slider style was applied;
				// otherwise nothing is shown.
				if (NotificationUtils.setNotificationStyleSlider(ctx, b, adList, notificationData)) {
					b.setDefaults(0);
					b.setContentIntent( PendingIntent.getActivity(ctx, 0,
							NotificationsManager.instance.createIntentForNotificationData(notificationData),
							Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
									PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT :
									PendingIntent.FLAG_UPDATE_CURRENT ) );

					// The default slot is 119. A "notification_slot" value is read through its
					// string form, so both numbers and numeric strings work. An unparsable value
					// keeps 119.
					int notificationId = 119;
					if (notificationData.containsKey("notification_slot")) {
						try {
							notificationId = Integer.parseInt(notificationData.get("notification_slot").toString());
						} catch (Exception ignore) {
							ignore.printStackTrace();
						}
					}
					getNotificationManager().notify(notificationId, b.build());
				}
			} catch ( Exception ex ) {
				FirebaseCrashlytics.getInstance().recordException(ex);
			}
		}).start();
	}

	/**
	 * Rebuilds the search-results notification (id 104). Unlike the slider and recommended
	 * handlers, parsing runs on the calling thread, and a missing "ads" array throws at ads.length
	 * into onStartCommand's catch.
	 */
	private void swipeSearchNotification(Intent intent, boolean swipeLeft) {
		String[] ads = intent.getStringArrayExtra("ads");
		int found = intent.getIntExtra( "found", ads.length );
		String search = null;
		List<AdItem> adList = null;
		try {
			search = intent.getStringExtra("search");
			adList = parseAds( ads );

			JijiApp.app().getPremiumBadgeManager().providePremiumBadgeParams(adList);
		} catch ( Exception ex ) {
			// A parse or badge failure here abandons the swipe, and the current notification stays
			// as it was.
			ex.printStackTrace();
			return;
		}

		final Context ctx = getApplicationContext();
		// Final copies are needed because the lambda can only capture effectively final locals.
		final List<AdItem> adsToShow = adList;
		final String searchText = search;

		new Thread(() -> {
			try {
				NotificationCompat.Builder builder = NotificationChannels
						.createNotificationBuilder( ctx, NotificationChannels.Channel.DEFAULT )
						.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
						.setSmallIcon(NotificationUtils.getNotificationDrawableIdSafe())
						.setAutoCancel(true);

				if (swipeLeft) {
					adsToShow.add(adsToShow.remove(0));
				} else {
					adsToShow.add(0, adsToShow.remove(adsToShow.size() - 1));
				}

				if ( NotificationUtils.createSearchResultsNotificationCustom(this, builder, adsToShow, found, searchText) != null ) {
					getNotificationManager().notify( 104, builder.build() );
				}
			} catch ( Exception ex ) {
				FirebaseCrashlytics.getInstance().recordException(ex);
			}
		}).start();
	}

	/**
	 * Rebuilds the similar-ads notification (id 105). The "post_data" extra must be a JSON object
	 * string; otherwise the swipe is dropped before any thread starts.
	 */
	private void swipeSimilarNotification(Intent intent, boolean swipeLeft) {
		String[] ads = intent.getStringArrayExtra("ads");
		int found = intent.getIntExtra( "found", ads.length );
		JSONObject data;
		List<AdItem> adList;

		try {
			data = new JSONObject(intent.getStringExtra("post_data"));
			adList = parseAds(ads);

			JijiApp.app().getPremiumBadgeManager().providePremiumBadgeParams(adList);
		} catch ( Exception ex ) {
			ex.printStackTrace();
			return;
		}

		new Thread(() -> {
			try {

				NotificationCompat.Builder builder = NotificationChannels
						.createNotificationBuilder( getApplicationContext(), NotificationChannels.Channel.DEFAULT )
						.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
						.setSmallIcon(NotificationUtils.getNotificationDrawableIdSafe())
						.setAutoCancel(true);

				if (swipeLeft) {
					adList.add(adList.remove(0));
				} else {
					adList.add(0, adList.remove(adList.size() - 1));
				}

				if ( NotificationUtils.createSimilarsNotificationCustom(this, builder, adList, found, data) != null ) {
					getNotificationManager().notify( 105, builder.build() );
				}
			} catch ( Exception ex ) {
				FirebaseCrashlytics.getInstance().recordException(ex);
			}
		}).start();
	}

	/*
	 * 
	 *  	COMMUNICATION WITH UI
	 * 
	 */
	private boolean notifyBoundActivities(List<ChatsResponse.Chat> result) {
		if ( result == null ) {
			return false;
		}
		boolean notified = false;
		if ( senders != null && senders.size() > 0 ) {
			// iterate over a copy, so dead receivers can be removed from the map
			for (Map.Entry<Integer, Messenger> cli : new ArrayList<>(senders.entrySet())) {
				try {
					Message out = new Message();
					out.what = MSG_NEW_CHATS;
					out.obj = result;
					cli.getValue().send(out);
					notified = true;
				} catch (DeadObjectException e) {
					senders.remove(cli.getKey());
					e.printStackTrace();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
		return notified;
	}

	/**
	 * Called when the user removes the app's task; this only logs a termination event and does not
	 * stop the service.
	 */
	@Override
	public void onTaskRemoved(Intent rootIntent) {
        JijiApp.app().eventsManager.log(Event.TerminatedApp.INSTANCE);
	}

    /**
     * Carries the HTTP status code of a failed request.
     */
    public static class HttpException extends Exception {
    	
    	int code;
    	
		public HttpException(int statusCode) {
			super();
			this.code = statusCode;
		}
    }
    
	public static final int
			MSG_NEW_CHATS = 4;

    public static final String
			ACTION_BUTTON_RIGHT = "ng.jiji.app.ACTION_RIGHT",
			ACTION_BUTTON_LEFT = "ng.jiji.app.ACTION_LEFT";

	/**
	 * Static lock guarding isRunning across instances.
	 */
	private final static Object SYNC = new Object();
    
    /**
     * Receives results from the new-messages job. It holds the service weakly, so a pending
     * message does not keep a destroyed service alive. Messages that arrive after the service has
     * been collected are dropped.
     */
    private static class ServiceMessagesHandler extends Handler {
    	
    	private final WeakReference<JijiService> serviceWeakRef;
    	private final Uri utmUri;
    	
    	private ServiceMessagesHandler(JijiService service, Uri utmUri) {
    		serviceWeakRef = new WeakReference<>(service);
			this.utmUri = utmUri;
    	}
    	
    	@Override
    	public void handleMessage(Message msg) {
			JijiService service = serviceWeakRef.get();
			if ( service == null ) {
				return;
			}
			switch (msg.what) {
				case MSG_NEW_CHATS: {
					// Only a List payload is handled; any other obj is ignored.
					if (msg.obj instanceof List) {
                        @SuppressWarnings("unchecked")
						final List<ChatsResponse.Chat> result = (List<ChatsResponse.Chat>) msg.obj;

                        boolean jijiAppIsInForeground = JijiApp.app().isActive();
						// In the background a notification is always needed. In the foreground one
						// is needed only if no bound client accepted the chats.
						boolean notificationIsNeeded = !jijiAppIsInForeground;
						if (jijiAppIsInForeground) {
							// notify activities
							notificationIsNeeded = !service.notifyBoundActivities(result);
						}
						if (notificationIsNeeded) {
							// The notification is built on AsyncTask's serial executor, so the
							// handler thread is not blocked, and successive notification builds
							// run one after another.
							AsyncTask.SERIAL_EXECUTOR.execute(() -> JobCheckNewMessages.notifyUnreadMessages(service,
									service.getNotificationManager(), false, result, utmUri));
						}
					}
					break;
				}
			}
    	}
    }
}
