package ng.jiji.app.pages.auction_docs.model

import ng.jiji.bl_entities.fields.IFieldParams
import ng.jiji.bl_entities.fields.IFieldValue
import ng.jiji.bl_entities.fields.IValidator
import ng.jiji.bl_entities.fields.ValidatorNew

import org.json.JSONObject

/**
 * Missing ids from the network arrive here as 0.
 */
data class AuctionSubmitDocFieldParams(
    override var id: Int,
    override val parentId: Int,
    override val name: String?,
    override val dataType: String?,
    override val title: String?,
    override val inputType: String?,
    override val placeholder: String?,
    override val unit: String?,
    private val values: List<IFieldValue>?,
    private val validation: List<ValidatorNew>?,
    private val footnotes: List<String>?
) : IFieldParams {

    override val icon: String? get() = null
    override val url: String? get() = null
    override val footnoteList: List<String>? get() = footnotes
    override val validationList: List<IValidator>? get() = validation
    override val valueList: List<IFieldValue>? get() = values

    /**
     * Always an empty object; no field data is written.
     */
    override fun toJSON(): JSONObject {
        return JSONObject()
    }

    /**
     * Only the name changes; the copy shares the same value, validation and footnote lists.
     */
    override fun cloneWithName(nameFormat: String?): IFieldParams {
        return copy(name = nameFormat)
    }

    /**
     * Does nothing, so attributes passed in are ignored.
     */
    override fun setParamsFromAttribute(attribute: IFieldParams?) {}
    override fun isReadOnly(): Boolean { return false }
}
