/*
 * Serializes snackbars: a FIFO of builders whose head is the one on screen, changed only by
 * messages handled on this handler's thread. A new builder is shown at once only when the queue
 * was empty, a dismissed message for the head drops it and shows the next, and a clear message
 * empties the queue and dismisses shown views. The manager is held weakly, so once it is collected
 * nothing more is shown.
 */
package ng.jiji.app.views.fluentsnackbar;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Queue;

final class MessageQueueHandler extends Handler {
    static final int MESSAGE_DISMISSED = 0;
    static final int MESSAGE_NEW = 1;
    static final int MESSAGE_CLEAR = 2;

    private WeakReference<InstantMessageManager> snackbarManager;
    private Queue<InstantMessageManager.Builder> queue = new LinkedList<>();


    MessageQueueHandler(InstantMessageManager manager) {
        this.snackbarManager = new WeakReference<>(manager);
    }

    @Override
    public void handleMessage(Message m) {
        switch (m.what) {
            case MESSAGE_DISMISSED: {
                InstantMessageManager.Builder latest = queue.peek();
                // Builder does not override equals, so this is an identity check; dismissals from
                // older or cleared builders are ignored.
                if (latest != null && latest.equals(m.obj)) {
                    queue.poll();
                    showNext();
                }
                break;
            }
            case MESSAGE_NEW: {
                // Peeked before adding, so only an empty queue triggers showing; otherwise the new
                // builder waits for the head's dismissal.
                InstantMessageManager.Builder latest = queue.peek();
                queue.add((InstantMessageManager.Builder) m.obj);
                if (latest == null) {
                    showNext();
                }
                break;
            }

            case MESSAGE_CLEAR: {
                while (!queue.isEmpty()) {
                    InstantMessageManager.Builder builder = queue.poll();
                    if (builder != null) {
                        FloatingSnackbarView view = builder.getDisplayedView();
                        if (view != null && !view.isDismissed()) {
                            // dismiss() fires the dismiss callback, whose dismissed message
                            // arrives after the queue is empty and finds no head to match.
                            view.dismiss();
                        }
                    }
                }
            }
        }
    }

    private void showNext() {
        if (!queue.isEmpty()) {
            show(queue.peek());
        }
    }

    private void show(InstantMessageManager.Builder builder) {
        InstantMessageManager manager = snackbarManager.get();
        if (manager != null) {
            manager.showSnackbar(builder);
        }
    }
}
