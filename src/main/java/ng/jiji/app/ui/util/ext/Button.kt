/*
 * Declares an empty class Button with no members.
 */
package ng.jiji.app.ui.util.ext

class Button {
}
