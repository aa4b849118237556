/*
 * Extends the event logger with prepare, complete and flush calls, plus per-user tracking
 * parameters.
 */
package ng.jiji.analytics.events;

public interface IEventsManager extends IEventsLogger {

    void prepare();

    void complete();

    void uploadAllPendingData();

    void setUserParams(String ab_param, String user_id, String safetyNetAttestation, String companyIDs, String botID);

}
