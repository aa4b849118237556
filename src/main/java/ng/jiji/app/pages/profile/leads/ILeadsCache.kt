/*
 * Keeps one ProfileLeadsStats snapshot locally, which can be loaded, replaced or cleared.
 */
package ng.jiji.app.pages.profile.leads

interface ILeadsCache {
    fun loadStats(): ProfileLeadsStats?
    fun saveStats(stats: ProfileLeadsStats)
    fun clear()
}
