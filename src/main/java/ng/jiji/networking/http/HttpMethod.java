/*
 * Lists the request kinds the networking layer supports and tells, per kind, which HTTP verb is
 * sent and whether files or parameters may be attached.
 */
package ng.jiji.networking.http;

public enum HttpMethod {

    GET,

    POST,

    POST_FORM,

    PUT,

    HEAD,

    DELETE,

    UPLOAD;


    public boolean canPostFiles() {
        switch (this) {
            case POST:
            case POST_FORM:
            case PUT:
            case UPLOAD:
                return true;
            case GET:
            case HEAD:
            case DELETE:
            default:
                return false;
        }
    }

    /**
     * DELETE may carry parameters but not files, while UPLOAD carries files but not parameters.
     */
    public boolean canPostParams() {
        switch (this) {
            case POST:
            case POST_FORM:
            case PUT:
            case DELETE:
                return true;
            case HEAD:
            case GET:
            case UPLOAD:
            default:
                return false;
        }
    }

    /**
     * POST_FORM and UPLOAD both go over the wire as POST; other constants send their own name,
     * e.g. DELETE sends DELETE.
     */
    public String method() {
        switch (this) {
            case POST_FORM:
            case UPLOAD:
                return "POST";
            default:
                return toString().toUpperCase();
        }
    }

    public boolean shouldURLEncodeParams() {
        return this == POST_FORM;
    }

    /**
     * Matching ignores case, e.g. get gives GET; null or an unknown name such as patch gives
     * defaultValue.
     */
    public static HttpMethod fromString(String method, HttpMethod defaultValue) {
        if (method == null) {
            return defaultValue;
        }
        try {
            return HttpMethod.valueOf(method.toUpperCase());
        } catch (Exception e) {
            return defaultValue;
        }
    }

}
