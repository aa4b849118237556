/*
 * Mirrors the set of favorite advert ids in memory so that contains() never has to query
 * FavoritesDB, while full advert JSON stays in the database. The constructor loads the stored ids
 * on a single-thread executor, so contains can return false for saved favorites until that load
 * completes. Writes update the in-memory set first and then the database. Database errors are
 * printed and swallowed, so the set and the database can drift apart after a failed write.
 */
package ng.jiji.app.storage;

import android.content.Context;
import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

import ng.jiji.app.storage.dbs.FavoritesDB;
import ng.jiji.app.storage.interfaces.IFavoritesCache;
import ng.jiji.db.BaseDBOperable;

import org.json.JSONObject;

@Singleton
public class FavoritesCache extends BaseDBOperable<FavoritesDB> implements IFavoritesCache<JSONObject> {

    private final Set<Long> favorites;
    /**
     * Single-thread executor, so the initial id load and addAll writes run one at a time in
     * submission order.
     */
    private ExecutorService executorService;

    @Inject
    public FavoritesCache(@ApplicationContext Context appContext) {
        super(new FavoritesDB(appContext));
        favorites = Collections.synchronizedSet(new HashSet<>());
        executorService = Executors.newSingleThreadExecutor();

        executorService.execute(() -> {
            try {
                favorites.addAll(performReadOperation(FavoritesDB::getFavoriteAdvertIds));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public boolean contains(long id) {
        return favorites.contains(id);
    }

    @Override
    public void add(JSONObject advert) {
        // An advert without an "id" field adds 0 to the set.
        favorites.add(advert.optLong("id", 0));
        // TODO : do on executor service !!!
        try {
            // Runs on the caller's thread, unlike addAll.
            performWriteOperation(db -> db.add(advert));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addAll(List<JSONObject> adverts) {
        for (JSONObject a : adverts) {
            favorites.add(a.optLong("id", 0));
        }
        // The ids are visible to contains right away, but the database write happens later on the
        // executor.
        executorService.execute(() -> {
            try {
                performWriteOperation(db -> db.addAll(adverts));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void remove(long advertId) {
        favorites.remove(advertId);
        // TODO : do on executor service !!!
        try {
            performWriteOperation(db -> db.remove(advertId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clear() {
        favorites.clear();
        try {
            performWriteOperation(FavoritesDB::clear);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<JSONObject> getAll() {
        // Returns an empty list if the read fails.
        List<JSONObject> result = new ArrayList<>();

        try {
            result.addAll(performReadOperation(FavoritesDB::getAll));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
