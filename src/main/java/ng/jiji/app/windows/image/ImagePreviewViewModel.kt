/*
 * Prepares the pages of a full-screen ad photo viewer and logs analytics for it. setInitialData
 * must run first: it parses the image JSON, puts any video first and, when the CTA is enabled,
 * appends a copy of the last image that carries call and chat button data. totalCount leaves that
 * extra page out of the count, while hasNextPage still lets the user reach it.
 */
package ng.jiji.app.windows.image

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import ng.jiji.analytics.events.Event
import ng.jiji.analytics.events.IEventsLogger
import ng.jiji.analytics.events.SimpleTagEvent
import ng.jiji.app.R
import ng.jiji.app.config.Flags
import ng.jiji.app.managers.ProfileManager
import ng.jiji.app.pages.base.launch
import ng.jiji.app.trackers.IAdvertViewsTracker
import ng.jiji.bl_entities.ad.image.AdImageInfo
import ng.jiji.bl_entities.ad.image.CTAData
import org.json.JSONArray

@HiltViewModel
class ImagePreviewViewModel @Inject constructor(
    private val adViewsTracker: IAdvertViewsTracker,
    private val eventsManager: IEventsLogger,
    private val profileManager: ProfileManager,

    ) : ViewModel() {


    // ------------------------------------------------------------------
    //  Data
    // ------------------------------------------------------------------

    lateinit var previewData: ImagePreviewData
        private set

    /**
     * Holds the pages the viewer shows: parsed photos, an optional video at index 0 and an
     * optional trailing CTA page. Each setInitialData call replaces it.
     */
    var images: MutableList<AdImageInfo> = mutableListOf()
        private set

    var ctaVisible: Boolean = false

    /**
     * Must be called before any other member that reads previewData, which otherwise throws
     * UninitializedPropertyAccessException. For example, two photos plus a video with the CTA
     * active give video, photo, photo, CTA copy.
     */
    fun setInitialData(data: ImagePreviewData) {
        this.previewData = data
        images = parseImages(previewData.imagesJson)

        previewData.video?.let {
            // The video goes first and its preview serves as the image. The second argument is the
            // link when isFbVideo is set, otherwise the video id.
            images.add(
                0, AdImageInfo(
                    it.preview,
                    if (it.isFbVideo) it.link else it.id,
                    if (it.isFbVideo) true else false
                )
            )
        }

        if (needAddCTA(previewData)) {
            ctaVisible = true
            // The CTA page is a copy of the last entry with ctaData set, so it shows the same
            // picture. When the list is empty, no page is added.
            images.lastOrNull()?.copy()?.let {
                val haveWhatsUpUrl = !previewData.whatsUpUrl.isNullOrEmpty()
                val showWhatsUpBtn = !previewData.whatsUpUrl.isNullOrEmpty()
                it.ctaData = CTAData(
                    if (haveWhatsUpUrl) R.string.call else R.string.call,
                    if (showWhatsUpBtn) R.string.chat_on_whats_app else R.string.chat_start,
                    if (showWhatsUpBtn) R.drawable.ic_whatsapp else R.drawable.ic_chat,
                    isSecondBtnVisible(previewData)
                )
                images.add(it)
            }
        }
    }

    private fun needAddCTA(previewData: ImagePreviewData): Boolean =
        previewData.showCTA && Flags.isActive("app_17834")

    private fun isSecondBtnVisible(previewData: ImagePreviewData) =
        !previewData.whatsUpUrl.isNullOrEmpty() || previewData.chatEnabled

    /**
     * The position arrives zero-based and is logged one-based, so 0 becomes position_1.
     */
    fun trackEventCTAOpen(position: Int) {
        eventsManager.log(
            SimpleTagEvent(
                "photo_preview_cta_open",
                previewData.adId.toString(),
                "position_${position + 1}"
            )
        )
    }

    /**
     * Any parsing failure, such as malformed JSON, is printed and yields an empty list instead of
     * propagating.
     */
    private fun parseImages(imagesString: String?): ArrayList<AdImageInfo>
            = try {
        AdImageInfo.parseList(JSONArray(imagesString))
    } catch (e: Exception) {
        e.printStackTrace()
        arrayListOf()
    }

    /**
     * Leaves out the CTA page when the CTA is requested.
     */
    fun totalCount(): Int = if (needAddCTA(previewData)) images.size - 1 else images.size

    fun getAdPhone(): String? = previewData.adPhone

    fun trackBtnClickEvent(action: String) {
        // Logging goes through the launch helper on Dispatchers.IO rather than the caller's
        // thread.
        launch(Dispatchers.IO) {
            eventsManager.log(
                SimpleTagEvent(
                    "photo_preview_cta_btn_clicked",
                    previewData.adId.toString(),
                    action
                )
            )
        }
    }

    // ------------------------------------------------------------------
    //  Events
    // ------------------------------------------------------------------

    fun trackCallContact() {
        // Both trackCallContact and trackShowContact do nothing when adInfo is null.
        // referralPosition is sent as text, or as null.
        previewData.adInfo?.let { advert ->

            eventsManager.log(
                Event.CallContact(
                    ad = advert,
                    referral = previewData.referral,
                    position = previewData.referralPosition?.toString(),
                )
            )
        }
    }

    fun trackShowContact() {
        previewData.adInfo?.let { advert ->

            adViewsTracker.trackAdvertContactsView(
                advert,
                previewData.referral,
                previewData.referralPosition?.toString(),
            )

            eventsManager.log(
                Event.ShowContact(
                    ad = advert,
                    referral = previewData.referral,
                    position = previewData.referralPosition?.toString(),
                )
            )
        }
    }

    /**
     * With the CTA page, indices run up to totalCount, so with three photos hasNextPage(2) is true
     * and hasNextPage(3) is false. Without it, the last index is totalCount - 1.
     */
    fun hasNextPage(currentItem: Int): Boolean = if (needAddCTA(previewData)) {
        currentItem < totalCount()
    } else {
        currentItem < totalCount() - 1
    }

    fun isUserLoggedIn(): Boolean = profileManager.hasProfile()
}
