/*
 * Backs a popup selection form field over a fixed item list: it binds itself as the view's
 * delegate, keeps the chosen item and renders that item's title in the view. A selection arrives
 * through onItemSelected, which stores the item, redraws the view and then forwards the item to
 * the optional listener. Opening the picker is handed to the optional picker delegate. Subclasses
 * supply titles and counts, and can change how a title looks or whether an item is disabled.
 */
package ng.jiji.app.fields.fields

import ng.jiji.app.fields.delegates.IFormFieldPickerDelegate
import ng.jiji.app.views.fields.SafeView
import ng.jiji.app.views.fields.select.OnItemSelectedListener
import ng.jiji.app.views.fields.select.popupselect.IPopupSelectView
import ng.jiji.app.views.fields.select.popupselect.IPopupSelectionFieldDelegate
import ng.jiji.bl_entities.fields.IFieldParams
import ng.jiji.utils.texts.TextUtils

abstract class CustomItemSelectionPopupField<Item : Any> : BaseFormField<IPopupSelectView<Item>>,
    IPopupSelectionFieldDelegate<Item> {
    
    /**
     * Null means nothing is chosen: clearValue resets it to null, and userReadableValue then
     * returns an empty string.
     */
    private var currentItem: Item? = null
    
    private var items: List<Item?>
    private val listener: OnItemSelectedListener<Item>?
    private val pickerDelegate: IFormFieldPickerDelegate?
    
    constructor(
        attribute: IFieldParams?,
        items: List<Item?>,
        listener: OnItemSelectedListener<Item>?,
        pickerDelegate: IFormFieldPickerDelegate?
    ) : super(attribute) {
        this.items = items
        this.listener = listener
        this.pickerDelegate = pickerDelegate
    }
    
    fun getCurrentItem(): Item? = currentItem
    
    protected fun setCurrentItem(item: Item?) {
        currentItem = item
    }
    
    fun getItems(): List<Item?> = items
    
    /**
     * Returns null here, so this class never reports a validation error.
     */
    override fun findFirstValidationError(): Nothing? = null
    
    override fun setupView(view: IPopupSelectView<Item>?) {
        super.setupView(view)
        if (view != null) {
            // Registering as delegate lets the view call back into this field.
            view.setDelegate(this)
        }
    }
    
    override fun showValue() {
        withView { view ->
            if (view != null) {
                view.showValue(getTitle(currentItem))
            }
        }
    }
    
    override fun clearValue() {
        currentItem = null
        showValue()
    }
    
    fun getDisplayableItems(): List<Item?> = items
    
    override fun userReadableValue(): String {
        return if (currentItem == null) {
            ""
        } else {
            // The !! assumes getTitle gives a non-null title for a non-null item; a null title
            // would throw here.
            getTitle(currentItem)!!
        }
    }
    
    override fun withView(task: SafeView.IViewTask<IPopupSelectView<Item>?>?) {
        super.withView(task)
    }
    
    override fun onItemSelected(item: Item?) {
        currentItem = item
        showValue()
        
        // The listener runs after the view is redrawn, so it sees the new current item already
        // stored.
        listener?.onItemSelected(item)
    }
    
    override fun openPicker() {
        pickerDelegate?.openFieldValuePicker(this)
    }
    
    abstract fun getTitle(item: Item?): String?
    
    open fun getDisplayableTitle(
        item: Item?,
        isChecked: Boolean
    ): CharSequence {
        return when {
            item == null -> ""
            // A checked item's title is wrapped in bold tags before HTML conversion; an unchecked
            // title is converted as is.
            isChecked -> TextUtils.htmlFormat("<b>%s</b>", getTitle(item))
            else -> TextUtils.html(getTitle(item))
        }
    }
    
    abstract fun getDisplayableCount(item: Item?): CharSequence?
    
    open fun isItemDisabled(item: Item?): Boolean {
        return false
    }
}
