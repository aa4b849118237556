/*
 * Callback that receives the Messages DefaultMessageHandler forwards to it.
 */
package ng.jiji.app.service.events;

import android.os.Message;

public interface IMessageListener {
    void handleMessage(Message msg);
}
