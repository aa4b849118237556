/*
 * Holds the notice banners that Gson builds from the JSON "banners" array, along with each
 * banner's nested blocks and buttons. Banner, Block and Button all implement Parcelable by hand,
 * so each writeToParcel must write fields in exactly the order its CREATOR reads them back.
 * Nullable nested objects are written with an int presence flag ahead of their data. Banner also
 * turns its raw strings into display decisions: isSupported filters banners by visual type and
 * block types, and two getters map the background color name to color resources.
 */
package ng.jiji.app.api.model.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import com.google.gson.annotations.SerializedName
import ng.jiji.app.R

/**
 * The banners list is null when the response has no "banners" key.
 */
class NoticeBannersResponse(

    @field:SerializedName("banners")
    val banners: List<Banner>?

) : BaseResponse() {


    /**
     * One banner as the server describes it. Only id, visualType and pages have no default, so the
     * other fields may be missing from the JSON.
     */
    data class Banner(
        @field:SerializedName("id")
        val id: Int,

        @field:SerializedName("visual_type")
        val visualType: String,

        @field:SerializedName("pages")
        val pages: List<String>?,

        @field:SerializedName("text")
        val text: String? = null,

        @field:SerializedName("img_url")
        val imgUrl: String? = null,

        @field:SerializedName("dark_img_url")
        val darkImgUrl: String? = null,
        @field:SerializedName("title")
        val title: String? = null,

        @field:SerializedName("subtitle")
        val subtitle: String? = null,

        @field:SerializedName("action_link")
        val actionLink: String? = null,

        @field:SerializedName("action_btn_text")
        val actionText: String? = null,

        @field:SerializedName("background_color")
        val backgroundColor: String? = null,

        @field:SerializedName("blocks")
        val blocks: List<Block>? = null,

        @field:SerializedName("button_1")
        val submitButton: Button? = null,

        @field:SerializedName("button_2")
        val linkButton: Button? = null
    ) : Parcelable {

        /**
         * The match is exact and case-sensitive. For example, "green" gives primary90, while
         * "Green", null or any other name falls back to neutral10.
         */
        val backgroundColorResId: Int
            @ColorRes get() = when (backgroundColor) {
                COLOR_PURPLE -> R.color.purple50
                COLOR_GREEN -> R.color.primary90
                COLOR_ORANGE -> R.color.secondary90
                else -> R.color.neutral10
            }
        /**
         * Uses the same color keys as backgroundColorResId, so a banner's background and subtitle
         * always come from the same palette. For example, "orange" gives secondary90 with
         * secondary30.
         */
        val subtitleColorResId: Int
            @ColorRes get() = when (backgroundColor) {
                COLOR_PURPLE -> R.color.purple30
                COLOR_GREEN -> R.color.primary30
                COLOR_ORANGE -> R.color.secondary30
                else -> R.color.neutral30
            }

        // Full-screen banners are supported only with a non-empty list of known block types
        val isSupported: Boolean
            get() {
                // Small banners pass whatever their blocks hold, even when blocks is null.
                if (visualType == TOP_SMALL || visualType == BOTTOM_SMALL) return true
                // The return inside let leaves the getter straight away. One block of an unlisted
                // type, such as "Video", makes the whole banner unsupported.
                if (visualType == FULL_SCREEN) blocks?.takeIf { it.isNotEmpty() }?.let { allBlocks ->
                    return allBlocks.all { it.type in listOf(Block.TYPE_PICTURE, Block.TYPE_LIST_ITEM, Block.TYPE_HTML, Block.TYPE_INPUT) }
                }
                // Reached for an unknown visual type, or for a full-screen banner whose blocks are
                // null or empty.
                return false
            }

        override fun describeContents() = 0

        /**
         * The field order here is a contract with CREATOR.createFromParcel below. Adding, removing
         * or reordering a write without the matching read shifts every later read onto the wrong
         * data.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeInt(id)
                writeString(visualType)
                writeStringList(pages)
                writeString(text)
                writeString(imgUrl)
                writeString(darkImgUrl)
                writeString(title)
                writeString(subtitle)
                writeString(actionLink)
                writeString(actionText)
                writeString(backgroundColor)
                // Writes 1 and then the count before the items, or only 0 when blocks is null. A
                // list of two blocks writes 1, 2, then each block's ten strings in turn. An empty
                // list still writes 1, 0, so after the round trip it stays empty and does not
                // become null.
                blocks?.let {
                    writeInt(1)
                    writeInt(it.size)
                    for (item in it) item.writeToParcel(dest, flags)
                } ?: writeInt(0)
                // The same presence-flag scheme as blocks, with no count, because there is at most
                // one button.
                submitButton?.let {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                } ?: writeInt(0)
                linkButton?.let {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                } ?: writeInt(0)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Banner> {
                // visualType is asserted non-null. This holds for parcels made by writeToParcel,
                // because the property itself is non-null.
                override fun createFromParcel(parcel: Parcel) = Banner(
                    id = parcel.readInt(),
                    visualType = parcel.readString()!!,
                    pages = parcel.createStringArrayList(),
                    text = parcel.readString(),
                    imgUrl = parcel.readString(),
                    darkImgUrl = parcel.readString(),
                    title = parcel.readString(),
                    subtitle = parcel.readString(),
                    actionLink = parcel.readString(),
                    actionText = parcel.readString(),
                    backgroundColor = parcel.readString(),
                    blocks = if (parcel.readInt() == 0) null else {
                        // MutableList calls the creator once per index in order, so it reads
                        // exactly count consecutive blocks from the parcel.
                        MutableList(parcel.readInt()) { Block.CREATOR.createFromParcel(parcel) }
                    },
                    submitButton = if (parcel.readInt() == 0) null else Button.CREATOR.createFromParcel(parcel),
                    linkButton = if (parcel.readInt() == 0) null else Button.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int) = arrayOfNulls<Banner>(size)
            }

            /**
             * The visual types that isSupported checks.
             */
            const val TOP_SMALL = "top_small"
            const val BOTTOM_SMALL = "bottom_small"
            const val FULL_SCREEN = "full_screen"

            /**
             * Page names that may appear in the pages list; nothing in this file reads them.
             */
            const val PAGE_HOME = "home"
            const val PAGE_AUCTION = "auction"
            const val PAGE_LISTING = "listing"
            const val PAGE_POST_AD = "post_ad"
            const val PAGE_MESSAGES = "messages"
            const val PAGE_PROFILE = "profile"
            const val PAGE_PERFORMANCE = "performance"
            const val PAGE_ADVERT = "advert_page"
            const val PAGE_PREMIUM_SERVICE = "premium_service_page"

            /**
             * The names expected in backgroundColor; any other value uses the neutral colors.
             */
            private const val COLOR_GREEN = "green"
            private const val COLOR_ORANGE = "orange"
            private const val COLOR_PURPLE = "purple"
        }

        /**
         * One block of a full-screen banner. Which fields matter depends on type, for example
         * inputType, label and placeholder for input blocks.
         */
        data class Block(
            @field:SerializedName("block_type")
            val type: String,

            @field:SerializedName("body")
            val body: String?,

            @field:SerializedName("img_url")
            val imgUrl: String?,

            @field:SerializedName("dark_img_url")
            val darkImgUrl: String? = null,
            @field:SerializedName("size")
            val size: String?,

            @field:SerializedName("text")
            val text: String?,

            @field:SerializedName("slug")
            val slug: String?,

            @field:SerializedName("input_type")
            val inputType: String?,

            @field:SerializedName("label")
            val label: String?,

            @field:SerializedName("placeholder")
            val placeholder: String?
        ) : Parcelable {

            /**
             * Only an exact "large" counts; a null size gives null == true, which is false.
             */
            val isBig: Boolean
                get() = size?.equals(SIZE_LARGE) == true

            override fun describeContents() = 0

            /**
             * The write order must match the argument order in Block's createFromParcel.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    writeString(type)
                    writeString(body)
                    writeString(imgUrl)
                    writeString(darkImgUrl)
                    writeString(size)
                    writeString(text)
                    writeString(slug)
                    writeString(inputType)
                    writeString(label)
                    writeString(placeholder)
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Block> {
                    // type is asserted non-null, matching the non-null property that writeToParcel
                    // always writes.
                    override fun createFromParcel(parcel: Parcel) = Block(
                        type = parcel.readString()!!,
                        body = parcel.readString(),
                        imgUrl = parcel.readString(),
                        darkImgUrl = parcel.readString(),
                        size = parcel.readString(),
                        text = parcel.readString(),
                        slug = parcel.readString(),
                        inputType = parcel.readString(),
                        label = parcel.readString(),
                        placeholder = parcel.readString()
                    )

                    override fun newArray(size: Int) = arrayOfNulls<Block>(size)
                }

                /**
                 * The only block types that isSupported accepts for full-screen banners.
                 */
                const val TYPE_PICTURE = "Picture"
                const val TYPE_LIST_ITEM = "ListItem"
                const val TYPE_HTML = "Html"
                const val TYPE_INPUT = "Input"

                private const val SIZE_LARGE = "large"
            }
        }

        /**
         * The JSON "block_type" maps to type and "name" maps to title. Only link may be null.
         */
        data class Button(
            @field:SerializedName("block_type")
            val type: String,

            @field:SerializedName("name")
            val title: String,

            @field:SerializedName("url")
            val link: String?
        ) : Parcelable {

            override fun describeContents() = 0

            /**
             * The order type, title, link must match Button's createFromParcel.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    writeString(type)
                    writeString(title)
                    writeString(link)
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Button> {
                    // type and title are asserted non-null because writeToParcel always writes
                    // them from non-null properties.
                    override fun createFromParcel(parcel: Parcel) = Button(
                        type = parcel.readString()!!,
                        title = parcel.readString()!!,
                        link = parcel.readString()
                    )

                    override fun newArray(size: Int) = arrayOfNulls<Button>(size)
                }

                /**
                 * The values expected in Button.type for the two button slots.
                 */
                const val TYPE_SUBMIT = "SubmitButton"
                const val TYPE_LINK = "LinkButton"
            }
        }
    }
}
