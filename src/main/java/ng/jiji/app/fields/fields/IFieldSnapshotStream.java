/*
 * Declares reading and writing a collection of form fields as two list-wide operations.
 */
package ng.jiji.app.fields.fields;

import java.util.Collection;

public interface IFieldSnapshotStream {

	void readList(Collection<? extends BaseFormField<?>> fields);

	void writeList(Collection<? extends BaseFormField<?>> fields);
}
