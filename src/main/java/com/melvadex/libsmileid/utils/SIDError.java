/*
 * Defines the library's numeric error codes as int constants and turns a code into two things: a
 * user-facing message and a fatal-or-retriable verdict. getErrorMessage looks up a string resource
 * through the caller's Context, and isFatalFailure checks the code against a fixed set of seven.
 * The two methods share only these constants and keep no state, so they can be called in either
 * order. JsonUtils.jsonWrite uses DATA_PACKAGING_FAILED_JSON_PARSING_FAILED when a write fails,
 * and isFatalFailure counts that code as fatal.
 */
package com.melvadex.libsmileid.utils;

import android.content.Context;

import com.melvadex.libsmileid.R;

/**
 * Class to hold MelvaDex error codes and messages.
 */
public class SIDError {

    /**
     * Zero is SUCCESS, but getErrorMessage sends it to the same branch as unknown codes, so asking
     * for its message returns the generic error text.
     */
    public static final int SUCCESS = 0;
    /**
     * ERROR_UNKNOWN has no case of its own in getErrorMessage, so it gets the generic text through
     * the default branch. isFatalFailure does list it as fatal.
     */
    public static final int ERROR_UNKNOWN = 1;
    public static final int ID_CARD_CAMERA_INITIALIZATION_FAILED = 9;
    public static final int NO_FRONT_FACING_CAMERA_AVAILABLE = 10;
    public static final int COULD_NOT_INITIALIZE_CAMERA = 11;
    public static final int UNABLE_TO_SUBMIT_UPLOAD_LINK_NOT_RECEIVED = 12;
    public static final int UNABLE_TO_SUBMIT_COULD_NOT_CREATE_ZIP = 13;
    public static final int ID_CARD_CAPTURE_FAILED = 14;
    public static final int AUTH_FAILED = 15;
    public static final int ID_CARD_PICTURE_CALLBACK_FAILED = 16;
    public static final int REQUEST_FAILED_TRY_AGAIN = 17;
    public static final int ID_CARD_DRAWVIEW_FAILED = 18;
    public static final int FAILED_JOB_STATUS_CANCELLED_OR_TIMEOUT = 19;
    public static final int DATA_PACKAGING_FAILED_NO_IMAGE_FOUND = 21;
    public static final int ENROLL_FAILED = 22;
    public static final int ID_CARD_IMAGE_UNUSABLE = 23;
    public static final int UNABLE_TO_SUBMIT_BAD_REQUEST = 24;
    public static final int ID_CARD_REQUIRED = 25;
    public static final int ENROLL_NOT_FOUND = 26;
    public static final int NOT_AUTHORIZED = 27;
    public static final int TAG_NOT_FOUND = 28;
    public static final int AUTH_SMILE_REQUEST_FAILED = 29;
    public static final int IMAGE_UNUSABLE = 30;
    public static final int PROVISIONAL_ENROLL = 31;
    public static final int POSSIBLE_SPOOF = 32;
    public static final int SERVER_ERROR = 33;
    /**
     * Constants are not declared in numeric order and the values have gaps: 41 sits here between
     * 33 and 38, and 40, 42 and 43 appear further down. Check the whole list before picking a
     * value for a new code, because two switch cases with the same value will not compile.
     */
    public static final int SERVER_ERROR_TIMEOUT = 41;
    /**
     * INVALID_JOB_TYPE, INVALID_JOB_MODE, SERVER_ERROR_TIMEOUT and the other constants with no
     * case in getErrorMessage all get the generic unknown-error message.
     */
    public static final int INVALID_JOB_TYPE = 38;
    public static final int INVALID_JOB_MODE = 39;
    public static final int JOB_STATUS_UNKNOWN_FAILURE = 54;
    /**
     * The four-digit codes from 2201 upward sit beside three-digit ones such as 210, 216 and 220.
     * NO_JOB_INFO, PREP_UPLOAD_SUCCESS, USER_ALREADY_ENROLLED and ID_VALIDATION_UNABLE_TO_VALIDATE
     * have no message case, so they also fall to the default text.
     */
    public static final int NO_JOB_INFO = 2201;
    public static final int UNABLE_TO_SUBMIT = 210;
    public static final int PREP_UPLOAD_SUCCESS = 2202;
    public static final int PREVIOUS_ENROLL_FAILED = 220;
    public static final int USER_ALREADY_ENROLLED = 2209;
    public static final int NO_ENROLLED_USER_FOUND = 2210;
    public static final int UNABLE_TO_VERIFY = 216;
    public static final int FAILED_JOB_STATUS_CANCELLED_OR_TIMEOUT_AUTH = 218;
    public static final int ID_VALIDATION_MISSING_REQUIRED_FIELDS = 40;
    public static final int ID_VALIDATION_INVALID_COUNTRY = 42;
    public static final int ID_VALIDATION_INVALID_ID_TYPE = 43;
    public static final int ID_VALIDATION_UNABLE_TO_VALIDATE = 2211;
    public static final int ID_VALIDATION_REQUEST_FAILED = 2212;
    public static final int JT1_INVALID_ID_INFO = 44;
    public static final int INVALID_TAG_FORMAT = 767;
    public static final int PERMISSION_ERROR = 45;
    public static final int MISSING_LISTENER = 46;
    public static final int NO_BACK_FACING_CAMERA_AVAILABLE = 47;
    public static final int EXTERNAL_STORAGE_NOT_READABLE = 48;
    public static final int EXTERNAL_STORAGE_NOT_WRITABLE = 49;
    public static final int EXTERNAL_STORAGE_NO_SPACE = 50;
    public static final int CAMERA_PERMISSION_ERROR = 51;
    public static final int ERROR_STARTING_VISION_PROCESSOR = 52;
    public static final int FILE_UPLOAD_FAILED = 53;
    public static final int UNABLE_TO_SUBMIT_PACKAGING_ERROR = 311;
    public static final int UNABLE_TO_SUBMIT_COULD_NOT_TRANSMIT_TO_LAMBDA = 214;
    public static final int PRODUCTION_NOT_ENABLED = 2220;
    /**
     * Written in hex; the trailing notes give the decimal values 316 and 317, which do not clash
     * with any other code here.
     */
    public static final int ID_CARD_AUTOFOCUS_FAILED = 0x13C;//316
    public static final int ID_CARD_TOUCHFOCUS_FAILED = 0x13D;//317
    public static final int DATA_PACKAGING_FAILED_JSON_PARSING_FAILED = 37;
    /**
     * In decimal, 0x143 and 0x144 are 323 and 324, just after the two focus codes above. Both have
     * message cases.
     */
    public static final int DATA_PACKAGING_FAILED_AUTH_BEFORE_ENROLL = 0x143;
    public static final int NO_IMAGE_FOUND = 0x144;


