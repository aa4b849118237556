/*
 * Builds the ViewPager pages for a full-screen gallery of ad images. instantiateItem inflates one
 * page per position and sets up zooming when the image view is a GestureImageView. It shows or
 * hides the call-to-action buttons from the item's ctaData and chooses between the plain-image and
 * video layouts by whether videoId is set. All taps go to the single OnClickListener given at
 * construction. Each page view is also its own key object, which destroyItem and isViewFromObject
 * rely on.
 */
package ng.jiji.app.windows.image

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alexvasilkov.gestures.Settings
import com.alexvasilkov.gestures.views.GestureImageView
import com.google.android.material.button.MaterialButton
import ng.jiji.app.R
import ng.jiji.app.utils.loadImage
import ng.jiji.app.views.contact.ContactButton
import ng.jiji.bl_entities.ad.image.AdImageInfo
import ng.jiji.bl_entities.ad.image.CTAData
import ng.jiji.imageloader.ImageLoadConfig

open class FullScreenImageAdapter(
    context: Context?,
    var images: List<AdImageInfo>,
    val listener: OnClickListener
) : PagerAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)


    /**
     * Placeholder drawable shown while an image loads; subclasses can override it to supply a
     * different one.
     */
    protected open val stubDrawable: Int
        get() = R.drawable.empty_px


    override fun getCount(): Int {
        return images.size
    }

    /**
     * Indexes the list directly, so a position outside 0 until count throws.
     */
    fun getImageAt(position: Int): AdImageInfo {
        return images[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = inflater.inflate(R.layout.page_image_preview, container, false)
        val imageView = view.findViewById<ImageView>(R.id.image)
        val tvVideoInfo = view.findViewById<TextView>(R.id.tv_video_info)
        val flCta = view.findViewById<View>(R.id.flCta)
        val callButton = flCta.findViewById<ContactButton>(R.id.advert_call)
        val messageButton = flCta.findViewById<MaterialButton>(R.id.bMessage)
        if (imageView is GestureImageView) {
            val gestureImageView = imageView
            gestureImageView.controller.settings
                .setMaxZoom(2.0f)
                .setDoubleTapZoom(-1f)
                .setPanEnabled(true)
                .setZoomEnabled(true)
                .setDoubleTapEnabled(true)
                .setRotationEnabled(false)
                .setRestrictRotation(false)
                .setOverscrollDistance(0f, 0f)
                .setOverzoomFactor(2.5f)
                .setFillViewport(false)
                .setFitMethod(Settings.Fit.INSIDE)
                .setGravity(Gravity.CENTER)
            // Passes the pager to the gesture controller so that image panning and page swipes are
            // coordinated.
            if (container is ViewPager) {
                gestureImageView.controller.enableScrollInViewPager(container)
            }
        }
        val ivPlay = view.findViewById<ImageView>(R.id.iv_play)
        val image = images[position]
        // The tag keeps the AdImageInfo attached to its view.
        imageView.tag = image
        flCta.visibility = if (image.ctaData != null) View.VISIBLE else View.GONE
        image.ctaData?.let {
            callButton.setText(it.firstBtnText)
            // The second button's text and icon are overwritten only when they are given;
            // otherwise the layout's defaults remain.
            it.secondBtnText?.let { text -> messageButton.setText(text) }
            messageButton.visibility =
                if (it.secondBtnVisible) View.VISIBLE else View.GONE
            it.secondBtnIcon?.let { icon -> messageButton.setIconResource(icon) }
        }

        // ctaData is read again at click time and may be null, although the buttons are hidden in
        // that case.
        callButton.setOnClickListener { listener.onCTABtnClick(callButton, image.ctaData) }

        messageButton.setOnClickListener { listener.onCTABtnClick(messageButton, image.ctaData) }

        // Images use a matrix-scaled load and report their position on tap. Videos fit-centre the
        // thumbnail, show the play icon and video info, and pass videoId with isFbVideo defaulting
        // to false.
        if (image.videoId == null) {
            ivPlay.visibility = View.GONE
            imageView.loadImage(image.imageUrl, ImageLoadConfig.matrix(stubDrawable))
            tvVideoInfo.visibility = View.GONE
            imageView.setOnClickListener {
                listener.onImageClick(position)
            }
        } else {
            ivPlay.visibility = View.VISIBLE
            imageView.loadImage(
                image.imageUrl,
                ImageLoadConfig()
                    .scale(ImageView.ScaleType.FIT_CENTER)
                    .placeholder(stubDrawable, ImageView.ScaleType.MATRIX)
            )
            tvVideoInfo.visibility = View.VISIBLE
            imageView.setOnClickListener {
                listener.onVideoClick(image.videoId, image.isFbVideo ?: false)
            }
        }

        // The page must be attached to the container here, and the same view is returned as the
        // key object.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // An identity check works because instantiateItem returns the page view itself as its key.
        return view === obj
    }

    interface OnClickListener {
        fun onVideoClick(videoSource: String?, fbVideo: Boolean)
        fun onImageClick(position: Int)
        fun onCTABtnClick(view: View, image: CTAData?)
    }
}
