package ng.jiji.app.trackers

import javax.inject.Inject
import javax.inject.Singleton

import ng.jiji.analytics.events.IAdInfo
import ng.jiji.app.sessions.ISessionManager
import ng.jiji.app.storage.dbs.DBHelper

@Singleton
class SessionViewsManager @Inject constructor(
    sessionManager: ISessionManager
) : IAdvertViewsTracker {

    /** all ads viewed at least once */
    private val viewed = LinkedHashSet<Long>()

    /** ads viewed in the current session (cleared at each new session) */
    private val viewedInSession = LinkedHashSet<Long>()

    /** ads user has shown phone numbers for, keep in runtime */
    private val contactsViewed = LinkedHashSet<Long>()

    /**
     * Answers from every ad seen since this manager was created, not only the current session.
     */
    override fun isViewedAdvert(id: Long) = (id in viewed)

    override fun getViewedAdverts(): Collection<Long> = viewedInSession

    override fun getViewedAdvertsCount(): Int = viewedInSession.size

    override fun isViewedContacts(): Boolean = contactsViewed.isNotEmpty()

    init {
        // Each session-manager notification starts a new session, so only the per-session set is
        // emptied.
        sessionManager.addObserver { _, _ -> viewedInSession.clear() }
    }

    override fun trackAdvertView(ad: IAdInfo, referral: String?, referralPosition: String?) {
        viewed.add(ad.adID)
        viewedInSession.add(ad.adID)
    }

    override fun trackAdvertContactsView(ad: IAdInfo, referral: String?, referralPosition: String?) {
        // add returns false for an ad already recorded, so each ad is written to the database at
        // most once per run.
        if (contactsViewed.add(ad.adID)) {
            // cache for future use
            try {
                val storage = DBHelper()
                // The id is narrowed to Int; ids above Int range would wrap.
                storage.adContactViewed(ad.adID.toInt())
                storage.close()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

}
