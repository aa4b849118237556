/*
 * Models each kind of banner row. Every variant names its layout resource as its view type and
 * supplies the two comparisons Item requires: idSameAs for identity and contentSameAs for content.
 */
package ng.jiji.app.ui.dialog

import ng.jiji.app.R
import ng.jiji.app.api.model.response.NoticeBannersResponse
import ng.jiji.app.ui.base.adapter.Item

sealed class NoticeBannerItem : Item {

    data class Html(val body: String) : NoticeBannerItem() {
        override val type = R.layout.item_notice_banner_html

        /**
         * Html, Picture and List use all their fields as identity, so once ids match the content
         * is always treated as unchanged.
         */
        override fun idSameAs(other: Item) = other is Html && body == other.body
        override fun contentSameAs(other: Item) = true
    }

    data class Picture(val url: String, val isBig: Boolean) : NoticeBannerItem() {
        override val type = R.layout.item_notice_banner_picture

        override fun idSameAs(other: Item) = other is Picture && url == other.url && isBig == other.isBig
        override fun contentSameAs(other: Item) = true
    }

    data class List(val text: String, val imgUrl: String) : NoticeBannerItem() {
        override val type = R.layout.item_notice_banner_list

        override fun idSameAs(other: Item) = other is List && text == other.text && imgUrl == other.imgUrl
        override fun contentSameAs(other: Item) = true
    }

    data class Input(
        val slug: String,
        val label: String,
        val placeholder: String
    ) : NoticeBannerItem() {
        override val type = R.layout.item_notice_banner_input

        /**
         * Identity is the slug alone, which matches the key of the dialog's input values, so a new
         * label or placeholder counts as a content change of the same row.
         */
        override fun idSameAs(other: Item) = other is Input && slug == other.slug
        override fun contentSameAs(other: Item) = other is Input && label == other.label && placeholder == other.placeholder
    }

    data class Buttons(
        val submit: NoticeBannersResponse.Banner.Button?,
        val link: NoticeBannersResponse.Banner.Button?
    ) : NoticeBannerItem() {
        override val type = R.layout.item_notice_banner_buttons

        /**
         * Any item passes this identity check; only contentSameAs, which compares both buttons by
         * equality, decides whether a Buttons row changed.
         */
        override fun idSameAs(other: Item) = true
        override fun contentSameAs(other: Item) = other is Buttons && submit == other.submit && link == other.link
    }

}
