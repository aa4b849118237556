/*
 * Maps a form field key to its view; BaseForm.attachFieldViews skips keys for which this returns
 * null.
 */
package ng.jiji.app.fields.form;

import ng.jiji.app.views.fields.IFieldView;

public interface IFieldViewBindings<FieldType> {

    IFieldView viewForField(FieldType type);

}
