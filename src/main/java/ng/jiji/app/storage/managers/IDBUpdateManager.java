/*
 * Contract for checking stored data validity and expiry and triggering refresh.
 */
package ng.jiji.app.storage.managers;

public interface IDBUpdateManager {
    boolean isDataValid();
    boolean isDataExpired();
    Runnable createUpdateDataTask();
    void updateData();
}
