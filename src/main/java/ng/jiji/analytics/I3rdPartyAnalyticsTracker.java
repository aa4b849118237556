/*
 * Declares forwarding named events with a Bundle and a client id to Firebase.
 */
package ng.jiji.analytics;

import android.os.Bundle;

public interface I3rdPartyAnalyticsTracker {
    void sendEventFirebase(String Event, Bundle bundle);
    void trackClientIdFirebase(String cid);
}
