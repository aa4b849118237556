/*
 * A list row that holds only a title string and keeps the interface's default id of 0.
 */
package ng.jiji.bl_entities.list_item;

public class SplitterListItem implements IListItem {

  private final String title;

  public SplitterListItem(String title) { this.title = title; }

  public String getTitle() { return title; }

}
