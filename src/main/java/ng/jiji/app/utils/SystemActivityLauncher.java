/*
 * Starts other apps' activities for pages: dialing a number, viewing a local file through the
 * app's FileProvider, opening the store rating page with a web fallback, and picking or capturing
 * an image. The String phone overloads build a tel: Uri and pass it to the Uri overloads. Those go
 * through startActivitySafe, so a missing handler becomes an on-screen message instead of a crash.
 * The image helpers ask the package manager for every camera activity, grant each one access to
 * the output Uri, and start either one intent or a chooser for a result under the caller's request
 * code.
 */
package ng.jiji.app.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ng.jiji.analytics.events.Event;
import ng.jiji.app.JijiApp;
import ng.jiji.app.NavigateCallbacks;
import ng.jiji.app.R;
import ng.jiji.app.common.page.base.view.IBasePageView;
import ng.jiji.app.windows.image.IImageUploadPage;
import ng.jiji.utils.files.MimeType;
import ng.jiji.utils.images.FileCache;
import ng.jiji.utils.texts.TextUtils;

public class SystemActivityLauncher {
    /**
     * Only ActivityNotFoundException is caught, meaning no installed app handles the intent; it is
     * reported as false so each caller can show its own message. Any other exception from
     * startActivity still propagates.
     */
    private boolean startActivitySafe(NavigateCallbacks callbacks, Intent intent) {
        try {
            callbacks.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed; when no dialer exists the no_app_for_calls message is shown.
     */
    public void call(NavigateCallbacks page, Uri phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(phone);
        if (!startActivitySafe(page, intent)) {
            page.getInstantMessageManager().showInstantMessage(2000, R.string.no_app_for_calls);
        }
    }

    public void call(NavigateCallbacks page, String uri) {
        Uri phone;
        try {
            // Any exception while cleaning or parsing the text is treated as a bad number: the
            // wrong_phone_number message is shown and no intent is started.
            String number = TextUtils.leaveOnlyDigits(uri);
            phone = Uri.parse("tel:" + number);
        } catch (Exception e) {
            // a wrong phone number
            page.getInstantMessageManager().showInstantMessage(2000, R.string.wrong_phone_number);
            return;
        }
        // Delegates to the Uri overload, so the missing-dialer handling lives in one place per
        // page type.
        call(page, phone);
    }

    /**
     * Same flow as the NavigateCallbacks overload, but the activity is started through
     * page.callbacks() and the message is shown by the page itself.
     */
    public void call(IBasePageView page, Uri phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(phone);
        if (!startActivitySafe(page.callbacks(), intent)) {
            page.showInstantMessage(2000, R.string.no_app_for_calls);
        }
    }

    public void call(IBasePageView page, String uri) {
        Uri phone;
        try {
            String number = TextUtils.leaveOnlyDigits(uri);
            phone = Uri.parse("tel:" + number);
        } catch (Exception e) {
            // a wrong phone number
            page.showInstantMessage(2000, R.string.wrong_phone_number);
            return;
        }
        call(page, phone);
    }

    /**
     * Builds the same dial intent as call() but does not start it and catches nothing, so any
     * exception from the number cleanup reaches the caller.
     */
    public Intent createPhoneCallIntent(String uri) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        String number = TextUtils.leaveOnlyDigits(uri);
        Uri phone = Uri.parse("tel:" + number);
        intent.setData(phone);
        return intent;
    }

    /**
     * The file is shared through a content Uri rather than a file path, with read permission
     * granted to the viewer. If the fragment has no context (for example it is detached), nothing
     * happens.
     */
    public void viewFile(Fragment fragment, MimeType mimeType, String filename) throws ActivityNotFoundException {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(filename);

        Context context = fragment.getContext();
        if (context != null) {
            String appId = context.getApplicationContext().getPackageName();
            // The authority is the package name plus ".provider"; generateDestinationFileForCamera
            // builds the same authority, so both depend on one FileProvider declaration.
            Uri uri = FileProvider.getUriForFile(context, appId + ".provider", file);
            intent.setDataAndType(uri, mimeType.getSlug());
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                fragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // The missing-viewer case is logged and then rethrown, as the throws clause
                // declares, so the caller can tell the user; every other exception is only logged.
                JijiApp.app().eventsManager.log(new Event.NonFatal(e));
                throw e;
            } catch (Exception e) {
                // just in case
                JijiApp.app().eventsManager.log(new Event.NonFatal(e));
            }
        }
    }

