/*
 * Null-safe regex checks for slugs, digit-prefixed slugs and all-digit ids, plus a converter from
 * slug form to readable text.
 */
package ng.jiji.app.api;

@SuppressWarnings("unused, WeakerAccess")
public class RegexUtils {

    private static final String SLUG_REGEX = "[a-z_\\-]+";

    public static boolean isSlug(String s) {
        return s != null && s.matches(SLUG_REGEX);
    }

    public static boolean isCategoryTag(String s) {
        return s != null && s.matches("[0-9]+-" + SLUG_REGEX);
    }

    public static boolean isId(String s) {
        return s != null && s.matches("[0-9]+");
    }

    /**
     * Order matters: hyphens become spaces before underscores become hyphens, so "a_b-c" yields
     * "a-b c"; null input throws.
     */
    public static String decodeSlug(String slug) {
        return slug.toLowerCase()
                .replace("-", " ")
                .replace("_", "-")
                .trim().replaceAll("\\s+", " ");
    }

}
