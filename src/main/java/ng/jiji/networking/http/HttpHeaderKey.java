/*
 * Holds request and response header names as constants; the nested LC class repeats some of them
 * in lower case for comparing against keys stored that way. The private constructor keeps the
 * class from being instantiated.
 */
package ng.jiji.networking.http;

public final class HttpHeaderKey {

    /** Advertise ID for Android*/
    public static final String X_ADVERTISING_ID = "X-Advertising-ID";

    /**
     * BaseNetworkJSONRequest matches this name case-insensitively in response headers and copies
     * its value into the parsed JSON under this key.
     */
    public static final String X_LISTING_ID = "X-Listing-ID";

    public static final String ANDROID_PUSH_ID = "Android-Push-ID";

	public static final String WEB_PUSH_ID = "Android-Push-ID";

    public static final String WEB_DEVICE_ID = "Device-ID";

    /** Authorization header*/
	public static final String AUTHORIZATION = "Authorization";

	/** User-Agent header*/
	public static final String USER_AGENT = "User-Agent";

	/** Cookies*/
	public static final String COOKIE = "Cookie";

	/** Connection*/
	public static final String CONNECTION = "Connection";

    /** Content Length*/
    public static final String CONTENT_LENGTH = "Content-Length";

    /** Set cookie*/
	public static final String SET_COOKIE = "Set-Cookie";

	public static final String FORM_VERSION= "Form-V2";

	public static final String ACCEPT_LANGUAGE = "Accept-Language";

	public static final String X_CONFIG = "X-Config";

	public static final String X_FLAGS_V2 = "X-Flags-V2";

	public static final String X_SCREEN = "X-Screen";

	public static final String X_PUSH = "X-Push";

    public static final String X_WINDOW_ID = "X-Window-ID";

	public static final String X_EVENT_PARAMS = "X-EVENT-PARAMS";

    private HttpHeaderKey() {
    }

    /** Lower-case header keys. */
    public static final class LC {

        /**
         * Lower-case date header name, with no mixed-case twin in the outer class.
         */
        public static final String DATE = "date";

        public static final String SET_COOKIE = "set-cookie";

        public static final String X_CONFIG = "x-config";

        public static final String X_FLAGS_V2 = "x-flags-v2";

        public static final String X_PUSH = "x-push";

    }
}
