/*
 * Moves API request URLs onto backup hosts read from the backup-API list in the config prefs.
 * findBackupHost maps a URL to the next host in the chain (the main API domain, then each backup
 * in list order) and returns the rewritten URL with that host. setBackupHostReachable records a
 * host with a timestamp, and prepareRequestUrl then rewrites URLs from the main domain to that
 * host for ten minutes before dropping it. The recorded host and its time are mutable state shared
 * by all three methods of this singleton, with no locking.
 */
package ng.jiji.app.net;

import android.util.Pair;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import ng.jiji.app.config.ConfigProvider;
import ng.jiji.app.provider.DomainsProvider;
import ng.jiji.networking.requests.IUrlPreprocessor;
import ng.jiji.utils.json.JSON;

@Singleton
public class UrlPreprocessor implements IUrlPreprocessor {
    /**
     * 600000 ms, the window during which a recorded reachable backup host keeps being used.
     */
    private static final long BACKUP_HOST_RESET_TIMEOUT = TimeUnit.MINUTES.toMillis(10);

    private final List<String> backupHosts;
    private final DomainsProvider domainsProvider;

    /**
     * Null means no backup override is active.
     */
    private String reachableBackupHost = null;
    private long reachableBackupHostTime = 0;

    @Inject
    public UrlPreprocessor(ConfigProvider configProvider, DomainsProvider domainsProvider) {
        // The list is parsed once here, so this instance keeps the list as it was at construction.
        backupHosts = JSON.parseStringList(configProvider.getPrefs().getBackupAPIs());
        this.domainsProvider = domainsProvider;
    }

    @Override
    public String prepareRequestUrl(String url) {
        if (reachableBackupHost != null) {
            // Example: a host recorded at time T is used up to T + 600000 ms inclusive; the first
            // call after that clears it and returns null.
            if (System.currentTimeMillis() <= reachableBackupHostTime + BACKUP_HOST_RESET_TIMEOUT) {
                return url.replace(domainsProvider.getHttpsApiDomain(), reachableBackupHost);
            } else {
                reachableBackupHost = null;
                reachableBackupHostTime = 0;
            }
        }
        // Null means this method applies no rewrite.
        return null;
    }

    @Override
    public void setBackupHostReachable(String host) {
        reachableBackupHost = host;
        // Passing null clears the override and zeroes its time.
        reachableBackupHostTime = host == null ? 0 : System.currentTimeMillis();
    }

    @Override
    public Pair<String, String> findBackupHost(String url) {
        if ((backupHosts != null) && !backupHosts.isEmpty()) {
            String hostUsed = null;
            String hostReceived = null;
            //reachable host is changed, otherwise - no more replacements
            if (reachableBackupHost != null && url.startsWith(reachableBackupHost)) {
                int hostIndex = backupHosts.indexOf(reachableBackupHost);
                if ((hostIndex >= 0) && (hostIndex < backupHosts.size() - 1)) {
                    hostUsed = reachableBackupHost;
                    hostReceived = backupHosts.get(hostIndex + 1);
                }
            } else {
                //main API host is not changed
                if (url.startsWith(domainsProvider.getHttpsApiDomain())) {
                    hostUsed = domainsProvider.getHttpsApiDomain();
                    hostReceived = backupHosts.get(0);
                } else {
                    //find which one is not changed
                    for (int i = 0; i < backupHosts.size(); i++) {
                        if (url.startsWith(backupHosts.get(i))) {
                            if (i < backupHosts.size() - 1) {
                                hostUsed = backupHosts.get(i);
                                hostReceived = backupHosts.get(i + 1);
                            }
                            break;
                        }
                    }
                }
            }
            if (hostReceived != null && hostUsed != null) {
                // replace swaps every occurrence of the old host. Example: a main-domain URL with
                // backups [A, B] yields (the URL on A, A).
                return new Pair<>(url.replace(hostUsed, hostReceived), hostReceived);
            }
        }
        return null;
    }
}
