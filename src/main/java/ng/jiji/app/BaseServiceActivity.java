/*
 * Base activity that keeps a Messenger link to JijiService while it is started and shows
 * snackbar-style instant messages. onStart binds the service and passes the cookie string in the
 * intent data. Once connected, the activity sends a registration message that carries a reply
 * Messenger and its own id. onStop sends a leave message with the same id and then unbinds. The
 * reply Messenger wraps a DefaultMessageHandler built with this activity, and handleMessage passes
 * chat updates on to onNewChatMessageReceived for subclasses.
 */
package ng.jiji.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

import ng.jiji.analytics.events.Event;
import ng.jiji.app.api.model.response.ChatsResponse;
import ng.jiji.app.navigation.IRouter;
import ng.jiji.app.service.JijiService;
import ng.jiji.app.service.events.DefaultMessageHandler;
import ng.jiji.app.service.events.IMessageListener;
import ng.jiji.app.views.fluentsnackbar.InstantMessageManager;
import ng.jiji.utils.texts.TextUtils;

import timber.log.Timber;

public abstract class BaseServiceActivity extends ProgressActivity implements IMessageListener {

	private InstantMessageManager instantMessageManager;
	protected int backCounter = 0;

	// connection to Jiji service
	private Messenger serviceMessageSender;
	/**
	 * Created once and reused, so bindService and unbindService receive the same instance; Android
	 * rejects unbinding a connection it never bound.
	 */
	private ServiceConnection serviceListener;

	protected ServiceConnection chatServiceBinderListener() {
		if (serviceListener == null) {
			serviceListener = new ServiceConnection() {
				@Override
				public void onServiceDisconnected(ComponentName name) {
					// While this is null, sendMessageToService drops every message without notice.
					serviceMessageSender = null;
				}
				@Override
				public void onServiceConnected(ComponentName name, IBinder service) {
					// запомним message sender для общения с сервисом чатов
					serviceMessageSender = new Messenger(service);
					// зарегистрировать нас
					Message msg = new Message();
					msg.what = 1;
					// Each connection creates a fresh reply Messenger, so the service can call
					// back into this activity.
					msg.replyTo = serviceMessageReceiver();
					msg.arg1 = getUniqueActivityId();
					sendMessageToService(msg);
				}
			};
		}
		return serviceListener;
	}

	// уникальный идентификатор фоновой активити - позволяет сервису понять, что активити не изменилась
	// например, сменилось только состояние фрагмента (параметры) - в этом случае активити останется
	// определенной, как "нефоновая"...
	private int getUniqueActivityId() {
		// Stays the same for this instance, so the registration and leave messages carry matching
		// ids.
		return hashCode();
	}

	Messenger serviceMessageReceiver() {
		return new Messenger(new DefaultMessageHandler(this));
	}

	private void sendMessageToService(Message msg) {
		if (serviceMessageSender != null) {
			// Send failures, such as a service process that has died, are printed and ignored.
			try {
				serviceMessageSender.send(msg);
			} catch (Exception any) {
				any.printStackTrace();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		Intent chatsServiceIntent = new Intent(this, JijiService.class);
		// The app's current cookie string travels as the query part of the intent data.
		chatsServiceIntent.setData(Uri.parse("http://market.example/cookies?"+ JijiApp.app().cookieStore.getCookiesString()));
		bindService(chatsServiceIntent, chatServiceBinderListener(), Context.BIND_AUTO_CREATE);
		super.onStart();
	}

	@Override
	protected void onStop() {
		try {
			// An exception from super.onStop is logged as non-fatal so that the leave message and
			// the unbind still run.
			super.onStop();
		} catch (Exception e) {
            JijiApp.app().eventsManager.log(new Event.NonFatal(e));
		}
		// сообщить сервису, что мы исчезаем отсюда
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = getUniqueActivityId();
		sendMessageToService(msg);
		try {
			// Unbinding when the service is not bound throws; here that error is logged instead of
			// ending onStop.
			unbindService(chatServiceBinderListener());
		} catch (Exception e) {
			Timber.e("unbind failed:"+e.getMessage());
		}
	}


	public final void showInstantMessage(int duration, int messageResId, Object... args) {
		// Resolves the string resource, then formats it with the arguments through the HTML
		// formatter.
		showInstantMessage(duration, getString(messageResId), args);
	}

	public final void showInstantMessage(int duration, String message, Object... args) {
		getInstantMessageManager()
				.newMessage(TextUtils.htmlFormat(message, args))
				.duration(duration)
				.show();
	}

	public InstantMessageManager getInstantMessageManager() {
		// Built lazily and cached. The anchor is the content child of snackbar_container if that
		// child exists, otherwise the container itself, and if there is no container, the window's
		// decor view.
		if (instantMessageManager == null) {
			View messageView = findViewById(R.id.snackbar_container);
			if (null != messageView) {
				View viewById = messageView.findViewById(android.R.id.content);
				if (null != viewById) {
					messageView = viewById;
				}
			} else {
				messageView = getWindow().getDecorView();
			}

			instantMessageManager = new InstantMessageManager(messageView);
		}

		return instantMessageManager;
	}

	protected abstract IRouter getRouter();

	@Override public void handleMessage(@NonNull Message message) {
		// 4: new chat messages arrived
		if (message.what == 4 && message.obj instanceof List) {
			onNewChatMessageReceived((List<ChatsResponse.Chat>) message.obj);
		}
	}

	/**
	 * Does nothing by default; subclasses override it to react to new chats.
	 */
	protected void onNewChatMessageReceived(List<ChatsResponse.Chat> chats) { }
}