    /**
     * Returns the message for a given error code.
     *
     * @param context context used to resolve the string resources.
     * @param code the error code.
     * @return The message
     */
    public static String getErrorMessage(Context context, int code) {
        // message is assigned exactly once on every path. The default branch catches any code with
        // no case, so the compiler accepts the final return and the method never returns null for
        // lack of a match.
        String message;
        // A switch over int constants. Every case label must be a distinct compile-time constant,
        // and every constant used here is a static final int declared above. Context must be
        // non-null, since every branch calls getString on it.
        switch (code) {
            case SUCCESS:
            // SUCCESS and default share one body. An unlisted value such as 1, 41 or any number
            // from outside this class therefore resolves to the error_unknown resource and never
            // throws.
            default:// Global error message
                message = context.getString(R.string.error_unknown);
                break;

            case UNABLE_TO_SUBMIT:
                message = context.getString(R.string.unable_to_submit);
                break;

            case UNABLE_TO_SUBMIT_UPLOAD_LINK_NOT_RECEIVED:
                message = context.getString(R.string.unable_to_submit_upload_link_not_received);
                break;

            // NO_ENROLLED_USER_FOUND (2210) and ENROLL_NOT_FOUND (26) are separate codes, each
            // with its own resource, so a caller must pass the right one to get the matching text.
            case NO_ENROLLED_USER_FOUND:
                message = context.getString(R.string.unable_to_submit_upload_link_not_received_enroll_not_found);
                break;

            case ENROLL_NOT_FOUND:
                message = context.getString(R.string.authentication_failed_enroll_not_found);
                break;
            // There is no blank line before this case. The ENROLL_NOT_FOUND break above still ends
            // that branch, so there is no fall-through.
            case UNABLE_TO_SUBMIT_COULD_NOT_CREATE_ZIP:
                message = context.getString(R.string.unable_to_submit_could_not_create_zip);
                break;

            case ID_CARD_CAPTURE_FAILED:
                message = context.getString(R.string.id_card_capture_failed);
                break;

            case ID_CARD_PICTURE_CALLBACK_FAILED:
                message = context.getString(R.string.id_card_picture_callback_failed);
                break;

            case ID_CARD_DRAWVIEW_FAILED:
                message = context.getString(R.string.id_card_draw_view_failed);
                break;

            case AUTH_FAILED:
                message = context.getString(R.string.unable_to_verify_user_auth_failed);
                break;

            case AUTH_SMILE_REQUEST_FAILED:
                message = context.getString(R.string.auth_smile_request_failed);
                break;

            case REQUEST_FAILED_TRY_AGAIN:
                message = context.getString(R.string.alert_msg_try_again);
                break;

            case POSSIBLE_SPOOF:
                message = context.getString(R.string.possible_spoof);
                break;

            case PROVISIONAL_ENROLL:
                message = context.getString(R.string.provisional_enroll);
                break;

            // FAILED_JOB_STATUS_CANCELLED_OR_TIMEOUT (19) asks the user to resubmit. Its auth
            // counterpart, code 218 further down, uses a different resource.
            case FAILED_JOB_STATUS_CANCELLED_OR_TIMEOUT:
                message = context.getString(R.string.label_resubmit_again);
                break;

            case DATA_PACKAGING_FAILED_NO_IMAGE_FOUND:
                message = context.getString(R.string.label_packaging_failed);
                break;

            case NOT_AUTHORIZED:
                message = context.getString(R.string.not_authorized);
                break;

            case ENROLL_FAILED:
                message = context.getString(R.string.enroll_failed);
                break;

            // PREVIOUS_ENROLL_FAILED returns the enroll_failed resource, the same text as
            // ENROLL_FAILED.
            case PREVIOUS_ENROLL_FAILED:
                String previousTrialMessage = context.getString(R.string.label_previous_enroll_failed);
                message = context.getString(R.string.enroll_failed);
                break;

            case ID_CARD_IMAGE_UNUSABLE:
                message = context.getString(R.string.id_card_images_unusable);
                break;

            case UNABLE_TO_SUBMIT_BAD_REQUEST:
                message = context.getString(R.string.transmission_failed_retry_again);
                break;

            case ID_CARD_REQUIRED:
                message = context.getString(R.string.job_type_requires_id_card);
                break;

            case TAG_NOT_FOUND:
                message = context.getString(R.string.tag_not_found);
                break;

            case IMAGE_UNUSABLE:
                message = context.getString(R.string.images_unusable);
                break;

            case SERVER_ERROR:
                message = context.getString(R.string.encountered_server_error);
                break;

            case JOB_STATUS_UNKNOWN_FAILURE:
                message = context.getString(R.string.unknown_error_job_status);
                break;

            case ID_VALIDATION_MISSING_REQUIRED_FIELDS:
                message = context.getString(R.string.id_validation_missing_required_fields);
                break;

            case ID_VALIDATION_INVALID_COUNTRY:
                message = context.getString(R.string.id_validation_country_failed);
                break;

            case ID_VALIDATION_INVALID_ID_TYPE:
                message = context.getString(R.string.id_validation_idtype_failed);
                break;

            case JT1_INVALID_ID_INFO:
                message = context.getString(R.string.jt1_invalid_id_payload);
                break;

            case INVALID_TAG_FORMAT:
                message = context.getString(R.string.invalid_tag_format);
                break;

            case UNABLE_TO_VERIFY:
                message = context.getString(R.string.unable_to_verify);
                break;

            case ID_CARD_CAMERA_INITIALIZATION_FAILED:
                message = context.getString(R.string.id_card_camera_initialization_failed);
                break;

            case COULD_NOT_INITIALIZE_CAMERA:
                message = context.getString(R.string.error_unable_to_init_capture_selfie);
                break;

            case FAILED_JOB_STATUS_CANCELLED_OR_TIMEOUT_AUTH:
                message = context.getString(R.string.label_signup_again);
                break;

            case NO_FRONT_FACING_CAMERA_AVAILABLE:
                message = context.getString(R.string.alert_front_camera_not_supported);
                break;

            case NO_BACK_FACING_CAMERA_AVAILABLE:
                message = context.getString(R.string.alert_back_camera_not_supported);
                break;

            case PERMISSION_ERROR:
                message = context.getString(R.string.id_card_error_permission);
                break;

            case MISSING_LISTENER:
                message = context.getString(R.string.id_card_error_missing_callback);
                break;

            case EXTERNAL_STORAGE_NOT_READABLE:
                message = context.getString(R.string.external_storage_not_readable);
                break;

            case EXTERNAL_STORAGE_NOT_WRITABLE:
                message = context.getString(R.string.external_storage_not_writable);
                break;

            case EXTERNAL_STORAGE_NO_SPACE:
                message = context.getString(R.string.external_storage_not_enough_space);
                break;

            case CAMERA_PERMISSION_ERROR:
                message = context.getString(R.string.camera_permission_error);
                break;

            case ERROR_STARTING_VISION_PROCESSOR:
                message = context.getString(R.string.error_starting_vision_processor);
                break;

            case FILE_UPLOAD_FAILED:
                message = context.getString(R.string.error_file_upload);
                break;

            case ID_CARD_AUTOFOCUS_FAILED:
                message = context.getString(R.string.id_card_autofocus_failed);
                break;
            // No blank line between these two focus cases either; each still has its own break.
            case ID_CARD_TOUCHFOCUS_FAILED:
                message = context.getString(R.string.id_card_touchfocus_failed);
                break;

            // This is the code JsonUtils.jsonWrite passes to SIDJsonParseException when the file
            // write throws IOException. The user therefore sees the JSON packaging message even
            // when the real cause was file I/O.
            case DATA_PACKAGING_FAILED_JSON_PARSING_FAILED:
                message = context.getString(R.string.packaging_failed_json_parsing_failure);
                break;

            case UNABLE_TO_SUBMIT_PACKAGING_ERROR:
                message = context.getString(R.string.unable_to_submit_packaging_error);
                break;

            case ID_VALIDATION_REQUEST_FAILED:
                message = context.getString(R.string.id_validation_failed);
                break;

            case UNABLE_TO_SUBMIT_COULD_NOT_TRANSMIT_TO_LAMBDA:
                message = context.getString(R.string.unable_to_submit_could_not_transmit_to_lambda);
                break;

            case PRODUCTION_NOT_ENABLED:
                message = context.getString(R.string.production_not_enabled);
                break;

            case DATA_PACKAGING_FAILED_AUTH_BEFORE_ENROLL:
                message = context.getString(R.string.authentication_before_enroll);
                break;

            case NO_IMAGE_FOUND:
                message = context.getString(R.string.no_images_found);
                break;
        }

        // The text comes straight from the app's resources, so its language and wording follow the
        // device locale and the R.string entries bundled with the library.
        return message;
    }

    /**
     * Check if error is fatal non-retriable error
     * @param errorCode the error code
     * @return true if error is fatal failure
     */
    public static boolean isFatalFailure(int errorCode) {
        // Returns true for exactly seven codes: 12, 17, 1, 24, 23, 37 and 30. Every other value
        // returns false, including SUCCESS, codes with messages such as SERVER_ERROR (33), and
        // numbers not declared here. For example, isFatalFailure(33) is false and
        // isFatalFailure(37) is true. A new code counts as fatal only once it is added to this
        // chain.
        return errorCode == SIDError.UNABLE_TO_SUBMIT_UPLOAD_LINK_NOT_RECEIVED
                || errorCode == SIDError.REQUEST_FAILED_TRY_AGAIN
                || errorCode == SIDError.ERROR_UNKNOWN
                || errorCode == SIDError.UNABLE_TO_SUBMIT_BAD_REQUEST
                || errorCode == SIDError.ID_CARD_IMAGE_UNUSABLE
                || errorCode == SIDError.DATA_PACKAGING_FAILED_JSON_PARSING_FAILED
                || errorCode == SIDError.IMAGE_UNUSABLE;
    }
}
