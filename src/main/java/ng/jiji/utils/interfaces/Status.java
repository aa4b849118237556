/*
 * Outcome codes for a request; only S_OK counts as success in IBaseResponse and BaseResponse.
 */
package ng.jiji.utils.interfaces;

public enum Status {
    S_OK,
    S_UNAUTHORIZED,
    S_USER_BLOCKED,
    S_TOO_MANY_REQUESTS,
    S_ERROR,
    S_USER_SUSPECTED,
    S_NOT_FOUND
}
