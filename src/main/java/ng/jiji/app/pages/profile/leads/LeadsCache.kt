/*
 * Stores the leads statistics as a JSON string under the "stats" key of the "leads" preferences,
 * and parses that string back into ProfileLeadsStats on load through LeadsInfoResponse.
 */
package ng.jiji.app.pages.profile.leads

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import ng.jiji.app.config.BasePrefs
import org.json.JSONObject

class LeadsCache @Inject constructor(@ApplicationContext context: Context)
  : BasePrefs("leads"), ILeadsCache {

  override fun loadStats(): ProfileLeadsStats? {
    return getJSONObject("stats")?.let(LeadsInfoResponse::parseProfileStats)
  }

  override fun saveStats(stats: ProfileLeadsStats) {
    edit().putString("stats", LeadsInfoResponse.toJSON(stats).toString()).apply()
  }

}
