/*
 * Adapts one converted form field to IFieldParams so shared field code can read it. The getters
 * return the constructor values, except icon and url, which are always null. The id is the only
 * value that can change after construction, through setId. Cloning with a name goes through the
 * data class copy, so all other values carry over. JSON export returns an empty object, and
 * copying from an attribute changes nothing.
 */
package ng.jiji.app.pages.auction_docs.model

import ng.jiji.bl_entities.fields.IFieldParams
import ng.jiji.bl_entities.fields.IFieldValue
import ng.jiji.bl_entities.fields.IValidator
import ng.jiji.bl_entities.fields.ValidatorNew

import org.json.JSONObject

data class AuctionSubmitDocFieldParams(
    private var id: Int,
    private val parentId: Int,
    private val name: String?,
    private val dataType: String?,
    private val title: String?,
    private val inputType: String?,
    private val placeholder: String?,
    private val unit: String?,
    private val values: List<IFieldValue>?,
    private val validation: List<ValidatorNew>?,
    private val footnotes: List<String>?
) : IFieldParams {

    override fun getId(): Int = id
    /**
     * Writes the one mutable property, so the new id shows up in getId and in equality checks.
     */
    override fun setId(id: Int) { this.id = id }
    override fun getParentId(): Int = parentId
    override fun getName(): String? = name
    override fun getDataType(): String? = dataType
    override fun getTitle(): String? = title
    override fun getInputType(): String? = inputType
    override fun getPlaceholder(): String? = placeholder
    override fun getUnit(): String? = unit
    override fun getIcon(): String? = null
    override fun getUrl(): String? = null
    override fun getFootnoteList(): List<String>? = footnotes
    override fun getValidationList(): List<IValidator>? = validation
    override fun getValueList(): List<IFieldValue>? = values

    override fun toJSON(): JSONObject {
        return JSONObject()
    }

    /**
     * The copy keeps every other property, including the current id.
     */
    override fun cloneWithName(nameFormat: String?): IFieldParams {
        return copy(name = nameFormat)
    }

    override fun setParamsFromAttribute(attribute: IFieldParams?) {}
    override fun isReadOnly(): Boolean { return false }
}
