/*
 * Runs a two-step purchase screen for a deposit. It holds a Compose-observable view state, turns
 * UI actions into state changes, and on pay requests deposit info, then routes to a browser, an
 * in-app web view or a payment-detail screen. Actions go in through submitAction into a shared
 * flow, and the one collector started in init handles them in turn. initState must be called with
 * the purchase item first: it loads coupons and replaces the whole state. Picking a pay method
 * queues a channel selection, which rebuilds the invoice state.
 */
package com.fendavo.sdk.presentation.deposit.purchaseItem

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendavo.sdk.R
import com.fendavo.sdk.SDKManager
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.DepositResultItem
import com.fendavo.sdk.data.model.api.deposit.response.getAllChannelsOfEachCompany
import com.fendavo.sdk.data.model.vo.deposit.DepositType
import com.fendavo.sdk.data.model.vo.deposit.PaymentDetailViewItem
import com.fendavo.sdk.data.model.vo.deposit.PurchaseViewItem
import com.fendavo.sdk.data.model.vo.deposit.WebViewDepositItem
import com.fendavo.sdk.domain.usecase.deposit.GetCouponsUseCase
import com.fendavo.sdk.domain.usecase.deposit.GetDefaultInvoiceStateUseCase
import com.fendavo.sdk.domain.usecase.deposit.GetDepositInfoUseCase
import com.fendavo.sdk.domain.usecase.deposit.IGetCouponsUseCase
import com.fendavo.sdk.domain.usecase.deposit.IGetDefaultInvoiceStateUseCase
import com.fendavo.sdk.domain.usecase.deposit.IGetDepositInfoUseCase
import com.fendavo.sdk.domain.usecase.deposit.IPerformNewInvoiceStateUseCase
import com.fendavo.sdk.domain.usecase.deposit.PerformNewInvoiceStateUseCase
import com.fendavo.sdk.presentation.deposit.BaseDepositViewModel
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationManager
import com.fendavo.sdk.presentation.util.result.ViewResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Each use case defaults to its concrete implementation, so the screen can build this with no
 * arguments while other implementations can still be passed in.
 */
