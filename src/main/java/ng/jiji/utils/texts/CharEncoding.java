package ng.jiji.utils.texts;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class CharEncoding {

	/**
	 * This class can not be instantiated as it contains only static and final convenience fields.
	 */
	private CharEncoding() {}


	/**
	 * Alias of the JDK constant, so call sites need no checked exception for an unsupported
	 * charset name.
	 */
	public static final Charset UTF_8 = StandardCharsets.UTF_8;

}
