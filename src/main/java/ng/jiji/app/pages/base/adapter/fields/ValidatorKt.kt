/*
 * Registers validators into a Validators list through extension calls, formats field errors into
 * display text, and turns a raw server error map into field errors. Each registration appends to
 * the list. The order of these calls is therefore the order in which Validators.validate checks
 * them, and the first failure wins. format resolves each FieldError variant against Android string
 * resources, recursing into grouped and range errors. toErrorMap recurses into nested maps and
 * decides whether each one is a from/to range or a group of errors.
 */
package ng.jiji.app.pages.base.adapter.fields

import android.content.Context
import ng.jiji.app.R

/**
 * Each builder returns the result of MutableList.add, which is true for a list, so callers may
 * ignore it.
 */
fun <T>Validators<T>.required(): Boolean {
    return this.validators.add(RequiredValidator())
}

fun Validators<Int>.minCount(min: Int, errorMessage: FieldError): Boolean {
    return this.validators.add(MinCountValidator(min, errorMessage))
}

fun Validators<Int>.maxCount(max: Int, errorMessage: FieldError): Boolean {
    return this.validators.add(MaxCountValidator(max, errorMessage))
}

fun Validators<String>.minText(min: Int, errorMessage: FieldError? = null): Boolean {
    return this.validators.add(MinTextValidator(min, errorMessage))
}

fun Validators<String>.maxText(max: Int, errorMessage: FieldError? = null): Boolean {
    return this.validators.add(MaxTextValidator(max, errorMessage))
}

/**
 * The pattern string is compiled with toRegex when the rule is registered, so an invalid pattern
 * throws here and not during validation.
 */
fun Validators<String>.pattern(
    pattern: String,
    errorMessage: FieldError = FieldError.MessageRes(R.string.value_doesnt_match_pattern)
): Boolean {
    return this.validators.add(TextPatternValidator(pattern.toRegex(), errorMessage))
}

fun FieldError.format(context: Context): String? {
    return when (this) {
        is FieldError.Message -> {
            text
        }
        is FieldError.MessageRes -> {
            val nonNullArgs = args
            // Null or empty args use the plain getString; otherwise the args are spread as format
            // arguments to the string resource.
            if (nonNullArgs != null && nonNullArgs.isNotEmpty()) {
                context.getString(textRes, *nonNullArgs.toTypedArray())
            } else {
                context.getString(textRes)
            }
        }
        is FieldError.Required -> {
            context.getString(R.string.field_required)
        }
        is FieldError.GroupErrors -> {
            // Formats every value of every group and drops the ones that format to null. It then
            // removes duplicate texts and joins them with newlines. An empty result becomes null,
            // so a group with nothing to show produces no message.
            this.errors.flatMap { group ->
                group.values.mapNotNull { it.format(context) }
            }
                .distinct()
                .joinToString("\n")
                .takeIf { it.isNotEmpty() }
        }
        is FieldError.RangeErrors -> {
            (fromError ?: toError)?.format(context)
        }
    }
}

/**
 * Every key becomes a non-null entry. A list such as ["Too short", "Invalid"] becomes one Message
 * "Too short\nInvalid", and any other scalar is shown through toString.
 */
fun Map<String, Any>.toErrorMap(): Map<String, FieldError?> {
    val errors: MutableMap<String, FieldError> = mutableMapOf()
    forEach { (key, value) ->
        val fieldError = when (value) {
            is List<*> -> {
                value.firstOrNull()
                FieldError.Message(value.joinToString("\n"))
            }
            is Map<*, *> -> {
                @Suppress("unchecked_cast")
                val errorMap = value as Map<String, Any>
                val errorsFromMap = errorMap.toErrorMap()

                // A nested map containing "from" or "to" is read as a range; either end may be
                // null when its key is missing.
                if (errorsFromMap.containsKey("from") || errorsFromMap.containsKey("to")) {
                    FieldError.RangeErrors(
                        fromError = errorsFromMap["from"],
                        toError = errorsFromMap["to"]
                    )
                } else {
                    // Any other nested map is collapsed to a count message, so a map of 3
                    // sub-errors gives MessageRes with args [3].
                    val size = errorMap.size
                    FieldError.MessageRes(R.string.post_ad_group_errors_tmpl, listOf(size))
                }
            }
            else -> {
                FieldError.Message(value.toString())
            }
        }
        errors[key] = fieldError
    }

    return errors
}
