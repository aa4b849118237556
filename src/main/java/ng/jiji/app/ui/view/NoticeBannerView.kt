/*
 * Shows one notice banner inside a vertical LinearLayout, using one of two rows chosen by
 * visualType. "top_small" fills the top row with text and an action button, and "bottom_small"
 * fills the bottom row with an image, title, subtitle and button. show() stores the banner, sets
 * visibility and fills the views. The click handlers set in init read that stored banner and the
 * listener from setListener, so a click does nothing until both are set.
 */
package ng.jiji.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import ng.jiji.app.R
import ng.jiji.app.api.model.response.NoticeBannersResponse
import ng.jiji.app.databinding.ViewNoticeBannerBinding
import ng.jiji.app.ui.util.ext.getColorCompat
import ng.jiji.app.ui.util.ext.getColorStateListCompat
import ng.jiji.app.ui.util.ext.isDarkModeActive
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.imageloader.ImageLoadConfig
import ng.jiji.utils.ext.dpToPx

class NoticeBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Callbacks for the stored banner. onBannerClick fires from either row or either action
     * button, and onBannerCloseClick fires from either close icon.
     */
    interface Listener {
        fun onBannerClick(banner: NoticeBannersResponse.Banner)
        fun onBannerCloseClick(banner: NoticeBannersResponse.Banner)
    }

    private val binding = ViewNoticeBannerBinding.inflate(LayoutInflater.from(context), this)

    private var listener: Listener? = null
    /**
     * This is the last value passed to show(). While it is null the view is hidden and clicks are
     * ignored.
     */
    private var banner: NoticeBannersResponse.Banner? = null

    init {
        orientation = VERTICAL

        binding.llTop.setOnClick {
            banner?.let { listener?.onBannerClick(it) }
        }
        binding.llBottom.setOnClick {
            banner?.let { listener?.onBannerClick(it) }
        }
        binding.bTopAction.setOnClick {
            banner?.let { listener?.onBannerClick(it) }
        }
        binding.bBottomAction.setOnClick {
            banner?.let { listener?.onBannerClick(it) }
        }
        // The view hides itself before reporting, so the banner disappears even if the listener
        // does nothing. A later show() call with a banner makes it visible again.
        binding.ivTopClose.setOnClick {
            visibility = View.GONE
            banner?.let { listener?.onBannerCloseClick(it) }
        }
        binding.ivBottomClose.setOnClick {
            visibility = View.GONE
            banner?.let { listener?.onBannerCloseClick(it) }
        }

        // The layout editor shows no banner, so the view gets a fixed background colour there.
        if (isInEditMode) {
            setBackgroundColor(context.getColorCompat(R.color.primary90))
        }
    }

    fun show(banner: NoticeBannersResponse.Banner?) {
        this@NoticeBannerView.banner = banner
        // A null banner only hides the view; the child views keep whatever the previous banner
        // set.
        visibility = if (banner != null) View.VISIBLE else View.GONE
        banner?.let {
            val backgroundRes = it.backgroundColorResId
            setBackgroundColor(context.getColorCompat(backgroundRes))

            // Any visualType other than these two hides both rows, while the view itself stays
            // visible with the banner's background colour.
            binding.llTop.isVisible = it.visualType == "top_small"
            binding.llBottom.isVisible = it.visualType == "bottom_small"

            if (it.visualType == "top_small") {
                binding.tvTopText.text = it.text
                binding.bTopAction.backgroundTintList = context.getColorStateListCompat(backgroundRes)
                binding.bTopAction.text = it.actionText
                // width is 0 until the button is laid out, so the width check runs once the
                // shown button has been laid out. With
                // MIN_ACTION_WIDTH_DP = 80 on a density of 2, the button must be wider than 160
                // px.
                binding.bTopAction.isVisible = !it.actionText.isNullOrEmpty()
                if (binding.bTopAction.isVisible) {
                    binding.bTopAction.doOnLayout { button ->
                        button.isVisible = button.width > MIN_ACTION_WIDTH_DP.dpToPx()
                    }
                }

                // The row is clickable only when actionLink is non-empty, but the action button
                // keeps its own click handler either way.
                binding.llTop.isClickable = !it.actionLink.isNullOrEmpty()
            } else if (it.visualType == "bottom_small") {
                // The dark image is used only when darkImgUrl is non-null and dark mode is on;
                // otherwise imgUrl is loaded.
                val imageUrl = if (it.darkImgUrl != null && context.isDarkModeActive()) {
                    it.darkImgUrl
                } else {
                    it.imgUrl
                }
                binding.ivBottomImage.loadImage(
                    url = imageUrl,
                    config = ImageLoadConfig.noPlaceholder().scale(ImageView.ScaleType.CENTER_CROP)
                )
                binding.tvBottomTitle.text = it.title
                binding.tvBottomDescription.text = it.subtitle
                val subtitleColorResId = it.subtitleColorResId
                binding.tvBottomDescription.isVisible = !it.subtitle.isNullOrEmpty()
                binding.tvBottomDescription.setTextColor(context.getColorCompat(subtitleColorResId))
                binding.bBottomAction.backgroundTintList = context.getColorStateListCompat(backgroundRes)
                binding.bBottomAction.text = it.actionText
                binding.bBottomAction.isVisible = !it.actionText.isNullOrEmpty()
                if (binding.bBottomAction.isVisible) {
                    // This is the same check as for the top button: once laid out, the button
                    // stays visible only if it is wider than MIN_ACTION_WIDTH_DP converted to
                    // pixels.
                    binding.bBottomAction.doOnLayout { button ->
                        button.isVisible = button.width > MIN_ACTION_WIDTH_DP.dpToPx()
                    }
                }

                binding.llBottom.isClickable = !it.actionLink.isNullOrEmpty()
            }
        }
    }

    fun setListener(listener: Listener) {
        this@NoticeBannerView.listener = listener
    }

    companion object {
        /**
         * This is the minimum action-button width in dp. Narrower buttons are hidden after layout.
         */
        const val MIN_ACTION_WIDTH_DP = 80
    }

}
