/*
 * Delegate combining item-selection callbacks with picker opening for popup select fields.
 */
package ng.jiji.app.views.fields.select.popupselect

import ng.jiji.app.views.fields.IFieldViewPickerDelegate
import ng.jiji.app.views.fields.select.OnItemSelectedListener

interface IPopupSelectionFieldDelegate<Item> : OnItemSelectedListener<Item?>, IFieldViewPickerDelegate
