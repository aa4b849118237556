/*
 * Turns a collection of attributed form fields into a list of Android views, creating and binding
 * them in one call.
 */
package ng.jiji.app.fields.delegates;

import android.view.View;

import java.util.Collection;
import java.util.List;

import ng.jiji.app.fields.fields.IAttributedFormField;

public interface IFieldViewFactory {
    List<? extends View> createAndBindFieldViews(Collection<? extends IAttributedFormField> fields);
}
