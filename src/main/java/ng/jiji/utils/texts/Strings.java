package ng.jiji.utils.texts;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import ng.jiji.utils.collections.Lists;

public final class Strings {

	private Strings() {}


	/**
	 * Null-safe string comparison. Two null strings are treated as equal.
	 *
	 * @param a first string to compare
	 * @param b second string to compare
	 * @return true if strings are equal or both null, false otherwise
	 */
	public static boolean compare(String a, String b) {
		// A null first argument never throws; a null second argument with a non-null first yields
		// false through equals.
		if (a == null) {
			return b == null;
		}

		return a.equals(b);
	}

	/**
	 * Null-safe string comparison. Two null strings are treated as equal.
	 *
	 * @param a first string to compare
	 * @param b second string to compare
	 * @param treatEmptyAsNull if true, empty and nulls are treated as equal values
	 * @return true if strings are equal, false otherwise
	 */
	public static boolean compare( String a, String b, boolean treatEmptyAsNull) {
		// With the flag set, null and "" match each other and themselves; any other value falls
		// through to equals.
		if (treatEmptyAsNull) {
			if (a == null || a.isEmpty()) {
				return b == null || b.isEmpty();
			}
		} else {
			if (a == null) {
				return b == null;
			}
		}

		return a.equals(b);
	}

	/**
	 * Splits a string by substrings using given delimiter string.
	 * @param s the string to split
	 * @param delimiter the delimiter string
	 */
	public static List<String> split(String s, String delimiter) {
		// The delimiter is a regular expression, so characters such as "." or "|" must be escaped,
		// and trailing empty strings are dropped by String.split.
		String[] parsed = s.split(delimiter);
		return Lists.newArrayList(parsed);
	}

	/**
	 * Joins string representations of objects into a string using a delimiter string.
	 *
	 * @param delimiter the delimiter string
	 * @param o objects to make strings
	 * @return the joined string
	 */
	public static String join(String delimiter, String... o) {
		// Passing a null array makes Arrays.asList throw before the collection overload can return
		// "".
		return join(delimiter, Arrays.asList(o));
	}

	/**
	 * Joins string representations of objects into a string using a delimiter string.
	 *
	 * @param delimiter the delimiter string
	 * @param start     index of the first passed object to start joining from
	 * @param o objects to join into a string
	 * @return the joined string
	 */
	public static String join(String delimiter, int start, String... o) {
		// start must be within 0..o.length; start equal to o.length gives an empty sublist and so
		// "".
		return join(delimiter, Arrays.asList(o).subList(start, o.length));
	}

	/**
	 * Joins string representations of objects into a string using a delimiter string.
	 *
	 * @param delimiter the delimiter string
	 * @param list objects to join into a string
	 * @return the joined string
	 */
	public static <T> String join(String delimiter, Collection<T> list) {
		// Null or empty yields "" rather than null, so callers can append the result directly.
		if (list == null || list.isEmpty()) {
			return "";
		}

		Iterator<T> iter = list.iterator();
		// The first element is written without a delimiter so delimiters only appear between
		// items, e.g. ("-", [1,2,3]) gives "1-2-3"; a null element throws on toString.
		StringBuilder buffer = new StringBuilder(iter.next().toString());

		while (iter.hasNext()) {
			T next = iter.next();

			buffer
					.append(delimiter)
					.append(next.toString());
		}

		return buffer.toString();
	}

	/**
	 * Joins string representations of objects into a string using a delimiter string.
	 *
	 * @param delimiter the delimiter string
	 * @param list objects to join into a string
	 * @return the joined string
	 */
	public static String join(String delimiter, int[] list) {
		if (list == null || list.length == 0) {
			return "";
		}

		// Same layout as the collection overload: [4,5] with ", " gives "4, 5".
		StringBuilder buffer = new StringBuilder(String.valueOf(list[0]));

		for (int i = 1; i < list.length; i++) {
			buffer
					.append(delimiter)
					.append(list[i]);
		}

		return buffer.toString();
	}

	/**
	 * Joins string representations of objects into a string using a delimiter string.
	 *
	 * @param delimiter the delimiter string
	 * @param list objects to join into a string
	 * @return the joined string
	 */
	public static String join(String delimiter, long[] list) {
		if (list == null || list.length == 0) {
			return "";
		}

		StringBuilder buffer = new StringBuilder(String.valueOf(list[0]));

		for (int i = 1; i < list.length; i++) {
			buffer
					.append(delimiter)
					.append(list[i]);
		}

		return buffer.toString();
	}

	/**
	 * Indicates whether a string is null or empty.
	 * @param src the string to check
	 * @return true if the string is not initialized or is empty, false otherwise
	 */
	public static boolean isNullOrEmpty(String src) {
		return src == null || src.isEmpty();
	}
}
