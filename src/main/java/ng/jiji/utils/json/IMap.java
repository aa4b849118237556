package ng.jiji.utils.json;

/**
 * A readable and writable map whose iteration walks its keys.
 */
public interface IMap extends IReadableMap, IWritableMap, Iterable<String> {
}
