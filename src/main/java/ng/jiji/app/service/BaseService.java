/*
 * Runs a bound service that hands each client the same Messenger binder and keeps a registry of
 * the clients' reply Messengers, keyed by an integer the client supplies. Clients register by
 * sending MSG_BIND_LISTENER with replyTo and arg1 set, and leave by sending MSG_UNBIND_ACTIVITY.
 * onUnbind empties the whole registry. A single-thread executor is created at construction for
 * subclasses to queue work on.
 */
package ng.jiji.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ng.jiji.app.service.events.DefaultMessageHandler;
import ng.jiji.app.service.events.IMessageListener;

/**
 * A background service to serve various requests.
 */

public abstract class BaseService extends Service implements IMessageListener {

	public static final int
			MSG_BIND_LISTENER = 1,
			MSG_UNBIND_ACTIVITY = 2;

	protected Messenger receiver;

	/**
	 * Keyed by the client's arg1, so a second registration with the same id replaces the earlier
	 * Messenger.
	 */
	protected final Map<Integer, Messenger> senders = Collections.synchronizedMap(new HashMap<Integer, Messenger>());

	protected ExecutorService executorService;
	protected ExecutorService createExecutorService() {
		return Executors.newSingleThreadExecutor();
	}

	public BaseService() {
		super();
		// createExecutorService is overridable and runs here, before any subclass field
		// initializers, so an override must not rely on subclass fields.
		executorService = createExecutorService();
	}

	protected Messenger getReceiver() {
		// Created lazily on first bind and reused, so every bound client talks to the same
		// handler.
		if ( receiver == null ) {
			receiver = new Messenger( new DefaultMessageHandler( this ) );
		}
		return receiver;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return getReceiver().getBinder();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		try {
			senders.clear();
		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
		return super.onUnbind(intent);
	}

	@Override
	public void handleMessage(Message msg) {
		switch ( msg.what ) {
			case MSG_BIND_LISTENER: {
				if ( msg.replyTo != null ) {
					senders.put(msg.arg1, msg.replyTo);
				}
				break;
			}
			case MSG_UNBIND_ACTIVITY: {
				// An entry is removed only when the message carries no replyTo; an unbind message
				// that has a replyTo is ignored.
				if ( msg.replyTo == null ) {
					senders.remove(msg.arg1);
				}
				break;
			}
		}
	}
}
