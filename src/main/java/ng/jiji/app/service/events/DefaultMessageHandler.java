/*
 * Android Handler that passes each Message on to a listener it holds only through a weak
 * reference, so the handler doesn't keep the listener alive.
 */
package ng.jiji.app.service.events;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class DefaultMessageHandler extends Handler {

    private WeakReference<IMessageListener> handlerRef;

    public DefaultMessageHandler(IMessageListener handler) {
        this.handlerRef = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        IMessageListener handler = handlerRef.get();
        // Once the listener has been collected, messages are dropped silently.
        if (handler == null) return;
        handler.handleMessage(msg);
    }
}
