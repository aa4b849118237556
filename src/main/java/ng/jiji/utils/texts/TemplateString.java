/*
 * Turns a pattern with named placeholders such as {user_id} into a MessageFormat pattern with
 * numbered ones, then fills it by name. The constructor's compile pass fixes the key order once,
 * and each format call looks the keys up in that same order.
 */
package ng.jiji.utils.texts;

import com.annimon.stream.Stream;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ng.jiji.utils.json.IReadableMap;

public class TemplateString {

	private static final String KEY_REPLACE_REGEX = "\\{%s\\}";
	/**
	 * A key starts with a letter or underscore and has at least one more letter, digit, underscore
	 * or hyphen, so {a} or {0} never count as keys.
	 */
	private static final String KEY_SEARCH_REGEX = "\\{([a-zA-Z_][a-zA-Z0-9_\\-]+)\\}";

	private final List<String> fields = new ArrayList<>();
	private final String template;

	public TemplateString(String pattern) {
		template = compile(pattern);
	}

	private String compile(String pattern) {

		{
			Pattern keyPattern = Pattern.compile(KEY_SEARCH_REGEX);
			Matcher matcher = keyPattern.matcher(pattern);
			Set<String> used = new HashSet<>();
			while (matcher.find()) {
				String key = matcher.group(1);
				// The set keeps only the first sighting of each key, so fields holds distinct keys
				// in order of first appearance.
				if (used.add(key)) {
					fields.add(key);
				}
			}
		}

		String runTemplate = pattern;
		// Example: "Hi {name}, {name} owes {sum}" gives fields [name, sum] and the template "Hi
		// {0}, {0} owes {1}".
		for (int i = 0; i < fields.size(); ++i) {
			String existingKey = fields.get(i);
			runTemplate = runTemplate.replaceAll(
					String.format(KEY_REPLACE_REGEX, existingKey),
					String.format(KEY_REPLACE_REGEX, String.valueOf(i))
			);
		}

		return runTemplate;
	}

	public List<String> getOrderedArgs() {
		return fields;
	}

	public CharSequence format(IReadableMap params) throws IllegalArgumentException {
		// The value for fields.get(i) becomes argument i, matching placeholder {i}.
		Object[] orderedArgs = Stream.of(fields)
				.map(params::getString)
				.toArray(Object[]::new);

		return MessageFormat.format(template, orderedArgs);
	}

	public CharSequence format(Map<String, String> params) throws IllegalArgumentException {
		Object[] orderedArgs = Stream.of(fields)
				.map(params::get)
				.toArray(Object[]::new);

		return MessageFormat.format(template, orderedArgs);
	}
}
