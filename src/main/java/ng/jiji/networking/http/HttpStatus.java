/*
 * Names the HTTP status codes the app handles, plus client-side codes, and turns a code into an
 * app Status or a success flag.
 */
package ng.jiji.networking.http;

import ng.jiji.utils.interfaces.Status;

public class HttpStatus {

    public static final int SUCCESS = 200;

    public static final int NOT_FOUND = 404;

    public static final int FORBIDDEN = 403;

    public static final int UNAUTHORIZED = 401;

    public static final int CUSTOM_SUSPECTED = 412;

    public static final int TOO_MANY_REQUESTS = 429;

    public static final int BAD_PARAMS = 400;

    public static final int UNPROCESSEBLE_ENTITY = 422;

    public static final int REDIRECT = 301;

    public static final int SERVER_ERROR = 500;

    public static final int BAD_GATEWAY = 502;

    public static final int GATEWAY_ERROR = 504;

    public static final int GATEWAY_TIMEOUT = 503;

    public static final int NO_CONNECTION = 599;

    /**
     * Client-side codes start at 1400, above the three-digit range servers send, so they cannot
     * clash with a real response code.
     */
    public static final int CLIENT_EXCEPTION = 1500;

    public static final int CLIENT_WARNING = 1600;

    public static final int CLIENT_BAD_PARAMS = 1400;

    public static final int CLIENT_INTERRUPTED = 1700;


    /**
     * Only 401, 403, 404, 412 and 429 get their own Status, with 403 meaning a blocked user; every
     * other code, e.g. 500, falls through to S_ERROR.
     */
    public static Status apiStatusForErrorCode(int errorCode) {
        switch (errorCode) {
            case HttpStatus.UNAUTHORIZED:
                return Status.S_UNAUTHORIZED;
            case HttpStatus.TOO_MANY_REQUESTS:
                return Status.S_TOO_MANY_REQUESTS;
            case HttpStatus.FORBIDDEN:
                return Status.S_USER_BLOCKED;
            case HttpStatus.CUSTOM_SUSPECTED:
                return Status.S_USER_SUSPECTED;
            case HttpStatus.NOT_FOUND:
                return Status.S_NOT_FOUND;
        }
        return Status.S_ERROR;
    }

    /**
     * Accepts 200 through 299 only, so 301 and 1500 both give false.
     */
    public static boolean isSuccess(int responseCode) {
        return responseCode < 300 && responseCode >= 200;
    }
}
