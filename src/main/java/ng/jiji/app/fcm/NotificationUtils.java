/*
 * Builds Android notifications: system notifications for chat messages, and NotificationCompat
 * builders filled with RemoteViews layouts that show an ad, or the first ad in a list whose image
 * loads. The list-based builders follow one sequence. They set the builder's content intent to the
 * main activity and download ad images into a FileCache. They render the first ad whose image
 * decodes into an expanded layout and a collapsed layout. They then collect title, text, image URL
 * and a deep link into a Bundle, which is wrapped in an app-level Notification model. Buttons in
 * the expanded layouts fire service PendingIntents that carry an action string and the serialized
 * ads. precacheImage waits for each download's HTTP status, so these methods block while images
 * are fetched.
 */
package ng.jiji.app.fcm;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.annimon.stream.Stream;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.api.URL;
import ng.jiji.app.api.model.response.ChatsResponse;
import ng.jiji.app.managers.Parsers;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.managers.ProfileManagerKt;
import ng.jiji.app.model.Profile;
import ng.jiji.app.service.JijiService;
import ng.jiji.app.ui.adverts.filters.SearchRequestConverter;
import ng.jiji.bl_entities.ad.AdItem;
import ng.jiji.bl_entities.ad_visited.AdContactViewItem;
import ng.jiji.imageloader.ImageLoader;
import ng.jiji.networking.tasks.FileDownloadTask;
import ng.jiji.utils.dates.DateUtils;
import ng.jiji.utils.images.FileCache;
import ng.jiji.utils.texts.TextUtils;

import org.json.JSONObject;

/**
 * All members are static and the class keeps no instance state; the only fields are constants.
 */
@Deprecated
public final class NotificationUtils {

    /**
     * Extra key under which createIntentForSliderButtonAction stores the push data Bundle that was
     * passed to setNotificationStyleSlider.
     */
    public final static String PARAM_NOTIFICATION = "notification";

    /**
     * Extra key for the button identifier on service intents; despite the name its value is always
     * a String, either buttonAction(type) or one of the slider action names, never a number.
     */
    public final static String REQUEST_CODE = "request_code";

