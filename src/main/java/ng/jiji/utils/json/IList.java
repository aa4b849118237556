package ng.jiji.utils.json;

/**
 * A list that can be both read and changed.
 */
public interface IList extends IReadableList, IWritableList {
}
