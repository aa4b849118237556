/*
 * Defines the three taps the KYC list reports to its action listener.
 */
package ng.jiji.app.ui.settings.user.kyc

import ng.jiji.app.ui.base.adapter.Action

interface KycAction : Action {
    class SubmitClick : KycAction
    class DocTypeClick(val item: KycItem.DocType) : KycAction
    class TryAgainClick : KycAction
}
