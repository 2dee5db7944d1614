/*
 * Builds the deposit feature's use cases and returns each one behind its interface type, so
 * callers depend only on the I-prefixed types. The functions keep no state: every call constructs
 * a new instance, so two view models that ask for the same use case get separate objects. A few
 * account use cases (user email, login result, points) are also provided here because the deposit
 * view models need them alongside the deposit ones. DepositViewModelFactory is the consumer that
 * calls these functions when it builds each screen's view model.
 */
package com.fendavo.sdk.di.deposit

import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.GetPointsUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.IGetLoginResultUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.IGetPointsUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.ISaveUserEmailUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.SaveUserEmailUseCase
import com.fendavo.sdk.domain.usecase.deposit.GetAvatarUseCase
import com.fendavo.sdk.domain.usecase.deposit.GetCouponsUseCase
import com.fendavo.sdk.domain.usecase.deposit.GetDefaultInvoiceStateUseCase
import com.fendavo.sdk.domain.usecase.deposit.GetDepositInfoUseCase
import com.fendavo.sdk.domain.usecase.deposit.GetDepositStatusUseCase
import com.fendavo.sdk.domain.usecase.deposit.GetPassNextRewardUseCase
import com.fendavo.sdk.domain.usecase.deposit.IGetAvatarUseCase
import com.fendavo.sdk.domain.usecase.deposit.IGetCouponsUseCase
import com.fendavo.sdk.domain.usecase.deposit.IGetDefaultInvoiceStateUseCase
import com.fendavo.sdk.domain.usecase.deposit.IGetDepositInfoUseCase
import com.fendavo.sdk.domain.usecase.deposit.IGetDepositStatusUseCase
import com.fendavo.sdk.domain.usecase.deposit.IGetPassNextRewardUseCase
import com.fendavo.sdk.domain.usecase.deposit.IPassPurchaseUseCase
import com.fendavo.sdk.domain.usecase.deposit.IPerformNewInvoiceStateUseCase
import com.fendavo.sdk.domain.usecase.deposit.PassPurchaseUseCase
import com.fendavo.sdk.domain.usecase.deposit.PerformNewInvoiceStateUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.GetDepositAmountChannelsUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.GetSubsStatusUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.IGetDepositAmountChannelsUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.IGetSubsStatusUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.IRefreshDepositHomeUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.ISaveCarrierUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.RefreshDepositHomeUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.SaveCarrierUseCase

/**
 * A singleton object whose functions are plain constructors, so calling one has no side effects
 * beyond creating a new object.
 */
object DepositModule {

    // Deposit
    fun refreshDepositHomeUseCase(): IRefreshDepositHomeUseCase = RefreshDepositHomeUseCase()
    fun saveCarrierUseCase(): ISaveCarrierUseCase = SaveCarrierUseCase()
    /**
     * Comes from the account package; the factory passes it to DepositHomeViewModel together with
     * the deposit-home use cases.
     */
    fun saveUserEmailUseCase(): ISaveUserEmailUseCase = SaveUserEmailUseCase()
    fun getLoginResultUseCase(): IGetLoginResultUseCase = GetLoginResultUseCase()
    /**
     * Goes to DepositPartyCardViewModel as its first constructor argument.
     */
    fun getDepositAmountChannelsUseCase(): IGetDepositAmountChannelsUseCase =
        GetDepositAmountChannelsUseCase()
    fun passPurchaseUseCase(): IPassPurchaseUseCase = PassPurchaseUseCase()
    /**
     * The factory calls this for both the party card and the purchase item view models, and each
     * call returns its own instance.
     */
    fun getDefaultInvoiceStateUseCase(): IGetDefaultInvoiceStateUseCase =
        GetDefaultInvoiceStateUseCase()
    /**
     * Always requested together with getDefaultInvoiceStateUseCase, in the same argument order in
     * both view models that use them.
     */
    fun performNewInvoiceStateUseCase(): IPerformNewInvoiceStateUseCase =
        PerformNewInvoiceStateUseCase()
    fun getDepositInfoUseCase(): IGetDepositInfoUseCase = GetDepositInfoUseCase()
    fun getCouponsUseCase(): IGetCouponsUseCase = GetCouponsUseCase()
    /**
     * Together with getSubsStatusUseCase, this is what TradeResultViewModel receives.
     */
    fun getPointsUseCase(): IGetPointsUseCase = GetPointsUseCase()
    fun getSubsStatusUseCase(): IGetSubsStatusUseCase = GetSubsStatusUseCase()
    /**
     * The only dependency of DepositWebViewModel.
     */
    fun getDepositStatusUseCase(): IGetDepositStatusUseCase = GetDepositStatusUseCase()
    fun getAvatarUseCase(): IGetAvatarUseCase = GetAvatarUseCase()
    /**
     * Together with getAvatarUseCase, this feeds PartyCardMemberBenefitViewModel.
     */
    fun getPassNextRewardUseCase(): IGetPassNextRewardUseCase = GetPassNextRewardUseCase()
}
