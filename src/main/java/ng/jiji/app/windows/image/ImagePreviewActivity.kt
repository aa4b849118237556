/*
 * Shows an ad's images full screen in a swipeable pager, with a thumbnail strip kept in step with
 * the current page; when the CTA page is shown it is the last page. The activity is started for a
 * result and can finish with one of three action strings in the result extras, chosen by the CTA
 * buttons. Saving an image first checks file permissions, then downloads the file and inserts it
 * into the media library by path, falling back to a decoded bitmap if that fails. Page changes
 * update the thumbnail highlight, the "image X of Y" title and analytics.
 */
package ng.jiji.app.windows.image

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.ViewPager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import ng.jiji.analytics.events.Event
import ng.jiji.app.JijiApp
import ng.jiji.app.R
import ng.jiji.app.databinding.ActivityImagePreviewBinding
import ng.jiji.app.helper.LocaleHelper
import ng.jiji.app.ui.video.facebook.FacebookVideoActivity
import ng.jiji.app.ui.video.you_tube.YouTubeActivity
import ng.jiji.app.utils.preloadBitmap
import ng.jiji.app.utils.preloadFile
import ng.jiji.app.utils.SystemActivityLauncher
import ng.jiji.app.views.contact.ContactButton
import ng.jiji.app.views.fluentsnackbar.InstantMessageManager
import ng.jiji.bl_entities.ad.image.AdImageInfo
import ng.jiji.bl_entities.ad.image.CTAData
import ng.jiji.utils.permissions.PermissionManager
import ng.jiji.utils.texts.TextUtils

/**
 * Hilt generates Hilt_ImagePreviewActivity from this annotation, and that class extends
 * AppCompatActivity.
 */
@AndroidEntryPoint(AppCompatActivity::class)
@Deprecated("use GalleryFragment")
class ImagePreviewActivity : Hilt_ImagePreviewActivity() {

    /**
     * Holds the preview data; setInitialData must run in onCreate before images or previewData are
     * read.
     */
    val viewModel by viewModels<ImagePreviewViewModel>()

    companion object {
        // Extra key for the parcelable ImagePreviewData; onCreate force-unwraps it, so starting
        // without this extra throws.
        const val ARG_IMAGES_DATA = "arg_data"
        // Request code callers match in onActivityResult to read IMAGE_PREVIEW_RESULT.
        const val RC_PREVIEW_IMAGES = 6567

        // Result extra key whose value is one of the three action constants below, set only
        // through finishWithResult.
        const val IMAGE_PREVIEW_RESULT = "IMAGE_PREVIEW_RESULT"
        const val LOGIN_AND_SHOW_CONTACT_ACTION = "LOGIN_AND_SHOW_CONTACT_ACTION"
        const val OPEN_CHAT_ACTION = "OPEN_CHAT_ACTION"
        const val OPEN_WHATS_UP_ACTION = "OPEN_WHATS_UP_ACTION"

        @JvmStatic
        fun start(activity: Activity, data: ImagePreviewData) {
            val intent = Intent(activity, ImagePreviewActivity::class.java)
            intent.putExtra(ARG_IMAGES_DATA, data)
            activity.startActivityForResult(intent, RC_PREVIEW_IMAGES)
        }
    }

    private lateinit var binding: ActivityImagePreviewBinding
    /**
     * Pager adapter, null until setupPager runs; saveCurrentImageToDisk bails out while it is
     * null.
     */
    private var adapter: FullScreenImageAdapter? = null
    private var thumbsAdapter: ThumbsAdapter? = null