    /**
     * Tries the store link first; if nothing can open it, shows no_google_play and opens the web
     * version of the rating page instead.
     */
    public void openRateApp(IBasePageView page) {
        String playMarketLink = page.getString(R.string.rate_link);
        Uri uri = Uri.parse(playMarketLink);
        page.getApplicationContext().getPackageManager();

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        if (!startActivitySafe(page.callbacks(), intent)) {
            page.showInstantMessage(1000, R.string.no_google_play);
            // The result of the fallback is ignored: if no browser exists either, the user sees
            // only the earlier message.
            startActivitySafe(page.callbacks(), new Intent(Intent.ACTION_VIEW, Uri.parse(page.getString(R.string.rate_link_web))));
        }
    }

    /**
     * The gallery pick intent is the chooser's main target and every camera app is added as an
     * extra initial intent, so the user can choose either to pick an existing image or to take a
     * new photo.
     */
    public void openImageCapture(IImageUploadPage page, Context context,
                                 Uri outputUri, int requestCode) {

        List<Intent> cameraIntents = new ArrayList<>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        final PackageManager packageManager = context.getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        // Each camera activity gets its own explicit intent with EXTRA_OUTPUT set to outputUri, so
        // the photo is written to the caller's file instead of being returned as a thumbnail.
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The grant is made per package because the intent flags alone may not reach a target
            // started from a chooser's initial intents; without it the camera app could not write
            // outputUri.
            page.getContext().grantUriPermission(packageName, outputUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            cameraIntents.add(intent);
        }

        final Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_PICK);

        // Create a chooser from the main  intent
        final Intent chooserIntent = Intent.createChooser(galleryIntent,
                context.getString(R.string.photo_with_app));
        // Add all other intents
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[0]));
        page.startActivityForResult(chooserIntent, requestCode);
    }

    /**
     * Returns false only when no camera activity exists, so the caller can fall back or warn; the
     * result intent arrives under requestCode.
     */
    public boolean openCamera(IImageUploadPage page, Context context,
                              Uri outputUri, int requestCode) {

        List<Intent> cameraIntents = new ArrayList<>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        final PackageManager packageManager = context.getPackageManager();
        final List<ResolveInfo> cameraListApplication = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : cameraListApplication) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            page.getContext().grantUriPermission(packageName, outputUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraIntents.add(intent);
        }

        final int cameraIntentsSize = cameraIntents.size();
        // With exactly one camera the chooser is skipped. With several, the first intent is
        // removed from the list and becomes the chooser target, so it is not listed twice; for
        // example, three cameras give one target plus two initial intents.
        if (cameraIntentsSize == 0) {
            return false;
        } else if (cameraIntentsSize == 1) {
            page.startActivityForResult(cameraIntents.get(0), requestCode);
            return true;
        } else {
            // Create a chooser from the main  intent
            final Intent chooserIntent = Intent.createChooser(cameraIntents.remove(0),
                    page.getContext().getString(R.string.photo_with_app));
            // Add all other intents
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[0]));
            page.startActivityForResult(chooserIntent, requestCode);
            return true;
        }
    }

    /**
     * Returns null when the image cache folder does not exist. The file itself is not created
     * here, only named.
     */
    @Deprecated
    public static Uri generateDestinationFileForCamera(Context context) {
        File folder = FileCache.imageDir(context);
        if (!folder.exists()) {
            return null;
        }
        // The name uses the current time in milliseconds, e.g. IMG_1700000000000.jpg, so two calls
        // within the same millisecond produce the same name.
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        return FileProvider.getUriForFile(context,
                context.getApplicationContext().getPackageName() + ".provider", file);
    }

}