    /**
     * Looks up the drawable named notification by name at run time through
     * Resources.getIdentifier. getIdentifier yields 0 when nothing matches, and that 0 is returned
     * unchanged; the compiled R.drawable.notification id is used only when the lookup throws,
     * after the exception is reported to Crashlytics.
     */
    public static int getNotificationDrawableIdSafe() {
        try {
            String drawableName = "notification";
            Resources resources = JijiApp.app().getResources();
            final String packageName = JijiApp.app().getPackageName();
            return resources.getIdentifier(
                    drawableName, "drawable", packageName
            );
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return R.drawable.notification;
    }

    /**
     * Same name lookup as above, for any drawable name in the given context's package: an existing
     * name returns its id, an unknown name returns 0, and only an exception leads to the
     * R.drawable.notification fallback.
     */
    public static int getRemoteDrawableIdSafe(Context context, String drawableName) {
        try {
            return context.getResources().getIdentifier(
                    drawableName,
                    "drawable",
                    context.getPackageName());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return R.drawable.notification;
    }

    /**
     * Decodes ic_push afresh on each call, so each caller gets a new Bitmap. It is used as the
     * header icon of the expanded layouts and as the collapsed icon when an ad thumbnail cannot be
     * loaded.
     */
    private static Bitmap getLauncherDrawableBitmap(Context context) {
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_push);
    }

    /**
     * Создать нотификацию нового сообщения
     *
     * @param context - контекст
     * @param chat - диалог
     * @return - нотификация
     */
    @SuppressWarnings("deprecation")
    public static Notification createChatNotification(Context context,
                                                      ChatsResponse.Chat chat, Uri link) {
        // A tap opens the main activity with action CHAT_MESSAGE. The advert, user and room extras
        // are added only when the chat has an advert. Any exception while reading the chat is
        // printed and ignored, so the notification is still built with whatever extras were set.
        Intent chatIntent = new Intent(context, JijiActivity.class);
        try {
            chatIntent.setAction("CHAT_MESSAGE");
            if (link != null) {
                chatIntent.putExtra("link", link.toString());
            }
            if (chat.getAdvert() != null) {
                chatIntent.putExtra("advert_id", chat.getAdvert().getId());
                chatIntent.putExtra("user_id", chat.getUserId());
                chatIntent.putExtra("room_id", chat.getRoomId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // NEW_TASK allows the activity to start from a context that may not be an activity;
        // CLEAR_TOP removes activities above an existing instance so that instance comes to the
        // front.
        chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // ONE_SHOT lets the PendingIntent fire once. UPDATE_CURRENT replaces the extras of a
        // matching existing PendingIntent with this intent's extras, so the newest chat's ids win.
        int flags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT;
        // From API 31 a PendingIntent must state its mutability explicitly or creation fails, so
        // MUTABLE is added only there.
        if (Build.VERSION.SDK_INT >= 31) {
            flags = flags | PendingIntent.FLAG_MUTABLE;
        }

        // Both chat overloads use CHAT_REQUEST_CODE with the same action and component, and extras
        // do not take part in PendingIntent matching. They therefore resolve to one PendingIntent,
        // and a second chat notification overwrites the first one's extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, CHAT_REQUEST_CODE,
                chatIntent, flags);

        // The IMPORTANT_SOUND channel governs sound and importance on API 26 and later, and
        // PRIORITY_MAX does so on older releases; VISIBILITY_PUBLIC shows the full content on the
        // lock screen.
        final NotificationCompat.Builder builder = NotificationChannels.createNotificationBuilder(context,
                NotificationChannels.Channel.IMPORTANT_SOUND)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setSmallIcon(getNotificationDrawableIdSafe())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        // The custom message sound and the defaults are applied only during the hours
        // DateUtils.isDayTime accepts; outside them the builder's sound is set to null.
        if (DateUtils.isDayTime()) {
            builder.setSound(Uri.parse("android.resource://" +
                    context.getPackageName() + "/" + R.raw.jiji_new_message));
            // ~0 sets every bit, which turns on every DEFAULT_ flag: sound, vibration and lights.
            builder.setDefaults(~0);
        } else {
            builder.setSound(null);
        }

        // Receives the title, text, big_text, img_url and link keys below; img_url is stored only
        // when the avatar actually decoded.
        Bundle data = new Bundle();

        try {
            if (chat.getAvatarUrl() != null && !chat.getAvatarUrl().isEmpty()) {
                final FileCache fileCache = new FileCache(context);
                // The avatar is requested at 64 * 3 = 192 px. A null bitmap or any exception,
                // including a failed download, leaves the notification without a large icon.
                Bitmap avatar = ImageLoader.getBitmapFromFileOrUrl(
                        chat.getAvatarUrl(), fileCache, 64 * 3);
                if (avatar != null) {
                    builder.setLargeIcon(avatar);
                    data.putString("img_url", chat.getAvatarUrl());
                }
            }
        } catch (Exception ignored) {

        }

        try {
            String title = chat.getUserName();
            builder.setContentTitle(title);
            data.putString("title", title);

            // Message kinds are checked in a fixed order: audio, sticker, text, images. A message
            // that has both text and images therefore shows its text. With no audio, sticker or
            // text, 3 images give the plural photos string and 1 image gives photo.
            ChatsResponse.Chat.LastMessage lastMsg = chat.getLastMessage();
            if (lastMsg != null) {
                String text = null;
                if (lastMsg.getAudio() != null) {
                    text = context.getString(R.string.chats_voice_message);
                } else if (lastMsg.getStickerId() != null) {
                    text = context.getString(R.string.chats_sticker);
                } else if (lastMsg.getText() != null) {
                    text = lastMsg.getText();
                } else if (lastMsg.getImages() != null) {
                    // In this overload an empty but non-null images list has size 0, not 1, so it
                    // takes the plural photos string; the boolean overload skips empty lists and
                    // reaches the photo default instead.
                    final int resid = lastMsg.getImages().size() == 1
                            ? R.string.photo : R.string.photos;
                    text = context.getString(resid);
                }
                // Null or empty text falls back to the singular photo string; for example, a
                // message whose text is "" shows photo.
                if (text == null || text.isEmpty()) {
                    text = context.getString(R.string.photo);
                }

                builder.setContentText(text);
                data.putString("text", text);
                data.putString("big_text", text);
            }
        } catch (Exception ignored) {

        }

        try {
            data.putString("link", "jiji://content/profile-messages");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns the finished system Notification; posting it is left to the caller.
        return builder.build();
    }

    /**
     * Создать нотификацию нового сообщения
     *
     * @param context - контекст
     * @param chat - диалог
     * @return - нотификация
     */
    @SuppressWarnings("deprecation")
    public static Notification createChatNotification(Context context,
                                                      ChatsResponse.Chat chat, boolean withSound, Uri link) {
        // Same construction as the overload above, except that withSound can turn off the custom
        // sound and an empty images list counts as no images.
        Intent chatIntent = new Intent(context, JijiActivity.class);
        try {
            chatIntent.setAction("CHAT_MESSAGE");
            if (link != null) {
                chatIntent.putExtra("link", link.toString());
            }
            if (chat.getAdvert() != null) {
                chatIntent.putExtra("advert_id", chat.getAdvert().getId());
                chatIntent.putExtra("user_id", chat.getUserId());
                chatIntent.putExtra("room_id", chat.getRoomId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        int pIntentFlags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 31) {
            pIntentFlags = pIntentFlags | PendingIntent.FLAG_MUTABLE;
        }

        PendingIntent contentIntent = PendingIntent.getActivity(context, CHAT_REQUEST_CODE,
                chatIntent, pIntentFlags);

        NotificationCompat.Builder builder = NotificationChannels.createNotificationBuilder(context,
                        NotificationChannels.Channel.IMPORTANT_SOUND)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setSmallIcon(getNotificationDrawableIdSafe())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        // The custom sound and defaults need both withSound and daytime; withSound=false at noon
        // still sets the builder's sound to null.
        if (withSound && DateUtils.isDayTime()) {
            builder.setSound(Uri.parse("android.resource://" +
                    context.getPackageName() + "/" + R.raw.jiji_new_message));
            builder.setDefaults(~0);
        } else {
            builder.setSound(null);
        }

        Bundle data = new Bundle();

        try {
            if (chat.getAvatarUrl() != null && !chat.getAvatarUrl().isEmpty()) {
                final FileCache fileCache = new FileCache(context);
                Bitmap avatar = ImageLoader.getBitmapFromFileOrUrl(
                        chat.getAvatarUrl(), fileCache, 64 * 3);
                if (avatar != null) {
                    builder.setLargeIcon(avatar);
                    data.putString("img_url", chat.getAvatarUrl());
                }
            }
        } catch (Exception ignored) {

        }

        try {
            String title = chat.getUserName();
            builder.setContentTitle(title);
            data.putString("title", title);

            ChatsResponse.Chat.LastMessage lastMsg = chat.getLastMessage();
            if (lastMsg != null) {
                String text = null;
                if (lastMsg.getAudio() != null) {
                    text = context.getString(R.string.chats_voice_message);
                } else if (lastMsg.getStickerId() != null) {
                    text = context.getString(R.string.chats_sticker);
                } else if (lastMsg.getText() != null) {
                    text = lastMsg.getText();
                } else if (lastMsg.getImages() != null && !lastMsg.getImages().isEmpty()) {
                    int resid = lastMsg.getImages().size() == 1
                            ? R.string.photo : R.string.photos;
                    text = context.getString(resid);
                }
                if (text == null || text.isEmpty()) {
                    text = context.getString(R.string.photo);
                }

                builder.setContentText(text);
                data.putString("text", text);
                data.putString("big_text", text);
            }
        } catch (Exception ignored) {

        }

        try {
            data.putString("link", "jiji://content/profile-messages");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return builder.build();
    }

    /**
     * Fills a builder supplied by the caller with a prompt about one ad. A tap opens the main
     * activity with the ad as JSON, and the expanded view has two buttons that each send the ad to
     * the background service. Returns a MY_ADS model holding title, texts, image URL and link, or
     * null if adding the link or building the model throws.
     */
    public static ng.jiji.bl_entities.notification.Notification createRenewNotificationCustom(Context context, NotificationCompat.Builder builder, AdItem ad) {
        Intent advertIntent = new Intent("Renew_notification", null,
                context, JijiActivity.class);

        // The ad travels as a JSON string produced by the ad parser, because Intent extras cannot
        // hold the AdItem object itself.
        advertIntent.putExtra("ad", Parsers.forAdItem().jsonify(ad).toString());

        // Request code 0 is shared by every content intent built by the ad-based methods here, but
        // each uses its own action string. Intent matching compares actions, so they stay separate
        // PendingIntents, and UPDATE_CURRENT refreshes only the one with the same action.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 31) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        PendingIntent contentIntent = PendingIntent.getActivity(context,0, advertIntent,flags);
        builder.setContentIntent(contentIntent);

        FileCache cache = new FileCache(context);

        String title;
        String description;
        String yesBtn;
        // Category ids 9, 110 and 47 get their own config keys, fallback texts and yes-button
        // labels, and any other id uses the generic ones. Case 9 reads the same title key as the
        // default branch and differs only in its subtitle fallback and its label. Each text has
        // {title} replaced by the ad title.
        switch (ad.getCategoryId()) {
            case 9:
                title = JijiApp.app().configProvider.getPrefs().getString("push_renew_title", "Jiji - Buy & Sell")
                        .replace("{title}", ad.getTitle());
                description = JijiApp.app().configProvider.getPrefs().getString("push_renew_subtitle",
                        "Have you managed to sell/rent out your real estate already?")
                        .replace("{title}", ad.getTitle());
                yesBtn = "Yes, I have";
                break;
            case 110:
                title = JijiApp.app().configProvider.getPrefs().getString("push_renew_title_cvs", "Jiji - Buy & Sell")
                        .replace("{title}", ad.getTitle());
                description = JijiApp.app().configProvider.getPrefs().getString("push_renew_subtitle_cvs",
                        "Have you found a job already?")
                        .replace("{title}", ad.getTitle());
                yesBtn = "Yes, I've found";
                break;
            case 47:
                title = JijiApp.app().configProvider.getPrefs().getString("push_renew_title_jobs", "Jiji - Buy & Sell")
                        .replace("{title}", ad.getTitle());
                description = JijiApp.app().configProvider.getPrefs().getString("push_renew_subtitle_jobs",
                        "Have you found an applicant already?")
                        .replace("{title}", ad.getTitle());
                yesBtn = "Yes, I've found";
                break;
            default:
                title = JijiApp.app().configProvider.getPrefs().getString("push_renew_title", "Jiji - Buy & Sell")
                        .replace("{title}", ad.getTitle());
                description = JijiApp.app().configProvider.getPrefs().getString("push_renew_subtitle",
                        "Have you sold {title} already?")
                        .replace("{title}", ad.getTitle());
                yesBtn = "Yes, I've sold";
                break;
        }

        Bundle data = new Bundle();
        Bitmap advertHugeIcon = null;
        // если у объявления есть картинка, воспользуемся ею
        if (ad.getImgUrl() != null && !ad.getImgUrl().isEmpty()) {
            // The target size is the screen width in pixels, for example 1080 on a display 1080 px
            // wide.
            int metrics = context.getResources().getDisplayMetrics().widthPixels;
            advertHugeIcon = ImageLoader.getBitmapFromFileOrUrl(ad.getImgUrl(), cache, metrics);
        }
        // The default_no placeholder is used when the ad has no image URL or its image fails to
        // load, so the expanded layout always gets a bitmap.
        if (advertHugeIcon == null){
            advertHugeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_no);
        }
        // The expanded push_layout_renew view holds the two answer buttons, the ad image, title,
        // description, place and date, the price and the header texts.
        RemoteViews bigView = new RemoteViews(
                context.getPackageName(), R.layout.push_layout_renew);
        bigView.setTextViewText(R.id.left, yesBtn);
        bigView.setTextViewText(R.id.right, "No, I haven't");
        // Types 4 and 5 give request codes 110 and 111 and action extras ending in ACTION_BUTTON4
        // and ACTION_BUTTON5, so the two buttons get distinct PendingIntents.
        PendingIntent updatePendingIntent = createRenewServiceIntent(context, 4, ad);
        PendingIntent closePendingIntent = createRenewServiceIntent(context, 5, ad);
        bigView.setOnClickPendingIntent(R.id.left, updatePendingIntent);
        bigView.setOnClickPendingIntent(R.id.right, closePendingIntent);

        bigView.setImageViewBitmap(R.id.image, advertHugeIcon);
        bigView.setTextViewText(R.id.adTitle, ad.getTitle());
        bigView.setTextViewText(R.id.adDescription, TextUtils.html(ad.getDescriptionOrAttrs(true)));
        bigView.setTextViewText(R.id.adPlaceDate, TextUtils.html(ad.getPlaceDate()));
        // Shows the currency symbol from prefs followed by the original price when one exists,
        // otherwise the ad's own price text; an original price of 5000 becomes the symbol followed
        // by 5000.
        String price = ad.getOriginalPrice() != null && !ad.getOriginalPrice().isEmpty() ? JijiApp.app().configProvider.getPrefs().getCurrencySymbol() + ad.getOriginalPrice() : ad.getPriceText();
        bigView.setTextViewText(R.id.adPrice, price);
        bigView.setTextViewText(R.id.title, title);
        bigView.setTextViewText(R.id.subtitle, description);
        bigView.setImageViewBitmap(R.id.icon, getLauncherDrawableBitmap(context));
        builder.setCustomBigContentView(bigView);

        // The collapsed view repeats the title and subtitle next to the ad image, or next to the
        // placeholder when the ad image was not available.
        RemoteViews normalView = new RemoteViews(
                context.getPackageName(), R.layout.push_default_layout);
        normalView.setTextViewText(R.id.title, title);
        normalView.setTextViewText(R.id.subtitle, description);
        if (advertHugeIcon != null) {
            normalView.setImageViewBitmap(R.id.icon, advertHugeIcon);
        } else {
            normalView.setImageViewBitmap(R.id.icon, getLauncherDrawableBitmap(context));
        }
        builder.setContent(normalView);

        try {
            data.putString("title", title);
            data.putString("text", description);
            data.putString("big_text", description);

            String imgUrl = ad.getImgUrl();
            // A value beginning with / is not stored: /img/a.jpg is dropped, while an absolute
            // http URL is kept.
            if (imgUrl != null && !imgUrl.isEmpty() && !imgUrl.startsWith("/")) {
                data.putString("img_url", imgUrl);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stays null if adding the link or constructing the model throws. The builder has already
        // received its views and content intent either way, so a null return does not undo them.
        ng.jiji.bl_entities.notification.Notification jijiNotification = null;
        try {
            data.putString("link", "jiji://content/profile-adverts");
            jijiNotification = new ng.jiji.bl_entities.notification.Notification(data,
                    ng.jiji.bl_entities.notification.Notification.Type.MY_ADS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jijiNotification;
    }

    /**
     * Builds the per-button action string by appending the type number to a fixed prefix; type 3
     * gives a string ending in ACTION_BUTTON3.
     */
    private static String buttonAction(int requestCode) {
        return "ng.jiji.app.ACTION_BUTTON" + requestCode;
    }

    /**
     * Converts the ads to JSON objects with the list parser, then to one String each, because a
     * String array can travel as an Intent extra; an empty list gives an empty array.
     */
    private static String[] serializeAds(List<? extends AdItem> ads) {
        return Stream.of(Parsers.forAdList()
                .saveList(ads, new ArrayList<>()))
                .map(JSONObject::toString)
                .toArray(String[]::new);
    }
    
    /**
     * Service PendingIntent for slider buttons. The request code is action.hashCode() & 0xff,
     * which always falls in 0–255 and is derived from the action string alone. UPDATE_CURRENT
     * refreshes the ads and notification extras of an existing PendingIntent with the same code.
     */
    private static PendingIntent createIntentForSliderButtonAction(Context context, String action, List<AdItem> adItems, Bundle bundleForNotification) {
        Intent intent = new Intent(context.getApplicationContext(), JijiService.class);
        intent.putExtra(REQUEST_CODE, action);
        intent.putExtra(PARAM_NOTIFICATION, bundleForNotification);
        intent.putExtra("ads", serializeAds(adItems));

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 31) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        return PendingIntent.getService(
                    context.getApplicationContext(),
                    action.hashCode() & 0xff,
                    intent,
                    flags);
    }

    /**
     * The request code is type + 102, so the recommended builder's types 0 and 1 give 102 and 103.
     * These intents name only the service component and no action, so the request code is what
     * keeps each button's PendingIntent apart.
     */
    private static PendingIntent createRecommendedServiceIntent(Context context, int type,
                                                                List<AdItem> ads, int found, int key) {
        Intent intent = new Intent(context.getApplicationContext(), JijiService.class);
        intent.putExtra(REQUEST_CODE, buttonAction(type));
        intent.putExtra("ads", serializeAds(ads));
        intent.putExtra("key", key);
        intent.putExtra("found", found);

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 31) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        return PendingIntent.getService(
                context.getApplicationContext(),
                type + 102,
                intent,
                flags);
    }

    /**
     * The request code is type + 106; types 4 and 5 give 110 and 111, apart from the 102–103,
     * 106–107 and 114–115 codes the other button helpers produce.
     */
    private static PendingIntent createRenewServiceIntent(Context context, int type, AdItem ad) {
        Intent intent = new Intent(context.getApplicationContext(), JijiService.class);
        intent.putExtra(REQUEST_CODE, buttonAction(type));
        intent.putExtra("ad", Parsers.forAdItem().jsonify(ad).toString());

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 31) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        return PendingIntent.getService(
                context.getApplicationContext(),
                type + 106,
                intent,
                flags);
    }

    /**
     * The request code is type + 104, so types 2 and 3 give 106 and 107. The raw search JSON
     * string goes along, so the service gets the same query the content intent carries.
     */
    private static PendingIntent createSearchServiceIntent(Context context, int type,
                                                           List<AdItem> ads, int found, String search) {
        Intent intent = new Intent(context.getApplicationContext(), JijiService.class);
        intent.putExtra(REQUEST_CODE, buttonAction(type));
        intent.putExtra("ads", serializeAds(ads));
        intent.putExtra("search", search);
        intent.putExtra("found", found);

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 31) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        return PendingIntent.getService(
                context.getApplicationContext(),
                type + 104,
                intent,
                flags);
    }

    /**
     * The request code is type + 108, so types 6 and 7 give 114 and 115. postData must be non-null
     * because its toString is called here.
     */
    private static PendingIntent createSimilarAdsServiceIntent(Context context, int type,
                                                               List<AdItem> ads, int found,
                                                               JSONObject postData) {
        Intent intent = new Intent(context.getApplicationContext(), JijiService.class);
        intent.putExtra(REQUEST_CODE, buttonAction(type));
        intent.putExtra("ads", serializeAds(ads));
        intent.putExtra("post_data", postData.toString());
        intent.putExtra("found", found);

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 31) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        return PendingIntent.getService(
                context.getApplicationContext(),
                type + 108,
                intent,
                flags);
    }

    /**
     * Fills the caller's builder for a batch of ads. A tap opens the main activity with key and
     * found, images are cached first, and the first ad whose image decodes becomes both views.
     * Returns a model whose link ends with the key, or null if adding the link or building the
     * model throws.
     */
    public static ng.jiji.bl_entities.notification.Notification createRecommendedNotificationCustom(Context context, NotificationCompat.Builder builder, List<AdItem> ads, int found, int key) {
        Intent advertIntent = new Intent("Notification_recommended", null, context, JijiActivity.class);
        advertIntent.putExtra("key", key);
        advertIntent.putExtra("found", found);

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 31) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        PendingIntent contentIntent = PendingIntent.getActivity(context,0, advertIntent,flags);
        builder.setContentIntent(contentIntent);

        FileCache cache = new FileCache(context);
        // Downloads up to six ad images into the same cache that the loop below loads from; the
        // returned count is not needed here.
        precacheImagesForNotification(ads, cache);

        // Counts of 20 or more are shown as 20+, so found=7 gives 7 and found=35 gives 20+. The
        // result replaces {count} in both config strings.
        String notificationText = "" + found;
        if (found >= 20) {
            notificationText = "20+";
        }
        String title = JijiApp.app().configProvider.getPrefs().getString("push_recom_title", "Jiji - Buy & Sell")
                .replace("{count}", notificationText);
        String description = JijiApp.app().configProvider.getPrefs().getString("push_recom_subtitle",
                "Check {count} New Ads you might like")
                .replace("{count}", notificationText);

        Bundle data = new Bundle();

        Bitmap advertHugeIcon = null;
        Bitmap smallIcon = null;
        AdItem actual = null;
        // Ads with no image URL, or whose image fails to decode, are skipped, and the loop stops
        // at the first success. If no ad succeeds, this method adds no custom views to the builder
        // and actual stays null.
        for (AdItem ad : ads) {
            final String imgUrl = ad.getImgUrl();
            if (!(imgUrl != null && !imgUrl.isEmpty())) continue;

            int metrics = context.getResources().getDisplayMetrics().widthPixels;
            advertHugeIcon = ImageLoader.getBitmapFromFileOrUrl(imgUrl, cache, metrics);
            if (advertHugeIcon == null) continue;

            RemoteViews bigView = new RemoteViews(
                    context.getPackageName(), R.layout.push_layout);
            // The two buttons carry the whole ad list plus found and key, with types 0 and 1
            // giving request codes 102 and 103.
            PendingIntent rightPendingIntent = createRecommendedServiceIntent(context,0, ads, found, key);
            PendingIntent leftPendingIntent = createRecommendedServiceIntent(context,1, ads, found, key);
            bigView.setOnClickPendingIntent(R.id.left, rightPendingIntent);
            bigView.setOnClickPendingIntent(R.id.right, leftPendingIntent);

            bigView.setImageViewBitmap(R.id.image, advertHugeIcon);
            bigView.setTextViewText(R.id.adTitle, ad.getTitle());
            bigView.setTextViewText(R.id.adDescription, TextUtils.html(ad.getDescriptionOrAttrs(true)));
            bigView.setTextViewText(R.id.adPlaceDate, TextUtils.html(ad.getPlaceDate()));
            String price = ad.getOriginalPrice() != null && !ad.getOriginalPrice().isEmpty() ? JijiApp.app().configProvider.getPrefs().getCurrencySymbol() + ad.getOriginalPrice() : ad.getPriceText();
            bigView.setTextViewText(R.id.adPrice, price);
            bigView.setTextViewText(R.id.title, title);
            bigView.setTextViewText(R.id.subtitle, description);
            bigView.setImageViewBitmap(R.id.icon, getLauncherDrawableBitmap(context));
            builder.setCustomBigContentView(bigView);

            RemoteViews normalView = new RemoteViews(
                    context.getPackageName(), R.layout.push_default_layout);
            normalView.setTextViewText(R.id.title, title);
            normalView.setTextViewText(R.id.subtitle, description);
            // The collapsed thumbnail is requested at 50 dp converted to pixels, for example 150
            // px at density 3.0; if it fails to load, the push icon is shown instead.
            smallIcon = ImageLoader.getBitmapFromFileOrUrl(ad.getImgUrl(), cache, (int) (50 * context.getResources().getDisplayMetrics().density));
            if (smallIcon != null) {
                normalView.setImageViewBitmap(R.id.icon, smallIcon);
            } else {
                normalView.setImageViewBitmap(R.id.icon, getLauncherDrawableBitmap(context));
            }

            builder.setContent(normalView);
            actual = ad;
            break;
        }

        try {
            // Falls back to the first ad when none rendered. With an empty list get(0) throws and
            // is caught, which leaves title, text and img_url out of the bundle, though the link
            // below is still added.
            final AdItem firstAd = actual != null ? actual : ads.get(0);
            data.putString("title", title);
            data.putString("text", description);
            data.putString("big_text", description);

            String imgUrl = firstAd.getImgUrl();
            if (imgUrl != null && !imgUrl.isEmpty() &&
                    !imgUrl.startsWith("/")) data.putString("img_url", imgUrl);

        } catch (Exception e) {
            e.printStackTrace();
        }

        ng.jiji.bl_entities.notification.Notification jijiNotification = null;
        try {
            // The recommendations deep link ends with the key, so key 12 gives a link ending in
            // /recommendations/12; this model is built without an explicit type.
            data.putString("link", "jiji://content/recommendations/" + key);
            jijiNotification = new ng.jiji.bl_entities.notification.Notification(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jijiNotification;
    }

    /**
     * Builds the notification for contact-view items. The title is the viewed_your_phone_number
     * string filled with the first non-empty viewer name, and the subtitle is chat_start. Unlike
     * the other ad builders, the content intent is attached only after the deep link is known,
     * because that intent carries the link.
     */
    public static ng.jiji.bl_entities.notification.Notification createCvToMyAdsNotificationCustom(Context context, NotificationCompat.Builder builder, List<AdContactViewItem> profileMatchedAdItems, int unreadCount) {
        FileCache cache = new FileCache(context);
        // Caches the ad image and the viewer avatar for each item that has both; unlike the other
        // builders, there is no six-image cap here.
        precacheImagesForCvToMyAdsNotification(profileMatchedAdItems, cache);

        String cvUserName = null;
        for (AdContactViewItem adContactViewItem: profileMatchedAdItems) {
            String name = adContactViewItem.getCvUserName();
            if (name != null && !name.isEmpty()) {
                cvUserName = name;
                break;
            }
        }
        // If no item has a non-empty viewer name, the literal User is used in the title.
        if (cvUserName == null) {
            cvUserName = "User";
        }

        final String title = context.getString(R.string.viewed_your_phone_number, cvUserName);
        final String description = context.getString(R.string.chat_start);

        Bundle data = new Bundle();

        AdContactViewItem firstAd = null;
        for (AdContactViewItem profileAd: profileMatchedAdItems) {
            final String imgUrl = profileAd.getImgUrl();
            final String cvUserAvatarUrl = profileAd.getCvUserAvatarUrl();
            if (!(imgUrl != null && !imgUrl.isEmpty())) continue;

            // The avatar is fetched at screen width before the ad image is checked, so items
            // skipped below may still have loaded their avatar.
            int metrics = context.getResources().getDisplayMetrics().widthPixels;
            Bitmap advertHugeIcon = ImageLoader.getBitmapFromFileOrUrl(imgUrl, cache, metrics);
            Bitmap cvUserAvatar = null;
            if (cvUserAvatarUrl != null && !cvUserAvatarUrl.isEmpty()) {
                cvUserAvatar = ImageLoader.getBitmapFromFileOrUrl(cvUserAvatarUrl, cache, metrics);
            }
            if (advertHugeIcon == null) continue;

            RemoteViews bigView = new RemoteViews(
                    context.getPackageName(), R.layout.push_layout_advert_two_icons);
            bigView.setImageViewBitmap(R.id.image, advertHugeIcon);
            // A missing avatar shows the bundled ic_avatar resource in the right-hand icon slot,
            // in both layouts.
            if (cvUserAvatar != null) {
                bigView.setImageViewBitmap(R.id.icon_right, cvUserAvatar);
            } else {
                bigView.setImageViewResource(R.id.icon_right, R.drawable.ic_avatar);
            }
            bigView.setTextViewText(R.id.adTitle, profileAd.getTitle());
            bigView.setTextViewText(R.id.adDescription, TextUtils.html(profileAd.getDescriptionOrAttrs(true)));
            bigView.setTextViewText(R.id.adPlaceDate, TextUtils.html(profileAd.getPlaceDate()));
            String price = profileAd.getOriginalPrice() != null &&
                    !profileAd.getOriginalPrice().isEmpty() ?
                    JijiApp.app().configProvider.getPrefs().getCurrencySymbol() +
                            profileAd.getOriginalPrice() :
                    profileAd.getPriceText();
            bigView.setTextViewText(R.id.adPrice, price);
            bigView.setTextViewText(R.id.title, title);
            bigView.setTextViewText(R.id.subtitle, description);
            bigView.setImageViewBitmap(R.id.icon, getLauncherDrawableBitmap(context));
            builder.setCustomBigContentView(bigView);

            // The collapsed two-icon layout pairs a 50 dp ad thumbnail on the left with the viewer
            // avatar on the right.
            RemoteViews normalView = new RemoteViews(
                    context.getPackageName(), R.layout.push_default_layout_two_icons);
            normalView.setTextViewText(R.id.title, title);
            normalView.setTextViewText(R.id.subtitle, description);
            Bitmap smallIcon = ImageLoader.getBitmapFromFileOrUrl(profileAd.getImgUrl(), cache, (int) (50 * context.getResources().getDisplayMetrics().density));
            if (smallIcon != null) {
                normalView.setImageViewBitmap(R.id.icon, smallIcon);
            } else {
                normalView.setImageViewBitmap(R.id.icon, getLauncherDrawableBitmap(context));
            }
            if (cvUserAvatar != null) {
                normalView.setImageViewBitmap(R.id.icon_right, cvUserAvatar);
            } else {
                normalView.setImageViewResource(R.id.icon_right, R.drawable.ic_avatar);
            }

            builder.setContent(normalView);
            firstAd = profileAd;
            break;
        }

        try {
            // With an empty list get(0) throws and is caught, so firstAd stays null and the texts
            // are left out of the bundle.
            if (firstAd == null) {
                firstAd = profileMatchedAdItems.get(0);
            }
            data.putString("title", title);
            data.putString("text", description);
            data.putString("big_text", description);

            String imgUrl = firstAd.getImgUrl();
            if (imgUrl != null && !imgUrl.isEmpty() &&
                    !imgUrl.startsWith("/")) data.putString("img_url", imgUrl);

            // The avatar URL is stored under its own key, filtered the same way as the ad image
            // URL.
            String avatarUrl = firstAd.getCvUserAvatarUrl();
            if (avatarUrl != null && !avatarUrl.isEmpty() &&
                    !avatarUrl.startsWith("/")) data.putString("cv_user_avatar_url", avatarUrl);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The link joins the viewer id and the ad id, so ids 7 and 42 give a link ending in
        // /profile-messages/7/42. If firstAd is null the format call throws, the catch leaves link
        // null, and the method returns null below.
        String link = null;
        try {
            link = String.format("jiji://content/profile-messages/%s/%s",
                    String.valueOf(firstAd.getCvUserId()), String.valueOf(firstAd.getId()));
            data.putString("link", link);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // found carries unreadCount here, not an ad total, and the link extra may be null when no
        // link could be built.
        Intent advertIntent = new Intent("CV_to_my_ads", null, context, JijiActivity.class);
        advertIntent.putExtra("found", unreadCount);
        advertIntent.putExtra("link", link);

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 31) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        PendingIntent contentIntent = PendingIntent.getActivity(context,0, advertIntent,flags);
        builder.setContentIntent(contentIntent);

        ng.jiji.bl_entities.notification.Notification jijiNotification = null;
        // A null link means no model is returned, although the builder already has its views and
        // content intent.
        if (link != null) {
            jijiNotification = new ng.jiji.bl_entities.notification.Notification(data);
        }
        return jijiNotification;
    }

    /**
     * Applies the slider style to the caller's builder using push data; title and text come from
     * templateOrFixedString, given the profile and the data's fixed and template values. Returns
     * true once the first ad with a decodable image has been rendered. Returns false if no ad
     * qualifies, in which case this method has added no custom views.
     */
    public static boolean setNotificationStyleSlider(Context context, NotificationCompat.Builder builder, List<AdItem> ads, Bundle data) {
        FileCache cache = new FileCache(context);
        precacheImagesForNotification(ads, cache);

        Profile profile = ProfileManager.instance.getProfile();
        String title = ProfileManagerKt.templateOrFixedString(profile, data.getString("title", null), data.getString("template_title"));
        String description = ProfileManagerKt.templateOrFixedString(profile, data.getString("text", null), data.getString("template_text"));

        for (AdItem ad : ads) {
            Bitmap advertHugeIcon = null;

            final String imgUrl = ad.getImgUrl();
            if (!(imgUrl != null && !imgUrl.isEmpty())) continue;

            // An exception while loading the image counts as a failed image, and the ad is
            // skipped.
            try {
                int metrics = context.getResources().getDisplayMetrics().widthPixels;
                advertHugeIcon = ImageLoader.getBitmapFromFileOrUrl(imgUrl, cache, metrics);
            } catch (Exception ignored) { }

            if (advertHugeIcon == null) continue;

            RemoteViews bigView = new RemoteViews(
                    context.getPackageName(), R.layout.push_layout);
            // Both buttons carry the full ad list and the original data bundle. Their request
            // codes come from the hashes of the two action names, masked to 0–255.
            PendingIntent rightPendingIntent = createIntentForSliderButtonAction(
                    context, "ng.jiji.app.ACTION_LEFT", ads, data);
            PendingIntent leftPendingIntent = createIntentForSliderButtonAction(
                    context, "ng.jiji.app.ACTION_RIGHT", ads, data);
            bigView.setOnClickPendingIntent(R.id.left, rightPendingIntent);
            bigView.setOnClickPendingIntent(R.id.right, leftPendingIntent);

            bigView.setImageViewBitmap(R.id.image, advertHugeIcon);
            bigView.setTextViewText(R.id.adTitle, ad.getTitle());
            bigView.setTextViewText(R.id.adDescription, TextUtils.html(ad.getDescriptionOrAttrs(true)));
            bigView.setTextViewText(R.id.adPlaceDate, TextUtils.html(ad.getPlaceDate()));
            String price = ad.getOriginalPrice() != null && !ad.getOriginalPrice().isEmpty() ? JijiApp.app().configProvider.getPrefs().getCurrencySymbol() + ad.getOriginalPrice() : ad.getPriceText();
            bigView.setTextViewText(R.id.adPrice, price);
            bigView.setTextViewText(R.id.title, title);
            bigView.setTextViewText(R.id.subtitle, description);
            bigView.setImageViewBitmap(R.id.icon, getLauncherDrawableBitmap(context));
            builder.setCustomBigContentView(bigView);

            RemoteViews normalView = new RemoteViews(
                    context.getPackageName(), R.layout.push_default_layout);
            normalView.setTextViewText(R.id.title, title);
            normalView.setTextViewText(R.id.subtitle, description);
            Bitmap smallIcon = ImageLoader.getBitmapFromFileOrUrl(
                    ad.getImgUrl(), cache, (int) (50 * context.getResources().getDisplayMetrics().density));
            if (smallIcon != null) {
                normalView.setImageViewBitmap(R.id.icon, smallIcon);
            } else {
                normalView.setImageViewBitmap(R.id.icon, getLauncherDrawableBitmap(context));
            }

            // Returning from inside the loop means only the first ad with a loadable image is
            // rendered; any later ads reach the service only through the serialized list on the
            // buttons.
            builder.setContent(normalView);
            return true;
        }

        return false;
    }

    public static ng.jiji.bl_entities.notification.Notification createSearchResultsNotificationCustom(Context context, NotificationCompat.Builder builder, List<AdItem> ads, int found, String search) {
        // Same sequence as the recommended builder, keyed by the raw search JSON string, with
        // button types 2 and 3. The title and subtitle use the push_search config keys with the
        // same 20+ cap on the count.
        Intent advertIntent = new Intent("Notification_search", null,
                context, JijiActivity.class);
        advertIntent.putExtra("search", search);
        advertIntent.putExtra("found", found);

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 31) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        PendingIntent contentIntent = PendingIntent.getActivity(context,0, advertIntent,flags);
        builder.setContentIntent(contentIntent);

        FileCache cache = new FileCache(context);
        precacheImagesForNotification(ads, cache);

        // found=19 shows 19 and found=20 already shows 20+, because the cap test is >= 20.
        String notificationText = "" + found;
        if (found >= 20) {
            notificationText = "20+";
        }
        String title = JijiApp.app().configProvider.getPrefs().getString("push_search_title", "Jiji - Buy & Sell")
                .replace("{count}", notificationText);
        String description = JijiApp.app().configProvider.getPrefs().getString("push_search_subtitle",
                "See {count} new ads based on your search request")
                .replace("{count}", notificationText);

        Bundle data = new Bundle();

        Bitmap advertHugeIcon = null;
        Bitmap smallIcon = null;
        AdItem actual = null;
        for (AdItem ad : ads) {
            final String imgUrl = ad.getImgUrl();
            if (!(imgUrl != null && !imgUrl.isEmpty())) continue;

            int metrics = context.getResources().getDisplayMetrics().widthPixels;
            advertHugeIcon = ImageLoader.getBitmapFromFileOrUrl(imgUrl, cache, metrics);
            if (advertHugeIcon == null) continue;

            RemoteViews bigView = new RemoteViews(
                    context.getPackageName(), R.layout.push_layout);
            PendingIntent rightPendingIntent = createSearchServiceIntent(context, 2, ads, found, search);
            PendingIntent leftPendingIntent = createSearchServiceIntent(context, 3, ads, found, search);
            bigView.setOnClickPendingIntent(R.id.left, rightPendingIntent);
            bigView.setOnClickPendingIntent(R.id.right, leftPendingIntent);

            bigView.setImageViewBitmap(R.id.image, advertHugeIcon);
            bigView.setTextViewText(R.id.adTitle, ad.getTitle());
            bigView.setTextViewText(R.id.adDescription, TextUtils.html(ad.getDescriptionOrAttrs(true)));
            bigView.setTextViewText(R.id.adPlaceDate, TextUtils.html(ad.getPlaceDate()));
            String price = ad.getOriginalPrice() != null && !ad.getOriginalPrice().isEmpty() ? JijiApp.app().configProvider.getPrefs().getCurrencySymbol() + ad.getOriginalPrice() : ad.getPriceText();
            bigView.setTextViewText(R.id.adPrice, price);
            bigView.setTextViewText(R.id.title, title);
            bigView.setTextViewText(R.id.subtitle, description);
            bigView.setImageViewBitmap(R.id.icon, getLauncherDrawableBitmap(context));
            builder.setCustomBigContentView(bigView);

            RemoteViews normalView = new RemoteViews(
                    context.getPackageName(), R.layout.push_default_layout);
            normalView.setTextViewText(R.id.title, title);
            normalView.setTextViewText(R.id.subtitle, description);
            smallIcon = ImageLoader.getBitmapFromFileOrUrl(ad.getImgUrl(), cache, (int) (50 * context.getResources().getDisplayMetrics().density));
            if (smallIcon != null) {
                normalView.setImageViewBitmap(R.id.icon, smallIcon);
            } else {
                normalView.setImageViewBitmap(R.id.icon, getLauncherDrawableBitmap(context));
            }

            builder.setContent(normalView);
            actual = ad;
            break;
        }

        try {
            // Falls back to the first ad when none rendered; an empty list makes get(0) throw, and
            // the catch leaves the texts out of the bundle.
            final AdItem firstAd = actual != null ? actual : ads.get(0);
            data.putString("title", title);
            data.putString("text", description);
            data.putString("big_text", description);

            String imgUrl = firstAd.getImgUrl();
            if (imgUrl != null && !imgUrl.isEmpty() &&
                    !imgUrl.startsWith("/")) data.putString("img_url", imgUrl);

        } catch (Exception e) {
            e.printStackTrace();
        }

        ng.jiji.bl_entities.notification.Notification jijiNotification = null;
        try {
            // Parses search as a JSON object, converts it into a search request and then into a
            // deep link. Any parse or conversion error is printed and the method returns null,
            // although the builder is already configured.
            SearchRequestConverter converter = new SearchRequestConverter();
            final JSONObject data_json = new JSONObject(search);
            final String link = converter.createDeepLink(converter.fromJSON(data_json));
            data.putString("link", link);
            jijiNotification = new ng.jiji.bl_entities.notification.Notification(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jijiNotification;
    }

    /**
     * Downloads up to six ad images into the cache, counting only successes. With ten ads where
     * the first two lack URLs and the next six cache fine, the loop stops after the eighth ad and
     * returns 6.
     */
    private static int precacheImagesForNotification(List<AdItem> ads, FileCache cache) {
        int count = 0;
        for (AdItem ad : ads) {
            final String imgUrl = ad.getImgUrl();
            if (!(imgUrl != null && !imgUrl.isEmpty())) continue;

            if (precacheImage(imgUrl, cache)) {
                if (++count == 6) {
                    break;
                }
            }
        }
        return count;
    }

    /**
     * Only items with both an ad image URL and an avatar URL are cached. Each successful image
     * adds one and there is no early stop, so three such items can return up to 6.
     */
    private static int precacheImagesForCvToMyAdsNotification(List<AdContactViewItem> ads, FileCache cache) {
        int count = 0;
        for (AdContactViewItem ad : ads) {
            final String imgUrl = ad.getImgUrl();
            final String avatarUrl = ad.getCvUserAvatarUrl();
            if (!(imgUrl != null && !imgUrl.isEmpty() &&
                    avatarUrl != null && !avatarUrl.isEmpty())) continue;

            if (precacheImage(imgUrl, cache)) {
                count++;
            }
            if (precacheImage(avatarUrl, cache)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Same sequence as the recommended builder, keyed by a POST payload and with button types 6
     * and 7. data_json must be non-null because its toString is called immediately.
     */
    public static ng.jiji.bl_entities.notification.Notification createSimilarsNotificationCustom(Context context, NotificationCompat.Builder builder, List<AdItem> ads, int found, JSONObject data_json) {
        Intent advertIntent = new Intent("Notification_similar", null,
                context, JijiActivity.class);
        advertIntent.putExtra("post_data", data_json.toString());
        advertIntent.putExtra("found", found);

        // The content intent always uses FLAG_IMMUTABLE with no API check; an explicit
        // immutability flag also meets the API 31 requirement that the other methods handle with
        // MUTABLE.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE;
        PendingIntent contentIntent = PendingIntent.getActivity(context,0, advertIntent,flags);
        builder.setContentIntent(contentIntent);

        FileCache cache = new FileCache(context);
        precacheImagesForNotification(ads, cache);

        // The same 20+ cap applies, so found=3 fills {count} with 3 in the push_similar title and
        // subtitle.
        String notificationText = "" + found;
        if (found >= 20) {
            notificationText = "20+";
        }
        String title = JijiApp.app().configProvider.getPrefs().getString("push_similar_title", "Jiji - Buy & Sell")
                .replace("{count}", notificationText);
        String description = JijiApp.app().configProvider.getPrefs().getString("push_similar_subtitle",
                "\u0421heck {count} ads similar to the ones you were looking for")
                .replace("{count}", notificationText);

        Bundle data = new Bundle();

        Bitmap advertHugeIcon = null;
        Bitmap smallIcon = null;
        AdItem actual = null;
        // As in the other list builders, the first ad whose full-width image decodes supplies both
        // layouts, and later ads are not rendered.
        for (AdItem ad : ads) {
            final String imgUrl = ad.getImgUrl();
            if (!(imgUrl != null && !imgUrl.isEmpty())) continue;

            int metrics = context.getResources().getDisplayMetrics().widthPixels;
            advertHugeIcon = ImageLoader.getBitmapFromFileOrUrl(imgUrl, cache, metrics);
            if (advertHugeIcon == null) continue;

            RemoteViews bigView = new RemoteViews(
                    context.getPackageName(), R.layout.push_layout);
            PendingIntent rightPendingIntent = createSimilarAdsServiceIntent(context, 6, ads, found, data_json);
            PendingIntent leftPendingIntent = createSimilarAdsServiceIntent(context, 7, ads, found, data_json);
            bigView.setOnClickPendingIntent(R.id.left, rightPendingIntent);
            bigView.setOnClickPendingIntent(R.id.right, leftPendingIntent);
            bigView.setImageViewBitmap(R.id.image, advertHugeIcon);
            bigView.setTextViewText(R.id.adTitle, ad.getTitle());
            bigView.setTextViewText(R.id.adDescription, TextUtils.html(ad.getDescriptionOrAttrs(true)));
            bigView.setTextViewText(R.id.adPlaceDate, TextUtils.html(ad.getPlaceDate()));
            String price = ad.getOriginalPrice() != null && !ad.getOriginalPrice().isEmpty() ? JijiApp.app().configProvider.getPrefs().getCurrencySymbol() + ad.getOriginalPrice() : ad.getPriceText();
            bigView.setTextViewText(R.id.adPrice, price);
            bigView.setTextViewText(R.id.title, title);
            bigView.setTextViewText(R.id.subtitle, description);
            bigView.setImageViewBitmap(R.id.icon, getLauncherDrawableBitmap(context));
            builder.setCustomBigContentView(bigView);

            RemoteViews normalView = new RemoteViews(
                    context.getPackageName(), R.layout.push_default_layout);
            normalView.setTextViewText(R.id.title, title);
            normalView.setTextViewText(R.id.subtitle, description);
            smallIcon = ImageLoader.getBitmapFromFileOrUrl(ad.getImgUrl(), cache, (int) (50 * context.getResources().getDisplayMetrics().density));
            if (smallIcon != null) {
                normalView.setImageViewBitmap(R.id.icon, smallIcon);
            } else {
                normalView.setImageViewBitmap(R.id.icon, getLauncherDrawableBitmap(context));
            }

            builder.setContent(normalView);
            actual = ad;
            break;
        }

        try {
            // Falls back to the first ad when none rendered; an empty list throws inside this try,
            // and the texts and image URL are left out.
            final AdItem firstAd = actual != null ? actual : ads.get(0);
            data.putString("title", title);
            data.putString("text", description);
            data.putString("big_text", description);

            String imgUrl = firstAd.getImgUrl();
            if (imgUrl != null && !imgUrl.isEmpty() &&
                    !imgUrl.startsWith("/")) data.putString("img_url", imgUrl);

        } catch (Exception e) {
            e.printStackTrace();
        }

        ng.jiji.bl_entities.notification.Notification jijiNotification = null;
        try {
            // The bundle gets action dynamic_list and a content JSON string. That string holds the
            // POST payload under data, method POST, the similar-ads endpoint as link, and a fixed
            // list title, while the bundle's link points at the dynamic_list route.
            data.putString("action", "dynamic_list");
            final String content = new JSONObject()
                    .put("data", data_json)
                    .put("method", "POST")
                    .put("link", URL.SIMILAR_RECOMMENDED_ADS())
                    .put("title", "Ads you may be interested in")
                    .toString();
            data.putString("content", content);
            data.putString("link", "jiji://content/dynamic_list");

            jijiNotification = new ng.jiji.bl_entities.notification.Notification(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jijiNotification;
    }

    /**
     * Creates its own non-silent HIGH-priority builder with createEmptyNotification and fills it
     * with one ad. customTitle and customDescription replace the defaults only in the expanded
     * view, and only when non-null; the collapsed view always shows a fixed tagline with
     * defaultDescription. No content intent is set here, so any tap action is added by the caller.
     */
    public static NotificationCompat.Builder createCustomAdvertNotification(Context context, AdItem ad, String defaultTitle, String defaultDescription, String customTitle, String customDescription) {
        NotificationCompat.Builder builder =
                createEmptyNotification(context, false, ng.jiji.bl_entities.notification.Notification.Priority.HIGH);

        FileCache cache = new FileCache(context);

        Bitmap advertHugeIcon = null;
        // если у объявления есть картинка, воспользуемся ею
        if (ad.getImgUrl() != null && !ad.getImgUrl().isEmpty()) {
            int metrics = context.getResources().getDisplayMetrics().widthPixels;
            advertHugeIcon = ImageLoader.getBitmapFromFileOrUrl(ad.getImgUrl(), cache, metrics);
        }
        // Without a usable ad image the default_no placeholder is used, so both layouts always
        // receive a bitmap.
        if (advertHugeIcon == null) {
            advertHugeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_no);
        }

        // если у автора есть аватар, воспользуемся им
        Bitmap userIcon = null;
        if (ad.getUserAvatarUrl() != null && !ad.getUserAvatarUrl().isEmpty()) {
            // The avatar size comes from the profile_avatar_size dimension, which
            // getDimensionPixelSize already returns in pixels.
            int metrics = context.getResources().getDimensionPixelSize(R.dimen.profile_avatar_size);
            userIcon = ImageLoader.getBitmapFromFileOrUrl(ad.getUserAvatarUrl(), cache, metrics);
        }
        // Without an avatar URL, or if the avatar fails to load, the bundled ic_avatar bitmap
        // fills the header icon.
        if (userIcon == null){
            userIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_avatar);
        }

        RemoteViews bigView = new RemoteViews(context.getPackageName(), R.layout.push_layout_advert);
        bigView.setImageViewBitmap(R.id.image, advertHugeIcon);
        bigView.setTextViewText(R.id.adTitle, ad.getTitle());
        bigView.setTextViewText(R.id.adDescription, TextUtils.html(ad.getDescriptionOrAttrs(true)));
        bigView.setTextViewText(R.id.adPlaceDate, TextUtils.html(ad.getPlaceDate()));
        String price = ad.getOriginalPrice() != null && !ad.getOriginalPrice().isEmpty() ? JijiApp.app().configProvider.getPrefs().getCurrencySymbol() + ad.getOriginalPrice() : ad.getPriceText();
        bigView.setTextViewText(R.id.adPrice, price);
        bigView.setTextViewText(R.id.title, customTitle != null ? customTitle : defaultTitle);
        bigView.setTextViewText(R.id.subtitle, customDescription != null ? customDescription : defaultDescription);
        bigView.setImageViewBitmap(R.id.icon, userIcon);
        builder.setCustomBigContentView(bigView);

        RemoteViews normalView = new RemoteViews(
                context.getPackageName(), R.layout.push_default_layout);
        normalView.setTextViewText(R.id.title, "Jiji. Sell faster, buy smarter!");
        normalView.setTextViewText(R.id.subtitle, defaultDescription);
        normalView.setImageViewBitmap(R.id.icon, advertHugeIcon);
        builder.setContent(normalView);

        return builder;
    }

    /**
     * Base builder shared by the ad pushes. silent selects the SILENT channel and DEFAULT
     * otherwise; priority MAX maps to PRIORITY_MAX, and every other value, including null, maps to
     * PRIORITY_HIGH.
     */
    public static NotificationCompat.Builder createEmptyNotification(Context context, boolean silent, ng.jiji.bl_entities.notification.Notification.Priority priority) {
        NotificationCompat.Builder builder =
                NotificationChannels.createNotificationBuilder(context,
                        silent ? NotificationChannels.Channel.SILENT :
                                NotificationChannels.Channel.DEFAULT)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(NotificationUtils.getNotificationDrawableIdSafe())
                .setAutoCancel(true)
                .setPriority(priority == ng.jiji.bl_entities.notification.Notification.Priority.MAX ?
                        NotificationCompat.PRIORITY_MAX :
                        NotificationCompat.PRIORITY_HIGH);

        // All defaults (sound, vibration, lights) are set only when not silent and in daytime;
        // otherwise 0 clears them, so a non-silent push at night gets none.
        if (!silent && DateUtils.isDayTime()) {
            builder.setDefaults(~0);
        } else {
            builder.setDefaults(0);
        }

        return builder;
    }

    /**
     * Copies every key as a String. Bundle.getString returns null for a value that is not a
     * String, so an int extra becomes its key mapped to null rather than being dropped. An empty
     * bundle gives an empty map.
     */
    public static Map<String,String> mapFromBundle(Bundle bundle) {
        final Map<String, String> data = new HashMap<>();
        for (String key: bundle.keySet()) {
            try {
                data.put(key, bundle.getString(key));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Returns true when the cache already has a readable file for the URL, or when a download into
     * that file returns HTTP 200. The readable check comes first, so images already cached are not
     * fetched again. A null URL, or the text null in any letter case, is rejected without touching
     * the cache.
     */
    private static boolean precacheImage(String url, FileCache cache) {
        if (url != null && !url.equalsIgnoreCase("null")) {
            File file = cache.getFile(url);
            if (file.canRead() || FileDownloadTask.downloadFile(file, url, 0) == 200) {
                return true;
            }
        }
        return false;
    }

    /**
     * Request code shared by both chat overloads' content intents, so they resolve to one
     * PendingIntent whose extras the newest chat replaces.
     */
    public final static int CHAT_REQUEST_CODE = 50;
}
