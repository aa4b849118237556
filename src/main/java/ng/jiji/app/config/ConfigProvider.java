/*
 * Keeps the stored app configuration in step with the server. update queues a ConfigUpdateTask on
 * one lazily created background thread. The task compares the requested hash with the stored one,
 * downloads the config when needed and saves it through ConfigPrefs, falling back to a bundled
 * config.json asset only when the download fails and nothing is stored yet. A static lock
 * serializes tasks, including ones run directly from createUpdateTask or from other provider
 * instances.
 */
package ng.jiji.app.config;

import android.content.Context;
import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

import ng.jiji.app.JijiApp;
import ng.jiji.app.api.model.response.ConfigResponse;
import ng.jiji.app.utils.AssetsUtils;
import ng.jiji.networking.base.NetworkResponse;

@Singleton
public class ConfigProvider {

    /**
     * Static, so the check-download-save sequence never overlaps across providers that share the
     * same preferences file.
     */
    private static final Object lock = new Object();

    private ExecutorService executorService;
    private ConfigPrefs configPrefs;
    private String country;

    @Inject
    public ConfigProvider(@ApplicationContext Context appContext) {
        configPrefs = new ConfigPrefs();
    }

    public ConfigProvider(ConfigPrefs configPrefs) {
        this.configPrefs = configPrefs;
    }

    /**
     * Synchronized, so concurrent first calls create only one executor; tasks then run one at a
     * time in submission order.
     */
    private synchronized ExecutorService getExecutorService() {
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }
        return executorService;
    }

    public void update(final String newHash) {
        getExecutorService().execute(createUpdateTask(newHash));
    }

    public Runnable createUpdateTask(final String newHash) {
        return new ConfigUpdateTask(configPrefs, newHash);
    }

    public ConfigPrefs getPrefs() {
        return configPrefs;
    }


    /**
     * The name is read once and kept, so a config saved later does not change what this returns.
     */
    public String getCountry() {
        if (country == null) {
            country = getPrefs().getCountryName();
        }
        return country;
    }

    private static class ConfigUpdateTask implements Runnable {

        private String newHash;
        private final ConfigPrefs prefs;

        ConfigUpdateTask(ConfigPrefs prefs, String newHash) {
            this.prefs = prefs;
            this.newHash = newHash;
        }

        @Override
        public void run() {
            // With a null hash, nothing happens if a config is stored, and a download starts if
            // none is. A hash that differs from the stored one starts a download, and an equal
            // hash does nothing. Example: with "a" stored, update("b") downloads and update("a")
            // returns at once.
            synchronized (lock) {
                final String configHash = prefs.getConfigHash();
                if (newHash == null && configHash != null) {
                    // we already have a config
                    return;
                }

                // otherwise let's download it ok
                if (newHash == null || !newHash.equals(configHash)) {
                    // download when never was it downloaded or a hash has changed
                    try {
                        NetworkResponse<ConfigResponse> response = download();
                        final ConfigResponse commonConfig = response.getResult();
                        if (response.isSuccess()) {
                            onSuccess(commonConfig);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached after an unsuccessful response or any exception. isEmpty is checked
                    // here so the bundled asset never replaces a config that is already stored.
                    onFail(prefs.isEmpty());
                }
            }
        }

        protected void onFail(boolean wasContentEmpty) {
            if (wasContentEmpty) {
                final ConfigResponse fallback = fallback();
                if (fallback != null) {
                    onSuccess(fallback);
                }
            }
        }

        protected void onSuccess(ConfigResponse commonConfig) {
            prefs.saveConfig(commonConfig);
        }

        protected NetworkResponse<ConfigResponse> download() {
            return JijiApp.app().api.config();
        }

        protected ConfigResponse fallback() {
            try {
                String data = AssetsUtils.loadAssetsFile("config.json");
                return JijiApp.app().gsonProvider.getGson().fromJson(data, ConfigResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
