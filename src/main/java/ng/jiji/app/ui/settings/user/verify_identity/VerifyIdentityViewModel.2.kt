package ng.jiji.app.ui.settings.user.verify_identity

import ng.jiji.app.api.model.Field

/**
 * Checks value against each rule and returns failing rule types mapped to their error messages. A
 * null list or no failures gives an empty map, and a repeated rule type keeps only its last
 * message.
 */
internal fun List<Field.Validation>?.getValidationErrors(value: String): Map<String, String> =
    mutableMapOf<String, String>().also {
        this?.forEach { validation ->
            when (validation.type) {
                "MinLength" ->
                    if (validation.value?.toIntOrNull()?.let { value.isNotEmpty() && value.length < it } == true) {
                        it["MinLength"] = validation.errorMessage
                    }

                "MaxLength" ->
                    if (validation.value?.toIntOrNull()?.let { value.isNotEmpty() && value.length > it } == true) {
                        it["MaxLength"] = validation.errorMessage
                    }

                // Both regex kinds are reported under the "Pattern" key
                "Pattern", "PhoneRegexp" ->
                    if (validation.value?.toRegex()?.matches(value) == false) {
                        it["Pattern"] = validation.errorMessage
                    }

                "DataRequired" ->
                    if (validation.value == "true" && value.isEmpty()) {
                        it["DataRequired"] = validation.errorMessage
                    }
            }
        }
    }
