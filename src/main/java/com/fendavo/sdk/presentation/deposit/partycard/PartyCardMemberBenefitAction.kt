/*
 * Lists the taps the party card member benefit section can report, one singleton object per tap.
 * Because the class is sealed, a when over these actions can be exhaustive.
 */
package com.fendavo.sdk.presentation.deposit.partycard

sealed class PartyCardMemberBenefitAction {
    object OnClickIntro : PartyCardMemberBenefitAction()
    object OnClickAdjustPlan : PartyCardMemberBenefitAction()
    object OnClickCancelSubs : PartyCardMemberBenefitAction()
    object OnClickLevelOverview : PartyCardMemberBenefitAction()

    object OnClickRewardsList : PartyCardMemberBenefitAction()
    object OnClickGoToStore : PartyCardMemberBenefitAction()
    object OnClickFAQs : PartyCardMemberBenefitAction()
}
