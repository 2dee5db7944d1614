/*
 * Drives the party-card deposit screen: it holds a single Compose-observed view state and changes
 * it only in response to actions. Actions go through submitAction into a shared flow, and one
 * coroutine started in init collects that flow and handles them one at a time. Picking an amount
 * loads its payment channels and opens checkout. Picking a pay method and channel builds the
 * invoice state. Paying calls the pass purchase use case and navigates to a web page, an external
 * browser or a payment-detail screen, depending on the result. setupShowPartyCard must run first,
 * because it fills the pass id and amounts that the rest of the flow reads.
 */
package com.fendavo.sdk.presentation.deposit.partycard

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendavo.sdk.R
import com.fendavo.sdk.SDKManager
import com.fendavo.sdk.config.ApiConfig
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.Channel
import com.fendavo.sdk.data.model.api.deposit.response.DepositResultItem
import com.fendavo.sdk.data.model.api.deposit.response.getAllChannelsOfEachCompany
import com.fendavo.sdk.data.model.vo.deposit.DepositType
import com.fendavo.sdk.data.model.vo.deposit.MembershipLvArg
import com.fendavo.sdk.data.model.vo.deposit.PartyCardShowAmount
import com.fendavo.sdk.data.model.vo.deposit.PartyCardViewItem
import com.fendavo.sdk.data.model.vo.deposit.PaymentDetailViewItem
import com.fendavo.sdk.data.model.vo.deposit.WebViewDepositItem
import com.fendavo.sdk.domain.usecase.deposit.GetCouponsUseCase
import com.fendavo.sdk.domain.usecase.deposit.GetDefaultInvoiceStateUseCase
import com.fendavo.sdk.domain.usecase.deposit.IGetCouponsUseCase
import com.fendavo.sdk.domain.usecase.deposit.IGetDefaultInvoiceStateUseCase
import com.fendavo.sdk.domain.usecase.deposit.IPassPurchaseUseCase
import com.fendavo.sdk.domain.usecase.deposit.IPerformNewInvoiceStateUseCase
import com.fendavo.sdk.domain.usecase.deposit.PassPurchaseUseCase
import com.fendavo.sdk.domain.usecase.deposit.PassType
import com.fendavo.sdk.domain.usecase.deposit.PerformNewInvoiceStateUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.GetDepositAmountChannelsUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.IGetDepositAmountChannelsUseCase
import com.fendavo.sdk.presentation.deposit.BaseDepositViewModel
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.deposit.home.PartyCardMonthlyRewards
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager
import com.fendavo.sdk.presentation.util.result.ViewResult
import com.fendavo.sdk.ui.deposit.component.PaymentOptionItemState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Each use case has a default implementation, so the screen can build the view model with no
 * arguments; passing other implementations replaces those dependencies.
 */
