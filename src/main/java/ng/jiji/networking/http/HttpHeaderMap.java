/*
 * A HashMap of header names to values; putHeaders copies every entry of another map, overwriting
 * equal keys.
 */
package ng.jiji.networking.http;

import java.util.HashMap;

public class HttpHeaderMap extends HashMap<String, String> {

    public void putHeaders(HttpHeaderMap headers) {
        putAll(headers);
    }
}
