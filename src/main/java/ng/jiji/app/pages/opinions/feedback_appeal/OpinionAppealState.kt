/*
 * Names five appeal states: Declined, Required, Waiting, Verified and Unknown.
 */
package ng.jiji.app.pages.opinions.feedback_appeal

enum class OpinionAppealState {
    Declined,
    Required,
    Waiting,
    Verified,
    Unknown,
}