class DepositPartyCardViewModel(
    private val getDepositAmountChannelsUseCase: IGetDepositAmountChannelsUseCase = GetDepositAmountChannelsUseCase(),
    private val passPurchaseUseCase: IPassPurchaseUseCase = PassPurchaseUseCase(),
    private val getDefaultInvoiceStateUseCase: IGetDefaultInvoiceStateUseCase = GetDefaultInvoiceStateUseCase(),
    private val performNewInvoiceStateUseCase: IPerformNewInvoiceStateUseCase = PerformNewInvoiceStateUseCase(),
    private val getCouponsUseCase: IGetCouponsUseCase = GetCouponsUseCase()
) : ViewModel(), BaseDepositViewModel {

    /**
     * Every user action goes through this flow, so it is handled inside the single collector
     * coroutine and never directly by the caller.
     */
    private val _intents = MutableSharedFlow<DepositPartyCardAction>()

    /**
     * Compose reads this property directly, and every update replaces the whole immutable view
     * state with a copy.
     */
    var state by mutableStateOf(DepositPartyCardViewState())
        private set

    /**
     * Collection must start at construction so that actions emitted later have a subscriber to
     * receive them.
     */
    init {
        processIntents()
    }

    private fun processIntents() {
        viewModelScope.launch {
            _intents.collect { handleAction(it) }
        }
    }

    /**
     * Emits from a new coroutine. When handleAction calls this to chain a follow-up action, the
     * follow-up is processed after the current action has finished.
     */
    internal fun submitAction(action: DepositPartyCardAction) {
        viewModelScope.launch {
            _intents.emit(action)
        }
    }

    /**
     * Resets any previous amount selection and stores the card's data together with the user's
     * subscription status, which later guards the OnAmountClicked branches.
     */
    internal fun setupShowPartyCard(
        showPartyCard: PartyCardViewItem,
        rewards: PartyCardMonthlyRewards = PartyCardMonthlyRewards(),
        isSubscribedMonthly: Boolean = false,
        isSubscribedPurchases: Boolean = false,
        currentLevel: PartyCardInfo = PartyCardInfo.LEVEL_0
    ) {
        // Both sorts are stable, so amounts end up ordered by type descending, then by period
        // ascending within a type. For example, (type 2, period 6), (type 3, period 1), (type 2,
        // period 3) becomes type 3/1, type 2/3, type 2/6.
        state = state.copy(
            passId = showPartyCard.id,
            amounts = showPartyCard.amounts
                .sortedBy { it.period }
                .sortedByDescending { it.type },
            showPack = showPartyCard.getShowPack(),
            selectedAmount = null,
            showPartyCard = showPartyCard,
            partyCardRewards = rewards,
            isSubscribedMonthly = isSubscribedMonthly,
            isSubscribedPurchases = isSubscribedPurchases,
            currentLevel = currentLevel
        )
        loadCoupons()
    }

    /**
     * Only a successful result changes the coupon list; a null payload becomes an empty list.
     * Loading and error results leave the previous coupons in place.
     */
    private fun loadCoupons() {
        viewModelScope.launch {
            getCouponsUseCase.execute().collect { result ->
                if (result is Result.Success) {
                    state = state.copy(coupons = result.data?.coupons ?: emptyList())
                }
            }
        }
    }

    /**
     * Does nothing for a null amount. Otherwise it derives the deposit type from the amount and
     * asks for that type's channels at that price.
     */
    private fun getDepositAmountChannels(amount: PartyCardShowAmount?) {
        viewModelScope.launch {
            amount?.let {
                val type = DepositType.findByAmount(amount)
                getDepositAmountChannelsUseCase.execute(type.ptype, it.amount).collect { result ->
                    when (result) {
                        is Result.Error -> {
                            // On failure the loader is cleared and the user goes to the result
                            // screen with an error that leads back to deposit home.
                            hideLoading()
                            navigate(
                                DepositNavigationDirections.Result.result(
                                    ViewResult.Deposit.BackDepositHomeError(
                                        msg = result.exception.toStringValue(),
                                        exception = result.exception
                                    )
                                )
                            )
                        }
                        Result.Loading -> {
                            showLoading()
                        }
                        is Result.Success -> {
                            hideLoading()
                            // Only the first entry of the returned amounts map is used: its first
                            // pack content becomes the pack, and the whole entry becomes the
                            // payment option items. Absent data yields a null pack.
                            state = state.copy(
                                packContentItem = result.data.amounts?.values?.firstOrNull()?.pack_content
                                    ?.firstOrNull(),
                                paymentOptionDataItems = PaymentOptionItemState.amountPackToPaymentOptionItemStates(
                                    result.data.amounts?.values?.firstOrNull()
                                )
                            )
                            // Checkout opens only after a successful load, so it always sees
                            // freshly reset selections and the new options.
                            navigate(DepositNavigationDirections.partyCardCheckout)
                        }
                    }
                }
            }
        }
    }

    private fun handleAction(action: DepositPartyCardAction) {
        when (action) {
            DepositPartyCardAction.OnClickPay -> {
                // Paying with no channel selected is silently ignored.
                val selectedChannel = state.selectedChannel ?: return
                performPayClick(selectedChannel)
            }

            is DepositPartyCardAction.OnAmountClicked -> {
                val tappedAmount = action.partyCardShowAmount
                // Branch order matters: a monthly subscriber is blocked even if they also hold a
                // purchases subscription, and the type 3 check must come before the general
                // purchases branch.
                when {
                    state.isSubscribedMonthly -> {
                        // Already subscribed monthly: block any purchase
                        state = state.copy(
                            purchaseDialog = PartyCardPurchaseDialog.Blocked(R.string.deposit_windows_01_text)
                        )
                    }
                    state.isSubscribedPurchases && tappedAmount.type == DepositType.SUBSCRIPT.id -> {
                        // Purchases subscriber choosing a type 3 amount: block
                        state = state.copy(
                            purchaseDialog = PartyCardPurchaseDialog.Blocked(R.string.deposit_windows_02_text)
                        )
                    }
                    // A purchases subscriber choosing any other amount type gets a confirm dialog,
                    // and ConfirmExtendPurchase continues the normal selection from there.
                    state.isSubscribedPurchases -> {
                        // Purchases subscriber extending: show hint
                        state = state.copy(
                            purchaseDialog = PartyCardPurchaseDialog.ExtendHint(tappedAmount)
                        )
                    }
                    else -> {
                        // Normal flow
                        submitAction(DepositPartyCardAction.SelectedAmountAction(tappedAmount))
                    }
                }
            }

            DepositPartyCardAction.GoCheckoutStep2 -> {
                state = state.copy(isCheckoutStep2 = true)
            }

            DepositPartyCardAction.BackToCheckoutStep1 -> {
                state = state.copy(isCheckoutStep2 = false)
            }

            DepositPartyCardAction.DismissPurchaseDialog -> {
                state = state.copy(purchaseDialog = null)
            }

            is DepositPartyCardAction.ConfirmExtendPurchase -> {
                // Dismiss the dialog then proceed with the normal payment flow
                state = state.copy(purchaseDialog = null)
                // Re-submits as a selection, so a confirmed extension follows the same
                // reset-and-load path as an unblocked tap.
                submitAction(DepositPartyCardAction.SelectedAmountAction(action.partyCardShowAmount))
            }

            is DepositPartyCardAction.SelectedAmountAction -> {
                // Choosing an amount clears the method, channel, invoice input and all three term
                // acceptances, and returns checkout to step one. This keeps choices made for a
                // previous amount from carrying over.
                state = state.copy(
                    selectedAmount = action.partyCardShowAmount,
                    selectedOptionItem = null,
                    selectedChannel = null,
                    invoiceState = InvoiceState(),
                    isTermsAccepted = false,
                    isPartyCardTermsAccepted = false,
                    isCurrencyTermsAccepted = false,
                    isCheckoutStep2 = false
                )
                getDepositAmountChannels(action.partyCardShowAmount)
            }

            is DepositPartyCardAction.SelectPrizeAction -> {
                state = state.copy(selectedPrize = action.prize)
            }

            is DepositPartyCardAction.OnPrizeArrowClick -> {
                // Three prizes open a destination: two open web pages from ApiConfig, and Bonus
                // opens the membership level page for the stored level. Monthly has no
                // destination.
                when (action.prize) {
                    PartyCardPrize.Frame ->
                        navigate(DepositNavigationDirections.OpenWeb.result(ApiConfig.memberUrl))
                    PartyCardPrize.Store ->
                        navigate(DepositNavigationDirections.OpenWeb.result(ApiConfig.storeUrl))
                    PartyCardPrize.Bonus ->
                        navigate(DepositNavigationDirections.MembershipLvPage.home(MembershipLvArg(state.currentLevel)))
                    PartyCardPrize.Monthly -> Unit
                }
            }

            is DepositPartyCardAction.SelectPayMethod -> {
                // Tapping the method that is already selected keeps its current channel and
                // invoice input.
                if (action.item.paymentType == state.selectedOptionItem?.paymentType) return
                // When a method offers exactly one channel it is selected automatically. With zero
                // or several channels the channel becomes null, so the user must pick one before
                // paying.
                val defaultChannelItem = getAllChannelsOfEachCompany(action.item.paymentType)
                val channel =
                    if (defaultChannelItem.size == 1) defaultChannelItem.first() else null
                state = state.copy(selectedOptionItem = action.item)
                submitAction(DepositPartyCardAction.SelectChannelAction(channel))
            }

            is DepositPartyCardAction.SelectChannelAction -> {
                // A null channel counts as needing no invoice (requirement 0), so the default
                // invoice state is built for that case.
                val invoiceState = getDefaultInvoiceStateUseCase.execute(
                    action.channel?.invoice_required ?: 0
                )
                // The new default is merged with whatever invoice input already exists.
                // isInVoiceComplete is then recomputed so it matches the merged fields.
                val newState = performNewInvoiceStateUseCase.execute(state.invoiceState, invoiceState)
                state = state.copy(
                    selectedChannel = action.channel,
                    invoiceState = newState.copy(
                        isInVoiceComplete = newState.checkInvoiceComplete()
                    )
                )
            }

            is DepositPartyCardAction.OnInvoiceStateChange -> {
                // Field edits are merged into the current invoice state rather than replacing it,
                // and completeness is re-evaluated after every change.
                val invoiceState = performNewInvoiceStateUseCase.execute(
                    state.invoiceState,
                    action.state
                )
                val updateState = invoiceState.copy(
                    isInVoiceComplete = invoiceState.checkInvoiceComplete()
                )
                updateState(state.copy(invoiceState = updateState))
            }

            DepositPartyCardAction.OnTermsAccepted -> {
                // Each terms action flips its flag, so a second tap clears an earlier acceptance.
                state = state.copy(isTermsAccepted = !state.isTermsAccepted)
            }

            DepositPartyCardAction.OnPartyCardTermsAccepted -> {
                state = state.copy(isPartyCardTermsAccepted = !state.isPartyCardTermsAccepted)
            }

            DepositPartyCardAction.OnCurrencyTermsAccepted -> {
                state = state.copy(isCurrencyTermsAccepted = !state.isCurrencyTermsAccepted)
            }

            DepositPartyCardAction.OnClickFAQ -> {
                navigate(DepositNavigationDirections.FAQ)
            }
        }
    }

    /**
     * Needs both a channel and a selected amount; with no selected amount the tap does nothing.
     */
    private fun performPayClick(channel: Channel) {
        val depositAmount = state.selectedAmount ?: return

        viewModelScope.launch {
            // The period is sent as the deposit range and the channel id as the pay type.
            passPurchaseUseCase.execute(
                passId = state.passId,
                depositRange =  depositAmount.period,
                payType = channel.id,
                unit = depositAmount.unit,
                passType = when (depositAmount.type) {
                    // Any type other than the subscription type, including unknown values, is
                    // bought as a one-time purchase.
                    DepositType.PURCHASES.ptype -> PassType.Purchase
                    DepositType.SUBSCRIPT.ptype -> PassType.Subscription
                    else -> PassType.Purchase
                },
                invoiceState = if (channel.invoice_required > 0)
                    state.invoiceState
                else
                    null
            ).collect {
                // Error and loading handling mirrors channel loading: errors clear the loader and
                // route to the error result screen.
                when (it) {
                    is Result.Error -> {
                        hideLoading()
                        navigate(
                            DepositNavigationDirections.Result.result(
                                ViewResult.Deposit.BackDepositHomeError(
                                    msg = it.exception.toStringValue(),
                                    exception = it.exception
                                )
                            )
                        )
                    }
                    Result.Loading -> {
                        showLoading()
                    }
                    is Result.Success -> {
                        hideLoading()
                        when (val depositResultItem = it.data) {
                            is DepositResultItem.WebItem -> {
                                // An item flagged openBrowser, or any BrowserURLItem, hands its
                                // URL to the external browser and returns home. All other web
                                // items load in the in-app deposit web view along with the deposit
                                // type.
                                if (depositResultItem.openBrowser || depositResultItem is DepositResultItem.WebItem.BrowserURLItem) {
                                    DepositNavigationManager.navigate(
                                        DepositNavigationDirections.OpenBrowserAndGoHome.result(
                                            depositResultItem.url
                                        )
                                    )
                                } else {
                                    DepositNavigationManager.navigate(
                                        DepositNavigationDirections.DepositWeb.deposit(
                                            WebViewDepositItem(
                                                item = depositResultItem,
                                                type = DepositType.findByAmount(depositAmount)
                                            )
                                        )
                                    )
                                }
                            }
                            is DepositResultItem.PaymentDetailItem -> {
                                // The plan label is built here from string resources, because the
                                // payment-detail screen shows it next to the barcode or
                                // virtual-account data.
                                val context = SDKManager.safeContext
                                val depositAmountTitle = context.getString(R.string.deposit_partycard_title)
                                // Subscriptions show only the title and the subscription label.
                                // Purchases and unknown types show the title, the period and the
                                // price unit text, falling back to the month label when no unit is
                                // set. For example, period 3 with no unit reads as the title, then
                                // 3, then the month text.
                                val planTypeText = when (depositAmount.type) {
                                    DepositType.PURCHASES.ptype -> {
                                        "$depositAmountTitle ${depositAmount.period} ${context.getString(depositAmount.priceUnit?.unitText ?: R.string.deposit_reward_plan_month)}"
                                    }
                                    DepositType.SUBSCRIPT.ptype -> {
                                        "$depositAmountTitle ${context.getString(R.string.deposit_reward_plan_sub)}"
                                    }
                                    else -> {
                                        "$depositAmountTitle ${depositAmount.period} ${context.getString(depositAmount.priceUnit?.unitText ?: R.string.deposit_reward_plan_month)}"
                                    }
                                }

                                // Each payment-detail result maps to the view item of the same
                                // kind, carrying the raw item plus the label.
                                val viewItem = when (depositResultItem) {
                                    is DepositResultItem.PaymentDetailItem.OenPaySupermarketBarcode ->
                                        PaymentDetailViewItem.OenPaySupermarketBarcode(
                                            item = depositResultItem,
                                            buyItem = planTypeText
                                        )
                                    is DepositResultItem.PaymentDetailItem.OenPayVaccount ->
                                        PaymentDetailViewItem.OenPayVaccount(
                                            item = depositResultItem,
                                            buyItem = planTypeText
                                        )
                                }

                                DepositNavigationManager.navigate(
                                    DepositNavigationDirections.DepositPaymentDetail.paymentDetail(
                                        paymentDetailViewItem = viewItem
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Exists because the parameter named state hides the property inside handleAction, so the
     * assignment needs this.
     */
    private fun updateState(state: DepositPartyCardViewState) {
        this.state = state
    }
}
