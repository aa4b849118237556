/*
 * Contract for a filter range: its filter name and a long value.
 */
package ng.jiji.bl_entities.fields;

public interface IFilterRange {

    String getFilterName();

    long getValue();

}
