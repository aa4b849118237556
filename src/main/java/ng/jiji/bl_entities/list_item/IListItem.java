/*
 * Shared contract for list rows; a row that does not override getId reports the id 0.
 */
package ng.jiji.bl_entities.list_item;

public interface IListItem {

  default long getId() { return 0; }

}
