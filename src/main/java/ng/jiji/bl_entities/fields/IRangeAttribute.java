/*
 * Contract giving the names of a range's from-field and to-field.
 */
package ng.jiji.bl_entities.fields;

public interface IRangeAttribute {

    String getFromFieldName();

    String getToFieldName();

}
