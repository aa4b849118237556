/*
 * Each constructor sets one field and clears the other. Both fields are final, so a row never
 * changes kind after it is built.
 */
package ng.jiji.app.pages.pickers.select;

import androidx.annotation.StringRes;

import ng.jiji.bl_entities.fields.IFieldValue;

/**
 * A row of the attribute value pickers: a value, or, when nameResId is non-zero, a header titled
 * by that string (and then value is null).
 */
class SelectAdapterItem {

    final IFieldValue value;
    @StringRes
    final int nameResId;

    SelectAdapterItem(IFieldValue value) {
        this.value = value;
        this.nameResId = 0;
    }

    SelectAdapterItem(@StringRes int nameResId) {
        this.value = null;
        this.nameResId = nameResId;
    }
}
