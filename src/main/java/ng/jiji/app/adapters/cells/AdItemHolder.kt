/*
 * View holder that binds an AdItem to an ad card on top of the fields filled by
 * BaseAdWithButtonsViewHolder. fill skips rebinding when the holder already shows the same ad, its
 * image is loaded and no redraw is forced, so plain scrolling does no work. The user's own ads are
 * always rebound.
 */
package ng.jiji.app.adapters.cells

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.firebase.crashlytics.FirebaseCrashlytics

import ng.jiji.analytics.events.Event
import ng.jiji.app.JijiApp
import ng.jiji.app.R
import ng.jiji.app.utils.loadImage
import ng.jiji.bl_entities.ad.AdItem
import ng.jiji.utils.texts.TextUtils

open class AdItemHolder(itemView: View, listener: View.OnClickListener) :
    BaseAdWithButtonsViewHolder(itemView, listener) {

    private val vImage: ImageView? = itemView.findViewById(R.id.adImage)
    private val vVideo: ImageView? = itemView.findViewById(R.id.adVideoCount)
    private val vPhotosCount: TextView? = itemView.findViewById(R.id.adPhotosCount)

    init {
        itemView.setOnClickListener(listener)
    }

    override fun fillDescription(ad: AdItem) {
        if (description != null) {
            // If html throws, the raw text goes to the Crashlytics log, a non-fatal event is
            // recorded, and the text is shown with <br> turned into newlines and <i> tags dropped.
            val txt = ad.getDescriptionOrAttrs(false)
            if (txt.isNullOrEmpty()) {
                description.setText("")
            } else {
                try {
                    description.setText(TextUtils.html(txt))
                } catch (e: Exception) {
                    txt.also { FirebaseCrashlytics.getInstance().log(it) }.let { JijiApp.app().eventsManager.log(Event.NonFatal(e)) }
                    description.text = txt
                        .replace("<br>", "\n")
                        .replace("<i>", "")
                        .replace("</i>", "")
                }
            }
        }
    }

    /**
     * Returns true when there is no image view or no URL. Otherwise it compares the ad's URL with
     * the value stored under img_url_tag on the view.
     */
    private fun isImageLoaded(ad: AdItem): Boolean {
        if ( vImage == null) {
            return true
        }
        if ( ad.getImgUrl() == null) {
            return true
        }
        val tag = vImage.getTag(R.id.img_url_tag)
        return ad.getImgUrl() == tag
    }

    open fun fill(ad: AdItem) {
        if (ad.isUserAd) {

            // обновляем заполнение даже если item та же
        } else {

            if (isFilledWith(ad)) {

                if ( !forceRedraw() && isImageLoaded(ad)) {

                    // если значение этого же объекта - смысла обновлять что-то нет, просто перемещение по списку
                    return
                }
            }
        }

        super.fillAd(ad)

        // For example, an 11-character price text gets 12dp, and a 10-character one gets 16dp.
        if (ad.priceText.length > 10) {
            price.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        } else {
            price.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        }

        vImage?.loadImage(ad.getImgUrl())

        vPhotosCount?.let {
            it.setText(ad.getPhotoCount().toString())
            it.setVisibility(if (ad.getPhotoCount() > 0) View.VISIBLE else View.GONE)
        }

        vVideo?.setVisibility(if (ad.getVideo() != null) View.VISIBLE else View.GONE)

        // The paid marker shows only for ads that are not inspected.
        paidInfo?.setVisibility(if (ad.isInspected()) View.GONE else View.VISIBLE)
    }

    companion object {
        /**
         * JvmField exposes LAYOUT to Java as a plain static field.
         */
        @JvmField
        val LAYOUT: Int = R.layout.item_ad_contact
    }
}
