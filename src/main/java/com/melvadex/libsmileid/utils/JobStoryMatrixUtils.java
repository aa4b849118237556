package com.melvadex.libsmileid.utils;

import com.melvadex.libsmileid.core.SIDResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Which job result codes (as the job history reports them) stand for which outcome of
 * SIDResponse (its SID_RESPONSE_* states).
 */
public final class JobStoryMatrixUtils {
    private JobStoryMatrixUtils() {
    }

    public static HashMap<Integer, ArrayList<String>> getJobMatrix() {
        HashMap<Integer, ArrayList<String>> matrix = new HashMap<>();
        matrix.put(SIDResponse.SID_RESPONSE_ENROL_APPROVED, codes("0810", "0840"));
        matrix.put(SIDResponse.SID_RESPONSE_ENROL_REJECTED, codes("0811", "0841"));
        matrix.put(SIDResponse.SID_RESPONSE_ENROL_PROVISIONAL_APPROVAL, codes("0812", "0842"));
        matrix.put(SIDResponse.SID_RESPONSE_AUTH_APPROVED, codes("0820"));
        matrix.put(SIDResponse.SID_RESPONSE_AUTH_REJECTED, codes("0821"));
        matrix.put(SIDResponse.SID_RESPONSE_AUTH_PROVISIONAL_APPROVAL, codes("0822"));
        matrix.put(SIDResponse.SID_RESPONSE_ID_APPROVED, codes("1012", "1020"));
        matrix.put(SIDResponse.SID_RESPONSE_ID_REJECTED, codes("1013", "1022"));
        matrix.put(SIDResponse.SID_RESPONSE_ENROL_WID_APPROVED, codes("1210", "1220"));
        matrix.put(SIDResponse.SID_RESPONSE_ENROL_WID_REJECTED, codes("1211", "1221"));
        matrix.put(SIDResponse.SID_RESPONSE_ENROL_WID_PROV_APPROVED, codes("1212", "1222"));
        matrix.put(SIDResponse.SID_RESPONSE_UNABLE_TO_VALIDATE, codes("1014", "1015", "1016"));
        return matrix;
    }

    private static ArrayList<String> codes(String... codes) {
        return new ArrayList<>(Arrays.asList(codes));
    }
}
