/*
 * Holds the default page size of 24 and the loading states of a paged list.
 */
package ng.jiji.app.common.entities.adlist;

public abstract class ListInfo {
	
	public static final int DEFAULT_ITEMS_PER_PAGE = 24;
	
	public enum State {
		CAN_FETCH_MORE, LOADING_DATA, ERROR_BUT_CAN_FETCH_MORE, NO_MORE_DATA;
	}
	
}
