/*
 * Extends the default-region lookup with id-based queries for a language-specific title, titles
 * for a set of ids, related regions and a language-specific path, plus a slug-to-id lookup and a
 * call that precaches all relations.
 */
package ng.jiji.regions.providers;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface IRegionsProvider extends IRegionProvider {
    String getRegionTitle(final int regionId, String lang) throws Exception;
    Map<Integer, String> findRegionTitles(final Set<Integer> regionIds) throws Exception;
    Map<Integer, Integer> findRelatedRegions(Collection<Integer> regionIds) throws Exception;

    List<String> getRegionPath(final int regionId, String lang) throws Exception;

    int getRegionId(String slug) throws Exception;

    void precacheAllRelations() throws Exception;
}
