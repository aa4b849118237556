package ng.jiji.app.managers

import ng.jiji.app.model.Profile
import ng.jiji.utils.json.JSON

import org.json.JSONObject

@Deprecated("")
fun Profile?.templateOrFixedString(fixedText: String?, templateText: String?) : String? {
    // Uses the template only when the receiver profile is non-null. Without a profile, or when
    // placeholders remain after substitution, it falls back to the fixed text.
    if (templateText != null) {
        if (!templateText.contains("{"))
            return if (this != null) templateText else fixedText
        else if (this != null) try {
            // A null firstName throws here and is caught, so the code falls through to the fixed
            // text.
            val name = this.firstName!!
            val string = templateText.replace("{name}", name)
                    .replace("{first_name}", name)
                    .replace("{user_name}", name)
            if (!string.contains("{")) return string
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    var string = fixedText
    if (string != null && string.contains("{") && this != null)
        try {
            val name = this.firstName!!
            string = string.replace("{name}", name)
                    .replace("{first_name}", name)
                    .replace("{user_name}", name)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    return string
}

/**
 * A null object yields a placeholder label. A missing or empty user_name falls back to "first
 * last"; with both absent the result is a single space.
 */
fun JSONObject?.parseName() : String {
    if (this == null)
        return "Loading profile..."

    val userName = JSON.optString(this, "user_name", null)
    if (userName.isNullOrEmpty())
        return JSON.optString(this, "first_name", "") + " " + JSON.optString(this, "last_name", "")
    else
        return userName
}
