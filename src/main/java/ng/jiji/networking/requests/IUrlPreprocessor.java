package ng.jiji.networking.requests;

import android.util.Pair;

/**
 * Interface to modify request URL before send request to the server
 */

public interface IUrlPreprocessor {

    /**
     * special method to find backup host in case previous request failed
     * @return in case host can be redefined on backup host, new host url will be available with second parameter of Pair<first, second>
     */
    Pair<String, String> findBackupHost(String url);

    /**
     * method to mark backup host as reachable, which means not reachable source host.
     * @param url - not reachable host url
     */
    void setBackupHostReachable(String url);

    /**
     * method to update requested url
     * @param url - original requested url
     * @return modified url that should be sent to request server
     */
    String prepareRequestUrl(String url);
}
