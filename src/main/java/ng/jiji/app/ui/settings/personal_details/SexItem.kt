package ng.jiji.app.ui.settings.personal_details

import androidx.annotation.StringRes

/**
 * Pairs a numeric key with the string resource shown for it.
 */
data class SexItem(val key: Int, @StringRes val sexResId: Int)
