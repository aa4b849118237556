/*
 * A CookieStore that keeps nothing. add discards its cookie, every getter returns a new empty
 * list, and both remove methods report true without changing anything. A cookie handler backed by
 * it will never have cookies to store or send.
 */
package ng.jiji.app.api;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class DummyCookieStore implements CookieStore {
    @Override
    public void add(URI uri, HttpCookie httpCookie) {

    }

    @Override
    public List<HttpCookie> get(URI uri) {
        // A new list is returned on each call, so a caller that changes it affects nothing else.
        return new ArrayList<HttpCookie>();
    }

    @Override
    public List<HttpCookie> getCookies() {
        return new ArrayList<HttpCookie>();
    }

    @Override
    public List<URI> getURIs() {
        return new ArrayList<URI>();
    }

    @Override
    public boolean remove(URI uri, HttpCookie httpCookie) {
        return true;
    }

    @Override
    public boolean removeAll() {
        return true;
    }

}
