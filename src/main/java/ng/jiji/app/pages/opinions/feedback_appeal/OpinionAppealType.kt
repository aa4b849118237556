/*
 * Names six kinds of appeal item, from appeal and protest to document.
 */
package ng.jiji.app.pages.opinions.feedback_appeal

enum class OpinionAppealType {
    Appeal,
    Protest,
    Comment,
    Photo,
    Agreement,
    Document,
}
