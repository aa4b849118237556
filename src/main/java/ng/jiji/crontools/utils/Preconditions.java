package ng.jiji.crontools.utils;

import java.util.Collection;

/**
 * Simple static methods to be called at the start of your own methods to verify correct arguments
 * and state. This allows constructs such as<pre>
 *
 * if (count <= 0) {
 *   throw new IllegalArgumentException("must be positive: " + count);
 * }</pre>
 * <p>
 * to be replaced with the more compact<pre>
 *
 * checkArgument(count > 0, "must be positive: %s", count);</pre>
 * <p>
 * Note that the sense of the expression is inverted; with {@code Preconditions} you declare what
 * you expect to be <i>true</i>, just as you do with an <a
 * href="http://java.sun.com/j2se/1.4.2/docs/guide/lang/assert.html"> {@code assert}</a> or a JUnit
 * {@code assertTrue()} call.
 * <p>
 * These methods throw unchecked exceptions, which should <i>always</i> represent programmer errors.
 * That is, they should never be expected to be handled at runtime, any more than {@code
 * NullPointerException} and similar are. In fact, you should generally <i>not</i> catch them.
 */
public class Preconditions {
    /**
     * Private constructor: this class only holds static checks and is never instantiated.
     */
    private Preconditions() {}

    /**
     * Ensures the truth of an expression.
     */
    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            // The message is converted with String.valueOf, so a null message becomes the text
            // "null" rather than failing.
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Ensures the truth of an expression.
     *
     * @param expression           a boolean expression
     * @param errorMessageTemplate a template for the exception message should the check fail. The
     *                             message is formed by replacing the {@code %s} placeholders in the
     *                             template with corresponding error message arguments.
     * @param errorMessageArgs     the arguments to be substituted into the message template. Arguments
     *                             are converted to strings using {@link String#valueOf(Object)}.
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        if (!expression) {
            // The message is built only when the check fails, so callers pay no formatting cost on
            // the passing path.
            throw new IllegalArgumentException(format(errorMessageTemplate, errorMessageArgs));
        }
    }

    /**
     * Ensures the truth of an expression.
     *
     * @param expression           a boolean expression
     * @param errorMessageTemplate a template for the exception message should the check fail. The
     *                             message is formed by replacing the {@code %s} placeholders in the
     *                             template with corresponding error message arguments.
     * @param errorMessageArgs     the arguments to be substituted into the message template. Arguments
     *                             are converted to strings using {@link String#valueOf(Object)}.
     * @throws IllegalStateException if {@code expression} is false
     */
    public static void checkState(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        if (!expression) {
            // Same contract as checkArgument, but reports bad object state rather than a bad
            // argument.
            throw new IllegalStateException(format(errorMessageTemplate, errorMessageArgs));
        }
    }

    /**
     * Ensures that an object reference is not null.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            // Thrown without a message; use the two-argument overload when the failure must say
            // which reference was null.
            throw new NullPointerException();
        }
        // Returning the reference lets a check and an assignment share one expression.
        return reference;
    }

    /**
     * Ensures that an object reference is not null.
     *
     * @param reference  an object reference
     * @param errorMessage the exception message to use if the check fails; will be converted to a
     *                     string using {@link String#valueOf(Object)}
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * Ensures that a String reference is not null or empty.
     *
     * @param reference  an object reference
     * @param errorMessage the exception message to use if the check fails; will be converted to a
     *                     string using {@link String#valueOf(Object)}
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     * @throws IllegalArgumentException if {@code reference} is empty
     */
    public static String checkNotNullNorEmpty(String reference, Object errorMessage) {
        // Null and empty fail with different exception types but carry the same message.
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }

        // Only zero length counts as empty; a whitespace-only string passes.
        if (reference.isEmpty()) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }

        return reference;
    }

    /**
     * Ensures that a collection reference is not null or empty.
     *
     * @param reference  a collection reference
     * @param errorMessage the exception message to use if the check fails; will be converted to a
     *                     string using {@link String#valueOf(Object)}
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     * @throws IllegalArgumentException if {@code reference} is empty
     */
    public static <T extends Collection<?>> T checkNotNullNorEmpty(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }

        // A collection holding only null elements is not empty and passes.
        if (reference.isEmpty()) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }

        return reference;
    }

    /**
     * Substitutes each {@code %s} in {@code template} with an argument. These are matched by
     * position - the first {@code %s} gets {@code args[0]}, etc. If there are more arguments than
     * placeholders, the unmatched arguments will be appended to the end of the formatted message in
     * square braces.
     *
     * @param template a string containing 0 or more {@code %s} placeholders.
     * @param args     the arguments to be substituted into the message template. Arguments are
     *                 converted to strings using {@link String#valueOf(Object)}. Arguments can be
     *                 null.
     */
    private static String format(String template, Object... args) {
        // Converting the template first means a null template never throws while an error message
        // is being built.
        template = String.valueOf(template); // null -> "null"

        // start substituting the arguments into the '%s' placeholders
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        // templateStart marks the first template character not yet copied; i counts the arguments
        // consumed so far.
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            // The search starts after the previous placeholder, so "%s" text inside a substituted
            // argument is never matched.
            int placeholderStart = template.indexOf("%s", templateStart);
            // When the placeholders run out, the remaining arguments fall through to the bracketed
            // tail below.
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template.substring(templateStart, placeholderStart));
            builder.append(args[i++]);
            // Skips the two characters of "%s".
            templateStart = placeholderStart + 2;
        }
        // Copies the rest of the template, including any "%s" left over when there were fewer
        // arguments than placeholders.
        builder.append(template.substring(templateStart));

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }
}
