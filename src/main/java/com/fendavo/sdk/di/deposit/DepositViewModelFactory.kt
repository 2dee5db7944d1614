/*
 * Supplies the deposit screens' view models to ViewModelProvider. It compares the requested class
 * against a fixed list and builds the matching view model with new use cases from DepositModule.
 * Because every create call goes back to DepositModule, no use case instance is shared between
 * view models. A class that is not in the list causes an exception instead of a fallback.
 */
package com.fendavo.sdk.di.deposit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fendavo.sdk.presentation.deposit.depositweb.DepositWebViewModel
import com.fendavo.sdk.presentation.deposit.home.DepositHomeViewModel
import com.fendavo.sdk.presentation.deposit.intro.DepositIntroViewModel
import com.fendavo.sdk.presentation.deposit.membershiplv.MembershipLvViewModel
import com.fendavo.sdk.presentation.deposit.partycard.DepositPartyCardViewModel
import com.fendavo.sdk.presentation.deposit.partycard.PartyCardMemberBenefitViewModel
import com.fendavo.sdk.presentation.deposit.purchaseItem.DepositPurchaseItemViewModel
import com.fendavo.sdk.presentation.deposit.result.TradeResultViewModel

/**
 * The parameter's type is the DepositModule object itself, so the default and any argument passed
 * in are the same singleton.
 */
class DepositViewModelFactory(
    private val module: DepositModule = DepositModule
) : ViewModelProvider.Factory {

    /**
     * Uses exact Class equality, so a subclass of a listed view model does not match and falls
     * through to the exception. The when result is cast to T without a check; this only holds
     * because each branch builds exactly the class it compared against.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Deposit
        return when {
            // Constructor argument order must follow DepositHomeViewModel's parameters: refresh,
            // save carrier, save email, then login result.
            modelClass == DepositHomeViewModel::class.java -> {
                DepositHomeViewModel(
                    module.refreshDepositHomeUseCase(),
                    module.saveCarrierUseCase(),
                    module.saveUserEmailUseCase(),
                    module.getLoginResultUseCase(),
                )
            }
            // Party card and purchase item share the invoice-state pair but differ in their first
            // two dependencies.
            modelClass == DepositPartyCardViewModel::class.java -> {
                DepositPartyCardViewModel(
                    module.getDepositAmountChannelsUseCase(),
                    module.passPurchaseUseCase(),
                    module.getDefaultInvoiceStateUseCase(),
                    module.performNewInvoiceStateUseCase(),
                )
            }
            modelClass == DepositPurchaseItemViewModel::class.java -> {
                DepositPurchaseItemViewModel(
                    module.getDepositInfoUseCase(),
                    module.getCouponsUseCase(),
                    module.getDefaultInvoiceStateUseCase(),
                    module.performNewInvoiceStateUseCase(),
                )
            }
            // Receives the points and subscription-status use cases, in that order.
            modelClass == TradeResultViewModel::class.java -> {
                TradeResultViewModel(
                    module.getPointsUseCase(),
                    module.getSubsStatusUseCase()
                )
            }
            modelClass == DepositWebViewModel::class.java -> {
                DepositWebViewModel(
                    module.getDepositStatusUseCase(),
                )
            }
            modelClass == PartyCardMemberBenefitViewModel::class.java -> {
                PartyCardMemberBenefitViewModel(
                    module.getAvatarUseCase(),
                    module.getPassNextRewardUseCase(),
                )
            }
            // MembershipLvViewModel and DepositIntroViewModel take no dependencies; they are
            // listed only so the factory can build them instead of throwing.
            modelClass == MembershipLvViewModel::class.java -> {
                MembershipLvViewModel(
                )
            }
            modelClass == DepositIntroViewModel::class.java -> {
                DepositIntroViewModel(
                )
            }

            else -> throw IllegalArgumentException("Unknown ViewModel: ${modelClass.name}")
        } as T
    }

}
