/*
 * Renders the parts of a notice banner as rows of one list: a picture, an HTML body, an
 * image-and-text row, a labelled text input and action buttons. The view type is a layout resource
 * id, so onCreateViewHolder both inflates that layout and picks the matching holder from it.
 * Holders register their click and text listeners once in init and read the currently bound item
 * when an event fires. Those events go out through the Listener supplied by the owner.
 */
package ng.jiji.app.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import ng.jiji.app.R
import ng.jiji.app.databinding.ItemNoticeBannerButtonsBinding
import ng.jiji.app.databinding.ItemNoticeBannerHtmlBinding
import ng.jiji.app.databinding.ItemNoticeBannerInputBinding
import ng.jiji.app.databinding.ItemNoticeBannerListBinding
import ng.jiji.app.databinding.ItemNoticeBannerPictureBinding
import ng.jiji.app.ui.base.adapter.ItemViewHolder
import ng.jiji.app.ui.base.adapter.ItemsListAdapter
import ng.jiji.app.ui.base.adapter.getCtx
import ng.jiji.app.ui.base.adapter.inflateAsChild
import ng.jiji.app.ui.util.ext.setOnClick
import ng.jiji.app.utils.loadImage
import ng.jiji.utils.ext.fromHtml

class NoticeBannerAdapter(
    val listener: Listener
) : ItemsListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<*> {
        // viewType doubles as the layout id to inflate; an id not listed below is handed to the
        // base adapter.
        val view = parent.inflateAsChild(viewType, false)

        return when (viewType) {
            R.layout.item_notice_banner_picture -> PictureViewHolder(view)
            R.layout.item_notice_banner_html -> HtmlViewHolder(view)
            R.layout.item_notice_banner_list -> ListViewHolder(view)
            R.layout.item_notice_banner_input -> InputViewHolder(view)
            R.layout.item_notice_banner_buttons -> ButtonsViewHolder(view)
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Callbacks the host implements: link taps carry the link string, submit carries nothing, and
     * input edits report the field's slug with its full current text.
     */
    interface Listener {
        fun onLinkClick(link: String)
        fun onSubmitClick()
        fun onInputChanged(slug: String, value: String)
    }

    inner class PictureViewHolder(view: View) :
        InnerItemViewHolder<NoticeBannerItem.Picture>(view) {

        private val binding = ItemNoticeBannerPictureBinding.bind(view)

        override fun onBind(item: NoticeBannerItem.Picture) {
            // Images are square; with a 100px dialog_image_size, a big picture is drawn at 200px
            // per side.
            val size = getCtx().resources.getDimensionPixelSize(
                R.dimen.dialog_image_size
            ) * (if (item.isBig) 2 else 1)

            with(binding.ivImage) {
                layoutParams = layoutParams.apply {
                    width = size
                    height = size
                }

                loadImage(item.url)
            }
        }
    }

    inner class HtmlViewHolder(view: View) :
        InnerItemViewHolder<NoticeBannerItem.Html>(view) {

        private val binding = ItemNoticeBannerHtmlBinding.bind(view)

        override fun onBind(item: NoticeBannerItem.Html) {
            binding.tvBody.text = item.body.fromHtml()
        }
    }

    inner class ListViewHolder(view: View) :
        InnerItemViewHolder<NoticeBannerItem.List>(view) {

        private val binding = ItemNoticeBannerListBinding.bind(view)

        override fun onBind(item: NoticeBannerItem.List) {
            binding.ivImage.loadImage(item.imgUrl)
            binding.tvText.text = item.text
        }
    }

    inner class InputViewHolder(view: View) :
        InnerItemViewHolder<NoticeBannerItem.Input>(view) {

        private val binding = ItemNoticeBannerInputBinding.bind(view)

        /**
         * The watcher is registered once per holder rather than on each bind, so it reports the
         * slug of whichever item is bound at the time of the edit.
         */
        init {
            binding.etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // With no item bound yet, the return exits onTextChanged and nothing is
                    // reported.
                    listener.onInputChanged(
                        slug = item?.slug ?: return,
                        value = s?.toString() ?: ""
                    )
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }

        override fun onBind(item: NoticeBannerItem.Input) {
            binding.tilInput.hint = item.label
            binding.tilInput.helperText = item.placeholder
        }
    }

    inner class ButtonsViewHolder(view: View) :
        InnerItemViewHolder<NoticeBannerItem.Buttons>(view) {

        private val binding = ItemNoticeBannerButtonsBinding.bind(view)

        init {
            // Clicks that arrive before any item is bound are ignored.
            binding.bSubmit.setOnClick {
                item?.let {
                    listener.onSubmitClick()
                }
            }
            binding.bLink.setOnClick {
                item?.let {
                    // A missing link is sent as an empty string, though onBind hides this button
                    // in that case.
                    listener.onLinkClick(it.link?.link ?: "")
                }
            }
        }

        override fun onBind(item: NoticeBannerItem.Buttons) {
            with(binding.bSubmit) {
                // Each button shows only when its action is present, so one, both or neither may
                // appear.
                visibility = if (item.submit != null) View.VISIBLE else View.GONE
                text = item.submit?.title
            }
            with(binding.bLink) {
                visibility = if (item.link != null) View.VISIBLE else View.GONE
                text = item.link?.title
            }
        }
    }
}
