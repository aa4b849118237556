/*
 * Carries an alert's optional title, its text and a drawable icon id; the shorter constructors
 * pass a null title and an icon of 0.
 */
package ng.jiji.bl_entities.alert

import androidx.annotation.DrawableRes

class AlertData (
    val title: String?,
    val text: String,
    @DrawableRes val icon: Int) {

    constructor(text: String) : this(null, text, 0)
    constructor(text: String, @DrawableRes icon: Int) : this(null, text, icon)
}