internal class DepositPurchaseItemViewModel(
    private val getDepositInfoUseCase: IGetDepositInfoUseCase = GetDepositInfoUseCase(),
    private val getCouponsUseCase: IGetCouponsUseCase = GetCouponsUseCase(),
    private val getDefaultInvoiceStateUseCase: IGetDefaultInvoiceStateUseCase = GetDefaultInvoiceStateUseCase(),
    private val performNewInvoiceStateUseCase: IPerformNewInvoiceStateUseCase = PerformNewInvoiceStateUseCase(),
) : ViewModel(), BaseDepositViewModel {

    /**
     * The flow has no replay, so an action emitted while no collector is subscribed is lost;
     * processIntents in init starts the only collector.
     */
    private val _intents = MutableSharedFlow<DepositPurchaseItemAction>()
    /**
     * Because this is Compose state, every setState makes readers of state recompose. Updates
     * always replace the whole value with a copy rather than changing fields in place.
     */
    private val stateDelegate: MutableState<DepositPurchaseItemViewState> =
        mutableStateOf(DepositPurchaseItemViewState())

    val state: DepositPurchaseItemViewState
        get() = stateDelegate.value

    private fun setState(state: DepositPurchaseItemViewState) {
        stateDelegate.value = state
    }

    init {
        processIntents()
    }

    /**
     * One coroutine collects every action and runs handleAction on each in turn. State changes
     * from separate actions therefore apply in sequence, though OnClickPay starts its own
     * coroutine for the network call.
     */
    private fun processIntents() {
        viewModelScope.launch {
            _intents.collect {
                handleAction(it)
            }
        }
    }

    /**
     * Emitting from a launched coroutine lets non-suspending UI callbacks send actions. The emit
     * suspends until the collector is free to take the action.
     */
    internal fun submitAction(action: DepositPurchaseItemAction) {
        viewModelScope.launch {
            _intents.emit(action)
        }
    }

    /**
     * On Error only loading is hidden and the old state stays. On Success a null payload gives an
     * empty coupon list.
     */
    internal fun initState(viewItem: PurchaseViewItem) {
        viewModelScope.launch {
            getCouponsUseCase.execute().collect { result ->
                when (result) {
                    is Result.Error -> hideLoading()
                    is Result.Loading -> showLoading()
                    is Result.Success -> {
                        hideLoading()
                        val coupons = result.data?.coupons ?: emptyList()
                        // isSubscribedNow == true treats null as not subscribed. For example,
                        // subscribed with maximumPurchaseNtdAmount 0 and levels 2 to 2 is not
                        // upgrading. With an amount of 100, or levels 2 to 3, it is upgrading.
                        val isUpgrading =
                            viewItem.isSubscribedNow == true && (viewItem.maximumPurchaseNtdAmount > 0 || viewItem.afterLevel.level > viewItem.nowLevel.level)
                        val isUpgradeToDifferentLevel =
                            viewItem.afterLevel.level > viewItem.nowLevel.level
                        // A fresh state object is built, so page, selections, coupon, invoice and
                        // terms flags return to the constructor defaults. Any choice made before
                        // this call is discarded.
                        setState(DepositPurchaseItemViewState(
                            viewItem = viewItem,
                            useAccountLevel = isUpgrading,
                            isLevelUp = isUpgradeToDifferentLevel,
                            coupons = coupons
                        ))
                    }
                }
            }
        }
    }

    private fun handleAction(action: DepositPurchaseItemAction) {
        when {
            action is DepositPurchaseItemAction.OnClickPay -> {
                // Pay does nothing until a channel has been selected.
                val selectedChannel = state.selectedChannel ?: return
                viewModelScope.launch {
                    // Invoice data is sent only when the channel's invoice_required is above 0,
                    // otherwise null is sent. The coupon id is null when no coupon is chosen.
                    getDepositInfoUseCase.execute(
                        selectedChannel.id,
                        state.selectedCoupon?.id,
                        state.invoiceState.takeIf { selectedChannel.invoice_required > 0 }
                    ).collect { result ->
                        handleDepositResult(result)
                    }
                }
            }

            action is DepositPurchaseItemAction.GoStep2Action -> {
                updateState(state.copy(page = PurchaseItemViewPage.Step2))
            }

            action is DepositPurchaseItemAction.BackToStep1Action -> {
                updateState(state.copy(page = PurchaseItemViewPage.Step1))
            }

            action is DepositPurchaseItemAction.SelectChannelAction -> {
                // A null channel is treated as invoice_required 0.
                val defaultInvoiceState =
                    getDefaultInvoiceStateUseCase.execute(action.channel?.invoice_required ?: 0)
                // The channel's default invoice state is merged into the current one, and
                // isInVoiceComplete is recomputed on the merged result so it never reflects the old
                // values.
                val invoiceState = performNewInvoiceStateUseCase.execute(
                    currentState = state.invoiceState,
                    newState = defaultInvoiceState
                )
                updateState(
                    state.copy(
                        selectedChannel = action.channel,
                        invoiceState = invoiceState.copy(
                            isInVoiceComplete = invoiceState.checkInvoiceComplete()
                        )
                    )
                )
            }

            action is DepositPurchaseItemAction.SelectPayMethod -> {
                // Picking the already selected item is a no-op, which keeps its channel and
                // invoice input.
                if (state.selectedOptionItem == action.item) return
                // A payment type with a single channel gets that channel selected right away
                val allChannels = getAllChannelsOfEachCompany(action.item.paymentType)
                // With exactly one channel that channel is picked. With 0 or 3 channels this is
                // null, which clears any channel chosen for the previous method.
                val selectedChannel = allChannels.takeIf { it.size == 1 }?.first()
                updateState(
                    state.copy(
                        selectedOptionItem = action.item
                    )
                )
                // The channel selection is queued rather than handled inline, so it runs after
                // this action finishes and sees selectedOptionItem already updated.
                submitAction(DepositPurchaseItemAction.SelectChannelAction(selectedChannel))
            }

            action is DepositPurchaseItemAction.SelectCoupon -> {
                updateState(state.copy(selectedCoupon = action.coupon))
            }

            action is DepositPurchaseItemAction.OnInvoiceStateChange -> {
                val invoiceState = performNewInvoiceStateUseCase.execute(
                    currentState = state.invoiceState,
                    newState = action.state
                )
                updateState(
                    state.copy(
                        invoiceState = invoiceState.copy(
                            isInVoiceComplete = invoiceState.checkInvoiceComplete()
                        )
                    )
                )
            }

            // Each action flips the flag, so a second tap unchecks it; the two flags below work
            // the same way.
            action is DepositPurchaseItemAction.OnTermsAccepted -> {
                updateState(state.copy(isTermsAccepted = !state.isTermsAccepted))
            }

            action is DepositPurchaseItemAction.OnPartyCardTermsAccepted -> {
                updateState(state.copy(isPartyCardTermsAccepted = !state.isPartyCardTermsAccepted))
            }

            action is DepositPurchaseItemAction.OnCurrencyTermsAccepted -> {
                updateState(state.copy(isCurrencyTermsAccepted = !state.isCurrencyTermsAccepted))
            }
        }
    }

    /**
     * Gets each emission of the deposit request flow, including its loading stage.
     */
    private fun handleDepositResult(result: Result<DepositResultItem?>) {
        when (result) {
            is Result.Error -> {
                hideLoading()
                // Any failure leaves this screen for the result screen, carrying the error text
                // and the exception.
                navigate(
                    DepositNavigationDirections.Result.result(
                        ViewResult.Deposit.BackHornyError(
                            result.exception.toStringValue(),
                            result.exception
                        )
                    )
                )
            }

            is Result.Loading -> showLoading()
            is Result.Success -> {
                hideLoading()
                // A success with no payload ends here after hiding loading, with no navigation.
                val item = result.data ?: return
                when (item) {
                    is DepositResultItem.WebItem -> {
                        // The external browser is used when the item asks for it or is a
                        // BrowserURLItem. Any other web item opens in the in-app web view tagged
                        // as DepositType.Deposit.
                        if (item.openBrowser || item is DepositResultItem.WebItem.BrowserURLItem) {
                            DepositNavigationManager.navigate(DepositNavigationDirections.OpenBrowserAndGoHome.result(item.url))
                        } else {
                            DepositNavigationManager.navigate(
                                DepositNavigationDirections.DepositWeb.deposit(
                                    WebViewDepositItem(item, DepositType.Deposit)
                                )
                            )
                        }
                    }

                    is DepositResultItem.PaymentDetailItem -> {
                        // The label is the string resource followed by hcCount, or 0 with no view
                        // item, then "HCoin". For hcCount 300 it ends in "300HCoin". Other
                        // payment-detail subtypes map to null and cause no navigation.
                        val paymentDetailViewItem = when (item) {
                            is DepositResultItem.PaymentDetailItem.OenPaySupermarketBarcode -> PaymentDetailViewItem.OenPaySupermarketBarcode(
                                item,
                                SDKManager.safeContext.getString(R.string.deposit_payment_detail_payment_store_service) + (state.viewItem?.hcCount
                                    ?: 0) + "HCoin"
                            )

                            is DepositResultItem.PaymentDetailItem.OenPayVaccount -> PaymentDetailViewItem.OenPayVaccount(
                                item,
                                SDKManager.safeContext.getString(R.string.deposit_payment_detail_payment_store_service) + (state.viewItem?.hcCount
                                    ?: 0) + "HCoin"
                            )

                            else -> null
                        }
                        paymentDetailViewItem?.let {
                            DepositNavigationManager.navigate(DepositNavigationDirections.DepositPaymentDetail.paymentDetail(it))
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * All handled actions funnel their state changes through here into setState.
     */
    private fun updateState(state: DepositPurchaseItemViewState) {
        setState(state)
    }

    /**
     * Clears only the pay method, channel and invoice input; page, coupon and terms flags stay as
     * they are. It sets state directly instead of going through the action queue, so it takes
     * effect at once.
     */
    fun clearSelected() {
        val state = state.copy(
            selectedOptionItem = null,
            selectedChannel = null,
            invoiceState = InvoiceState()
        )
        setState(state)
    }

}
