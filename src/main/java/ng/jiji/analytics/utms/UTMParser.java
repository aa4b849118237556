package ng.jiji.analytics.utms;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import ng.jiji.utils.urls.URLs;

/**
 * Utils to parse UTM params from string
 */
public final class UTMParser {

    private UTMParser() {

    }

    /**
     * Accepts both the bare and the utm_ prefixed key; any other key yields null and is skipped by
     * the caller.
     */
    @Nullable
    private static UTM parseUTM(@NonNull String key) {

        // TODO: may be worthy to make this utm parsing configurable
        switch (key) {
            case "source":
            case "utm_source":
                return UTM.SOURCE;

            case "medium":
            case "utm_medium":
                return UTM.MEDIUM;

            case "campaign":
            case "utm_campaign":
                return UTM.CAMPAIGN;

            case "term":
            case "utm_term":
                return UTM.TERM;

            case "content":
            case "utm_content":
                return UTM.CONTENT;

            default:
                return null;
        }
    }

    /**
     * Parse {@link UTM} from {@code params}
     *
     * @implNote may accept utm of format `utm_term`, `utm_source` or `source`
     */
    @Nullable
    public static Map<UTM, String> parseUTMs(@NonNull Map<String, String> params) {

        // Never null from this overload; an input with no UTM keys gives an empty map.
        final Map<UTM, String> results = new HashMap<>();

        for (Map.Entry<String, String> entry : params.entrySet()) {

            final String keyvalue = entry.getKey();
            final UTM utm = parseUTM(keyvalue);
            if (utm == null) continue;

            String value = entry.getValue();
            // If both "source" and "utm_source" are present, whichever the map iterates last wins,
            // and that order is not defined for a HashMap.
            results.put(utm, value);
        }

        return results;
    }

    /**
     * Parse {@link UTM} from {@link Uri}
     */
    @Nullable
    public static Map<UTM, String> parseUTMs(@NonNull Uri uri) {

        // URLs.getQueryParameters(uri) returns a map containing parameter as key and value.
        Map<String, String> parameterNames = URLs.getQueryParameters(uri);

        // Null means the URI's query could not be read, which differs from an empty result with no
        // UTM keys.
        if (parameterNames == null) {
            return null;
        }

        return parseUTMs(parameterNames);
    }
}
