package ng.jiji.app.service.jobs;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.analytics.events.Event;
import ng.jiji.app.JijiApp;
import ng.jiji.app.analytics.events.UserEvents;
import ng.jiji.app.api.model.response.ChatsResponse;
import ng.jiji.app.fcm.NotificationUtils;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.service.JijiService;
import ng.jiji.networking.base.NetworkResponse;

public class JobCheckNewMessages extends BaseJob {
    private final Handler handler;
    private final Uri utmLink;

    public JobCheckNewMessages(Context context, Uri utmLink, Handler handler) {
        super(context);

        this.handler = handler;
        this.utmLink = utmLink;
    }

    /**
     * Posts one system notification per chat, keyed by the chat's user id so a newer one replaces
     * the old one for the same user. Only the first can make sound; the rest are forced silent.
     */
    public static void notifyUnreadMessages(Context context,
                                            NotificationManager manager,
                                            boolean silent,
                                            List<ChatsResponse.Chat> chats, Uri utmLink) {
        if (chats.isEmpty()) return;
        // Each chat is wrapped on its own so one bad chat does not stop the others.
        for (ChatsResponse.Chat chat : chats) {
            try {
                Notification notification = NotificationUtils.createChatNotification(context, chat, !silent, utmLink);
                int roomId = chat.getUserId();
                try {
                    manager.notify(roomId, notification);
                    UserEvents.trackEventWithStrictUTMs("push_notify", utmLink, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // next unread chats notify silent
                silent = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Synchronized so two runs cannot read and store last_seen_message_id at the same time.
     */
    @Override
    public synchronized void run() {
        try {
            // Read as a boxed Long; the comparison below unboxes it, so a null stored value ends
            // in an exception that the catch swallows.
            Long lastSeenMessageId = JijiApp.app().userPreferences.restoreLong("last_seen_message_id");

            final int profileId = ProfileManager.instance.getUserId();
            NetworkResponse<ChatsResponse> response = JijiApp.app().api.chatRooms();
            if (response == null || !response.isSuccess() || response.getResult() == null)
                throw new JijiService.HttpException(500);

            // The unread count is updated even when nothing new is shown.
            ProfileManager.Companion.getInstance().setUnreadMessagesCount(response.getResult().getTotalUnreadCount());

            List<ChatsResponse.Chat> chats = response.getResult().getChats();

            if (chats.isEmpty()) return;

            List<ChatsResponse.Chat> newChats = null;
            for (ChatsResponse.Chat chat : chats) {
                // A chat counts only if it is flagged new, its last message is newer than the
                // stored id and it was not sent by the current user.
                if (chat.getNew() && chat.getLastMessage() != null) {
                    ChatsResponse.Chat.LastMessage lastMessage = chat.getLastMessage();
                    if (lastMessage.getId() > lastSeenMessageId && lastMessage.getSenderId() != profileId) {
                        // The mark is raised while iterating, so a later chat in the list is only
                        // picked if its message id is above every one picked before it.
                        lastSeenMessageId = lastMessage.getId();
                        if (newChats == null) newChats = new ArrayList<>();
                        newChats.add(chat);
                    }
                }
            }

            if (newChats == null) return;

            JijiApp.app().userPreferences.storeLong("last_seen_message_id", lastSeenMessageId);

            // Walks backwards so removing items does not shift indices still to be visited; this
            // changes chats, not newChats.
            for (int i = chats.size() - 1; i >= 0; i--) {
                if (chats.get(i).getUserId() == 1) {
                    chats.remove(i);
                }
            }

            // With a handler present, the new chats go to it as message 4 and no system
            // notification is shown; if sending fails, it falls back to system notifications.
            if (handler != null) {
                try {
                    Message message = handler.obtainMessage(4, newChats);
                    handler.sendMessage(message);
                    return;
                } catch (Exception e) {
                    JijiApp.app().eventsManager.log(new Event.NonFatal(e));
                    e.printStackTrace();
                }
            }

            NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            notifyUnreadMessages(appContext, manager,
                    false,
                    newChats,
                    utmLink);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
