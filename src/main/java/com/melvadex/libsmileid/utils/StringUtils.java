package com.melvadex.libsmileid.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * String utility functions
 */

public class StringUtils {
    private static final String NON_EMPTY_SPACE_MATCHER = "\\S+";  // Must not contain empty space
    private static final String SPECIAL_CHAR_MATCHER = "^[a-zA-Z0-9_]*$";

    /**
     * Check if the given input contains only alphanumeric characters and underscores
     *
     * @param input User input string
     * @return True if input is non-empty and contains only letters, digits and underscores, false otherwise
     */
    public static boolean hasSpecialChars(String input) {
        // The pattern is anchored at both ends, so this returns true only when every character is
        // a letter, digit or underscore. The empty check is needed because * also matches "".
        Pattern pattern = Pattern.compile(SPECIAL_CHAR_MATCHER, Pattern.CASE_INSENSITIVE);
        return (!TextUtils.isEmpty(input)
                && pattern.matcher(input).find());
    }

    /**
     * Check empty space in a given string
     *
     * @param input user input string
     * @return true if non-empty and does not contain empty space
     */
    public static boolean noEmptySpace(String input) {
        // matches() needs the whole string to be non-whitespace, so "a b" and " a" return false. A
        // null input is caught by the isEmpty check.
        return (!TextUtils.isEmpty(input)
                && input.matches(NON_EMPTY_SPACE_MATCHER));
    }
}