    /**
     * Wraps the base context so resources such as the title string resolve in the app's chosen
     * locale.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.setLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityImagePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must come before anything below that reads viewModel.images or previewData.
        viewModel.setInitialData(intent.getParcelableExtra<ImagePreviewData>(ARG_IMAGES_DATA)!!)

        binding.menuSave.setOnClickListener { checkPermissionsAndSaveImage() }
        binding.menuPreviewNext.setOnClickListener {
            // Forward navigation asks the view model whether a page exists after the current
            // index; backward only needs index > 0.
            if (viewModel.hasNextPage(binding.pager.currentItem)) {
                binding.pager.setCurrentItem(binding.pager.currentItem + 1, true)
            }
        }
        binding.menuPreviewPrev.setOnClickListener {
            if (binding.pager.currentItem > 0) {
                binding.pager.setCurrentItem(binding.pager.currentItem - 1, true)
            }
        }

        binding.root.findViewById<View>(R.id.back).setOnClickListener { finish() }

        val images = viewModel.images
        // The arrows are hidden when there is a single image.
        binding.menuPreviewNext.visibility = if (images.size > 1) View.VISIBLE else View.GONE
        binding.menuPreviewPrev.visibility = if (images.size > 1) View.VISIBLE else View.GONE


        setupPager(images, viewModel.previewData.position)
        // the last page is the CTA page when it is visible, so it gets no thumbnail
        setupThumbs(if (viewModel.ctaVisible) images.subList(0, images.size - 1) else images, viewModel.previewData.position)
    }

    private fun setupThumbs(images: List<AdImageInfo>, position: Int) {
        binding.thumbs.run {
            isNestedScrollingEnabled = true
            // The layout manager gets a length computed as (thumb size + 3) pixels per item; e.g.
            // a 60 px thumb and 5 images give 315.
            layoutManager = CentredItemsLayoutManager(
                this@ImagePreviewActivity,
                (resources.getDimensionPixelSize(R.dimen.image_thumb_size) + 3) * images.size,
            )
            // The click handler reads the thumb view's tag as the page index, so thumbs must be
            // tagged with an Int or the cast fails.
            thumbsAdapter = ThumbsAdapter(this@ImagePreviewActivity, images, position) {
                binding.pager.currentItem = it.getTag() as Int
            }
            // Inside run this resolves to the RecyclerView's adapter, not the activity's pager
            // adapter field.
            adapter = thumbsAdapter
            // Turning off change animations stops the cross-fade when the highlighted thumb
            // changes; the try covers an animator that is not a SimpleItemAnimator.
            try {
                (itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
            scrollToPosition(position)
        }
    }

    private fun setupPager(images: List<AdImageInfo>, position: Int) {
        adapter = FullScreenImageAdapter(
            this,
            images,
            object : FullScreenImageAdapter.OnClickListener {
                // The event is logged before the null check, so a null source is still logged,
                // with "null" in the string.
                override fun onVideoClick(videoSource: String?, fbVideo: Boolean) {
                    val eventsManager = JijiApp.app().eventsManager
                    eventsManager.log(Event.YoutubeVideoLaunched(videoSource + "_" + viewModel.previewData.adId))
                    videoSource?.let {
                        if (fbVideo) {
                            FacebookVideoActivity.Companion.start(this@ImagePreviewActivity, it)
                        } else {
                            YouTubeActivity.Companion.start(this@ImagePreviewActivity, it, viewModel.previewData.adId)
                        }
                    }
                }

                override fun onCTABtnClick(view: View, ctaData: CTAData?) {
                    when (view.id) {
                        // The call button has three states: phone already shown dials the number
                        // on the button, a logged-in user reveals the phone, and anyone else sends
                        // the login action back to the caller.
                        R.id.advert_call -> {
                            val button = view as ContactButton
                            if (ctaData != null && ctaData.isPhoneVisible) {
                                viewModel.trackBtnClickEvent("call_action")
                                viewModel.trackCallContact()
                                callNumber(button.textView.text.toString())
                            } else if (viewModel.isUserLoggedIn()) {
                                viewModel.trackBtnClickEvent("show_phone_action")
                                viewModel.trackShowContact()
                                if (ctaData != null) {
                                    // Marking the shared CTAData visible makes the next tap take
                                    // the dialing branch.
                                    ctaData.isPhoneVisible = true
                                }
                                button.setText(viewModel.getAdPhone())
                            } else {
                                finishWithResult(LOGIN_AND_SHOW_CONTACT_ACTION)
                            }
                        }
                        // A non-null WhatsApp URL picks the WhatsApp action; otherwise the in-app
                        // chat action is returned.
                        R.id.bMessage -> {
                            if (viewModel.previewData.whatsUpUrl == null) {
                                viewModel.trackBtnClickEvent("open_chat_action")
                                finishWithResult(OPEN_CHAT_ACTION)
                            } else {
                                viewModel.trackBtnClickEvent("open_whats_up_action")
                                finishWithResult(OPEN_WHATS_UP_ACTION)
                            }
                        }
                    }
                }

                override fun onImageClick(position: Int) {

                }
            }
        )
        binding.pager.adapter = adapter
        // Set after the adapter is attached so the index refers to existing pages.
        binding.pager.currentItem = position

        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Indices below totalCount are image or video pages; a higher index can only be
                // the CTA page, which gets no thumb or title.
                if (position < viewModel.totalCount()) {
                    thumbsAdapter?.setCurrentPosition(position)
                    binding.thumbs.smoothScrollToPosition(position)
                    showTitle(position)
                } else if (viewModel.ctaVisible) {
                    viewModel.trackEventCTAOpen(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // The page listener was added after setCurrentItem, so it never fired for the first page
        // and the title is set here by hand.
        showTitle(position)
    }

    /**
     * Finishes with RESULT_OK and the action string so the calling screen performs the login, chat
     * or WhatsApp step.
     */
    private fun finishWithResult(action: String) {
        val intent = Intent()
        intent.putExtra(IMAGE_PREVIEW_RESULT, action)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun showTitle(position: Int) {
        val video = viewModel.previewData.video

        // When the ad has a video, page 0 is the video, so the counter and save button are hidden
        // there.
        if (video?.id != null && position == 0) {
            binding.title.visibility = View.INVISIBLE
            binding.menuSave.visibility = View.INVISIBLE
        } else {
            val totalCount = viewModel.totalCount()
            binding.title.visibility = if (totalCount > 1) View.VISIBLE else View.GONE
            // Page indices are zero-based; position 2 with 5 items fills the string with 3 and 5.
            binding.title.text = TextUtils.parseHtml(getString(R.string.image_of, position + 1, viewModel.totalCount()))
            binding.menuSave.visibility = if (viewModel.previewData.downloadEnabled) View.VISIBLE else View.GONE
        }
    }

    private fun callNumber(inputPhoneNumber: String?) {
        var phoneNumber = inputPhoneNumber
        // Null or empty input dials nothing.
        if (!phoneNumber.isNullOrEmpty()) {
            try {
                // only the first of several comma-separated numbers is dialed
                if (phoneNumber.contains(",")) {
                    // "A, B" splits into "A" and " B", and trimming gives "A"; a failure here
                    // keeps the full input.
                    val parts = phoneNumber.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    phoneNumber = parts[0].trim { it <= ' ' }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            startActivity(SystemActivityLauncher().createPhoneCallIntent(phoneNumber))
        }
    }

    private fun checkPermissionsAndSaveImage() {
        // Without permission this only asks; onRequestPermissionsResult starts the save once
        // permission is granted.
        if (!PermissionManager.hasFileReadWritePermissions(this)) {
            PermissionManager.requestFileReadWritePermissions(this, null)
        } else {
            saveCurrentImageToDisk()
        }
    }

    private fun saveCurrentImageToDisk() {
        val localAdapter = adapter
        // Nothing is saved once the activity is finishing.
        if (localAdapter == null || isFinishing) return

        val infoItem: AdImageInfo
        try {
            // A failing lookup is logged to Crashlytics and the save is abandoned silently.
            infoItem = localAdapter.getImageAt(binding.pager.currentItem)
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            return
        }

        // An item with no image URL is a video entry, which cannot be saved.
        if (infoItem.imageUrl.isNullOrEmpty()) {
            val message = getString(R.string.cannot_save_video)
            showMessage(message)
            return
        }

        // Index and count are captured now because the user may swipe while the download runs; the
        // index is 1-based for the saved title.
        val currentIndex = (binding.pager.currentItem + 1)
        val totalImages = localAdapter.count

        preloadFile(
            infoItem.imageUrl
        ) { loaded, file ->
            Handler(Looper.getMainLooper()).post {
                if (loaded) {
                    val savedToGallery: Boolean = saveImageFileToLibrary(file, currentIndex, totalImages)
                    if (!savedToGallery) {
                        saveBitmapToLibrary(infoItem, currentIndex, totalImages)
                    }
                }
            }
        }
    }

    /**
     * Fallback path that decodes the image into a Bitmap and inserts that, used when inserting the
     * cached file by path failed.
     */
    private fun saveBitmapToLibrary(info: AdImageInfo, currentIndex: Int, totalCount: Int) {
        preloadBitmap(
            info.imageUrl
        ) { loaded, bitmap ->
            Handler(Looper.getMainLooper()).post {
                if (loaded && bitmap != null) {
                    try {
                        // The saved title is the ad title plus the position, e.g. "Title (3/5)".
                        MediaStore.Images.Media.insertImage(
                            contentResolver,
                            bitmap,
                            viewModel.previewData.adTitle + " (" + currentIndex + "/" + totalCount + ")",
                            "Saved from Jiji app"
                        )
                        showMessage(getString(R.string.image_saved))
                    } catch (e: OutOfMemoryError) {
                        showMessage("Out of memory. Please stop unnecessary processes (or reboot your device) and try again...")
                    }
                } else {
                    showMessage(getString(R.string.image_not_saved))
                }
            }
        }
    }

    /**
     * Returns true only when the insert finished; an unreadable file or any Throwable returns
     * false, which triggers the bitmap fallback.
     */
    private fun saveImageFileToLibrary(cachedImage: File?, currentIndex: Int, totalCount: Int): Boolean {
        if (cachedImage != null && cachedImage.canRead()) {
            try {
                MediaStore.Images.Media.insertImage(
                    contentResolver,
                    cachedImage.absolutePath,
                    viewModel.previewData.adTitle + " (" + currentIndex + "/" + totalCount + ")",
                    "Saved from Jiji app"
                )

                showMessage(getString(R.string.image_saved))
                return true
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        return false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // PermissionManager matches the result to its own request and reports a single granted
        // flag; only a grant retries the save.
        PermissionManager.handlePermissionResult(requestCode, permissions, grantResults)
        { requestedCode, permissionGranted ->
            if (permissionGranted) {
                saveCurrentImageToDisk()
            }
        }
    }

    /**
     * Shows a one-second in-app message inside the snackbar container.
     */
    fun showMessage(msg: String) {
        val view: View = binding.snackbarContainer.content
        InstantMessageManager(view)
            .newMessage(msg)
            .duration(1000)
            .show()
    }
}
