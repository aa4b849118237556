/*
 * Holds display options for field views, set through a chained Builder that writes directly into
 * one instance. The setters are private, so other code can only read the options once they are
 * built.
 */
package ng.jiji.app.views.fields

import androidx.annotation.DrawableRes

class AppearanceSettings private constructor() {

    var backgroundColor: Int = 0
        private set

    /**
     * Zero means no background color is set, so bgColor(0) reads as unset.
     */
    fun hasBackgroundColor(): Boolean {
        return backgroundColor != 0
    }

    var isCompact = false
        private set
    var isStateHighlightable: Boolean = false
        private set
    @DrawableRes
    var startIcon: Int? = null
        private set

    var isShowOkButton: Boolean = true
        private set

    class Builder {
        /**
         * build() returns this same instance, so calls made on the Builder after build() still
         * change the settings it returned.
         */
        private val settings = AppearanceSettings()

        fun compact(): Builder {
            settings.isCompact = true
            return this
        }

        fun highlightState(): Builder {
            settings.isStateHighlightable = true
            return this;
        }

        fun bgColor(color: Int): Builder {
            settings.backgroundColor = color
            return this
        }

        fun startIcon(res: Int?): Builder {
            settings.startIcon = res
            return this
        }

        fun dontShowOkButton(): Builder {
            settings.isShowOkButton = false
            return this
        }

        fun build(): AppearanceSettings {
            return settings
        }
    }

    companion object {

        /**
         * Shared instance with every default: not compact, no state highlight, no start icon, and
         * the OK button shown.
         */
        @JvmField
        val NORMAL = AppearanceSettings()
    }
}
