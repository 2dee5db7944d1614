/*
 * Drives the deposit home screen as an MVI loop: actions passed to submitAction are emitted into a
 * shared flow, collected by one coroutine started in init, and dispatched by handleAction. A
 * refresh clears purchase items and rewards, then collects a stream of DepositHomeResult values
 * whose handlers each fold one API result (coins, passes, purchase items, subscription, user
 * level, carrier) into the single DepositHomeState flow. Party card items have their buyability
 * recomputed from subscription data, and withUpdatedRewards is reapplied whenever purchase items
 * change. Errors and item clicks end in navigate calls to error, purchase, party card, level info
 * or intro destinations.
 */
package com.fendavo.sdk.presentation.deposit.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendavo.sdk.R
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.both.Carrier
import com.fendavo.sdk.data.model.api.deposit.response.CarrierResponse
import com.fendavo.sdk.data.model.api.deposit.response.HCoinResponse
import com.fendavo.sdk.data.model.api.deposit.response.SubscriptionsResponse
import com.fendavo.sdk.data.model.api.deposit.response.UserLevelResponse
import com.fendavo.sdk.data.model.vo.deposit.DepositHomeResult
import com.fendavo.sdk.data.model.vo.deposit.DepositType
import com.fendavo.sdk.data.model.vo.deposit.LevelDetail
import com.fendavo.sdk.data.model.vo.deposit.LevelInfo
import com.fendavo.sdk.data.model.vo.deposit.PartyCardViewItem
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItem
import com.fendavo.sdk.data.model.vo.deposit.PurchaseItemData
import com.fendavo.sdk.data.model.vo.deposit.PurchaseViewItem
import com.fendavo.sdk.domain.usecase.account.usecase.GetLoginResultUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.IGetLoginResultUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.ISaveUserEmailUseCase
import com.fendavo.sdk.domain.usecase.account.usecase.SaveUserEmailUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.IRefreshDepositHomeUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.ISaveCarrierUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.RefreshDepositHomeUseCase
import com.fendavo.sdk.domain.usecase.deposit.home.SaveCarrierUseCase
import com.fendavo.sdk.exception.HornyException
import com.fendavo.sdk.presentation.deposit.BaseDepositViewModel
import com.fendavo.sdk.presentation.deposit.PartyCardInfo
import com.fendavo.sdk.presentation.deposit.PartyCardStatus
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections
import com.fendavo.sdk.presentation.login.AuthKind
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Every constructor parameter has a default, so the class can be built with no arguments, while
 * other implementations of the use case interfaces can still be passed in.
 */
class DepositHomeViewModel(
    private val refreshDepositHomeUseCase: IRefreshDepositHomeUseCase = RefreshDepositHomeUseCase(),
    private val saveCarrierUseCase: ISaveCarrierUseCase = SaveCarrierUseCase(),
    private val saveUserEmailUseCase: ISaveUserEmailUseCase = SaveUserEmailUseCase(),
    private val getLoginResultUseCase: IGetLoginResultUseCase = GetLoginResultUseCase(),
): ViewModel(), BaseDepositViewModel {

    /* MVI 單一事件分發 */
    private val _intents = MutableSharedFlow<DepositHomeAction>()

    /* MVI 狀態集中數據 */
    private val _state = MutableStateFlow(DepositHomeState())
    /**
     * Read-only view for observers; every write goes through _state.update so each change is
     * applied atomically to the latest value.
     */
    val state: StateFlow<DepositHomeState> = _state.asStateFlow()

    init {
        // The collector must be started before the first action is submitted: the shared flow has
        // no replay, so an action emitted with no collector would be lost and the initial refresh
        // would never run.
        processIntents()
        submitAction(DepositHomeAction.RefreshData)
    }

    /**
     * Plain read of the latest state, used where a decision is taken outside an update block.
     */
    private val currentState get() = _state.value

    /**
     * New items are sorted by sort and appended after what is already there, so passes added
     * earlier stay in front; with existing [pass] and new items of sort 3 and 1, the list becomes
     * [pass, sort 1, sort 3].
     */
    private fun updateData(newData: List<PurchaseItem>) {
        _state.update { current ->
            current.copy(
                purchaseItems = current.purchaseItems + newData.sortedBy { it.sort }
            ).withUpdatedRewards()
        }
    }

    /* MVI 分發事件 */
    internal fun submitAction(action: DepositHomeAction) {
        // Each action is emitted from its own coroutine, so callers never suspend, while emit
        // itself waits until the collector takes the action.
        viewModelScope.launch { _intents.emit(action) }
    }

    private fun handleError(exception: HornyException, isExit: Boolean = true) {
        // hideLoading and navigate run in order in one coroutine, so loading is hidden before the
        // error destination is shown; isExit is passed through unchanged.
        viewModelScope.launch {
            hideLoading()
            navigate(DepositNavigationDirections.Error.show(exception, isExit))
        }
    }

    /* 刷新充值首頁數據收集 & MVI 修改狀態 */
    private fun refreshData() {
        // Both updatePasses and updateData add to the existing list, so it is emptied first;
        // otherwise a second refresh would duplicate every item.
        _state.update { it.copy(purchaseItems = emptyList(), partyCardRewards = PartyCardMonthlyRewards()) }
        viewModelScope.launch {
            // Emissions are handled one at a time in the order the use case produces them, so each
            // handler sees the state left by the previous one.
            refreshDepositHomeUseCase.execute().collect {
                when (it) {
                    is DepositHomeResult.Loading -> {
                        showLoading()
                        // The loading phase also fills the account and auth kind from the stored
                        // login result, before any API data arrives.
                        updateUserData()
                    }
                    is DepositHomeResult.Finish -> {
                        hideLoading()
                        _state.update { current -> current.copy(isInitialized = true) }
                    }
                    is DepositHomeResult.DataResult.HCoinResult -> handleHCoinResult(it.data)
                    is DepositHomeResult.DataResult.PassesResult -> handlePassesResult(it.data)
                    is DepositHomeResult.DataResult.PurchaseItemsResult -> handlePurchaseItemsResult(it.data)
                    is DepositHomeResult.DataResult.SubsStatusResult -> handleSubsStatusResult(it.data)
                    is DepositHomeResult.DataResult.UserLevelResult -> handleUserLevelResult(it.data)
                    is DepositHomeResult.DataResult.CarrierResult -> handleCarrierResult(it.data)
                }
            }
        }
    }

    /* 更新 UI 用戶資訊 */
    private fun updateUserData() {
        getLoginResultUseCase.execute().also {
            // With no login result the email becomes an empty string and the kind falls back to
            // the id of AuthKind.HORNY; the email is saved even when empty.
            val email = it?.showEmail ?: ""
            val kind = AuthKind.fromId(it?.authKind ?: AuthKind.HORNY.id)
            saveUserEmailUseCase.execute(email)
            updateUserInfo(email, kind)
        }
    }

    /* 處理運營商信息API回調 */
    private fun handleCarrierResult(data: Result<CarrierResponse>) {
        // Carrier errors are ignored, so a failed carrier call never leads to the error page.
        when (data) {
            is Result.Success -> data.data?.carrier?.let { carrier ->
                saveCarrier(carrier)
                // An empty carrier email is not saved, so it never overwrites the email stored
                // from the login result.
                if (carrier.email.isNotEmpty()) {
                    saveUserEmailUseCase.execute(carrier.email)
                }
            }
            is Result.Error -> Unit
            else -> Unit
        }
    }

    /* 存儲運營商信息 */
    private fun saveCarrier(data: Carrier) = saveCarrierUseCase.execute(data)

    /* 處理用戶層級API回調 & MVI 修改狀態 */
    private fun handleUserLevelResult(data: Result<UserLevelResponse>, isExit: Boolean = true) {
        // A no-level-data error is silent and any other error opens the error page; in both cases
        // a default UserLevelResponse is used, so the level fields are always reset rather than
        // left from an earlier refresh.
        val result = when (data) {
            is Result.Error -> if (!data.exception.isNoLevelData()) {
                handleError(data.exception, isExit)
                UserLevelResponse()
            } else {
                UserLevelResponse()
            }
            is Result.Loading -> throw HornyException(99998)
            is Result.Success -> data.data ?: UserLevelResponse()
        }
        updateUserLevel(result)
    }

    /* 更新用戶層級數據 & MVI 修改狀態 */
    private fun updateUserLevel(userLevelResponse: UserLevelResponse) {
        val newUserLevel = userLevelResponse.user_level
        val maxPurchase = userLevelResponse.maximum_purchase_h_coin
        val nextLevelHp = userLevelResponse.upgrade_level_hp.toInt()
        val nowLevelHp = userLevelResponse.upgrade_already_get_level_exp.toInt()
        // A negative keep value is clamped, e.g. -20 becomes 0.
        val keepLevelHp = maxOf(userLevelResponse.keep_level_hp, 0).toInt()

        // The old level is read before the state update below, so the comparison is against the
        // previous level.
        val oldLevel = currentState.userInfoState.level

        // Level-up only fires when a previous level exists, the new one is higher and above 1: old
        // 2 to new 3 fires, no old level (first load) does not, old 0 to new 1 does not.
        if (oldLevel != null && newUserLevel > oldLevel.level && newUserLevel > 1)
            submitAction(DepositHomeAction.ShowLevelUp)

        _state.update { current ->
            current.copy(
                userInfoState = current.userInfoState.copy(
                    level = PartyCardInfo.fromLevel(newUserLevel),
                    maximumPurchaseHCoin = maxPurchase,
                    nextLevelHp = nextLevelHp,
                    nowLevelHp = nowLevelHp,
                    keepLevelHp = keepLevelHp
                )
            )
        }
    }

    /* 更新 UI 用戶資訊 & MVI 修改狀態 */
    private fun updateUserInfo(email: String, oAuthKind: AuthKind) {
        _state.update { current ->
            current.copy(
                userInfoState = current.userInfoState.copy(
                    userAccount = email,
                    authKind = oAuthKind
                )
            )
        }
    }

    /* 處理 H 點 API 回調 & MVI 修改狀態 */
    private fun handleHCoinResult(data: Result<HCoinResponse>, isExit: Boolean = true) {
        // Loading is ignored; on success the four amounts are copied into user info as they are.
        when (data) {
            is Result.Error -> handleError(data.exception, isExit)
            is Result.Loading -> Unit
            is Result.Success -> updateHCoinTotal(
                hCoin = data.data.hCoin,
                hPower = data.data.hPower,
                paidHCoin = data.data.paidHCoin,
                freeHCoin = data.data.freeHCoin
            )
        }
    }

    /* 更新 UI H 點總量數據 & MVI 修改狀態 */
    private fun updateHCoinTotal(hCoin: Long, hPower: Long, paidHCoin: Long, freeHCoin: Long) {
        _state.update { current ->
            current.copy(
                userInfoState = current.userInfoState.copy(
                    totalHcoins = hCoin,
                    paidHcoin = paidHCoin,
                    freeHcoin = freeHCoin,
                    totalHPower = hPower
                )
            )
        }
    }

    /* 處理購買通行證 API 回調 & MVI 修改狀態 */
    private fun handlePassesResult(data: Result<List<PurchaseItem>>) {
        when (data) {
            is Result.Error -> handleError(data.exception)
            is Result.Loading -> Unit
            is Result.Success -> updatePasses(data.data)
        }
    }

    /* 處理優惠產品項目到 UI 數據源 & MVI 修改狀態 */
    private fun updatePasses(data: List<PurchaseItem>) {
        // Only party card items that are currently buyable are recomputed, using whatever
        // subscription fields the state holds now; if the subscription result arrives later,
        // updateSubsStatus recomputes them again.
        _state.update { current ->
            val processedItems =
                data.map { item ->
                    when {
                        item.data is PurchaseItemData.PartyCardData && item.canBuy ->
                            updatePartyCardAmounts(
                                item,
                                current.userInfoState.endTime,
                                current.userInfoState.isSubscribedPurchases
                            )
                        else -> item
                    }
                }
            // Passes are placed in front of the items already in the list.
            current.copy(
                purchaseItems = processedItems + current.purchaseItems
            ).withUpdatedRewards()
        }
    }

    private fun handleSubsStatusResult(data: Result<SubscriptionsResponse>, isExit: Boolean = true) {
        when (data) {
            is Result.Error -> handleError(data.exception, isExit)
            is Result.Loading -> Unit
            is Result.Success -> updateSubsStatus(data.data)
        }
    }

    private fun updateSubsStatus(data: SubscriptionsResponse?) {
        // Only the first subscription is considered; with a null response or an empty list both
        // flags are false and all times become 0.
        val subscription = data?.subscriptions?.firstOrNull()
        /* 訂閱類型: 2 為單次購買, 3 為月訂閱 */
        val isSubscribedPurchases = subscription?.type == DepositType.PURCHASES.id
        val isSubscribedMonthly = subscription?.type == DepositType.SUBSCRIPT.id
        val endTime = subscription?.end_time ?: 0L

        _state.update { current ->
            current.copy(
                userInfoState = current.userInfoState.copy(
                    endTime = endTime,
                    isSubscribedMonthly = isSubscribedMonthly,
                    isSubscribedPurchases = isSubscribedPurchases,
                    stopTime = subscription?.stop_time ?: 0L,
                    nextTime = subscription?.next_time ?: 0L
                ),
                purchaseItems = applySubscriptionToPurchaseItems(
                    current.purchaseItems,
                    isSubscribedMonthly,
                    endTime,
                    isSubscribedPurchases
                )
            ).withUpdatedRewards()
        }
    }

    private fun applySubscriptionToPurchaseItems(
        items: List<PurchaseItem>,
        isSubscribedMonthly: Boolean,
        endTime: Long,
        isSubscribedPurchases: Boolean
    ): List<PurchaseItem> {
        // Non party card items pass through untouched; a monthly subscriber can never buy a party
        // card, otherwise each amount decides again, which can also make an item buyable again.
        return items.map { item ->
            when {
                item.data !is PurchaseItemData.PartyCardData -> item
                isSubscribedMonthly -> item.copy(canBuy = false)
                else -> updatePartyCardAmounts(item, endTime, isSubscribedPurchases)
            }
        }
    }

    private fun updatePartyCardAmounts(
        item: PurchaseItem,
        endTime: Long,
        isSubscribedPurchases: Boolean,
    ): PurchaseItem {
        // Any item that is not a party card is returned unchanged.
        val data = item.data as? PurchaseItemData.PartyCardData ?: return item

        val updatedAmounts = data.data.amounts.map { amount ->
            amount.updateCanBuy(endTime, isSubscribedPurchases)
        }

        // The item is buyable if any amount is; with no amounts it becomes not buyable.
        val canBuy = updatedAmounts.any { it.canBuy }

        return item.copy(
            data = PurchaseItemData.PartyCardData(
                data.data.copy(amounts = updatedAmounts)
            ),
            canBuy = canBuy
        )
    }

    /* 處理加值包獲取 API 回調 & MVI 修改狀態 */
    private fun handlePurchaseItemsResult(data: Result<List<PurchaseItem>>) {
        when (data) {
            is Result.Error -> handleError(data.exception)
            is Result.Loading -> Unit
            is Result.Success -> updateData(data.data)
        }
    }

    /* MVI Action 事件處理 & MVI 修改狀態 */
    private fun processIntents() {
        // A single collector handles actions one after another in emission order, so two actions
        // never run handleAction at the same time.
        viewModelScope.launch {
            _intents.collect {
                handleAction(it)
            }
        }
    }

    /* 事件對狀態修改分發處理 & MVI 接收事件 */
    private fun handleAction(action: DepositHomeAction) {
        when (action) {
            is DepositHomeAction.RefreshData -> refreshData()
            is DepositHomeAction.OnPurchaseItemClick -> processPurchaseItemClick(action.item)
            is DepositHomeAction.ShowPartyCard -> openPartyCardPage()
            is DepositHomeAction.ShowLevelInfo -> getPartyCardViewItem()?.let { item ->
                val u = currentState.userInfoState
                // ShowLevelInfo does nothing when the list holds no party card item, because
                // getPartyCardViewItem then returns null.
                val r = currentState.partyCardRewards
                navigate(
                    DepositNavigationDirections
                        .PartyCardMemberBenefitPage
                        .levelInfo(
                            LevelDetail(
                                levelInfo = LevelInfo(
                                    level = u.level ?: PartyCardInfo.LEVEL_0,
                                    nowHp = u.nowLevelHp,
                                    nextHp = u.nextLevelHp,
                                    safeHp = u.keepLevelHp,
                                    endTime = u.endTime,
                                    stopTime = u.stopTime,
                                    nextTime = u.nextTime
                                ),
                                partyCardViewItem = item,
                                email = u.userAccount,
                                status = when {
                                    // Monthly subscription wins; a single purchase counts only
                                    // while endTime, compared as seconds, is still ahead, so
                                    // endTime 1000 with now 2000 falls through; then any level
                                    // above 0 means EXPIRED, otherwise NEVER.
                                    u.isSubscribedMonthly -> PartyCardStatus.SUBSCRIBED
                                    u.isSubscribedPurchases && u.endTime > System.currentTimeMillis() / 1000 -> PartyCardStatus.PURCHASED
                                    (u.level?.level ?: 0) > 0 -> PartyCardStatus.EXPIRED
                                    else -> PartyCardStatus.NEVER
                                },
                                priceAmount = r.priceAmount,
                                rewardHc = r.hc,
                                rewardHp = r.hp,
                                coupons = r.coupons,
                            )
                        )
                )
            }
            is DepositHomeAction.ShowLevelUp -> showLevelUp()
            is DepositHomeAction.OnClickIntro -> navigate(DepositNavigationDirections.intro)
        }
    }

    /* 處理加值包項目點擊事件 */
    private fun processPurchaseItemClick(item: PurchaseItem) {
        // A missing level is sent as PartyCardInfo.LEVEL_0 so the purchase view always gets a
        // level.
        val user = currentState.userInfoState
        when (val data = item.data) {
            is PurchaseItemData.AmountPackData -> {
                navigate(
                    DepositNavigationDirections.PurchaseItem.home(
                        PurchaseViewItem.purchaseItemToPurchaseViewItem(
                            data = item,
                            maximumPurchaseNtdAmount = user.maximumPurchaseHCoin,
                            nowLevel = user.level ?: PartyCardInfo.LEVEL_0,
                            nowUpgradeLevel = user.nowLevelHp,
                            isSubscribedNow = user.isSubscribedNow
                        )
                    )
                )
            }
            is PurchaseItemData.PartyCardData -> {
                // A party card that cannot be bought shows an error message instead of opening its
                // page.
                if (!item.canBuy) {
                    navigate(DepositNavigationDirections.Error.show(R.string.deposit_windows_02_text))
                    return
                }
                // The party card page is opened through a queued action rather than directly, so
                // it runs after any action already waiting.
                submitAction(DepositHomeAction.ShowPartyCard)
            }
            else -> Unit
        }
    }

    /* 開啟會員派對卡購買頁面 */
    private fun openPartyCardPage() {
        // Without a party card item in the list nothing is opened.
        val partyCard = getPartyCardViewItem() ?: return
        navigate(
            DepositNavigationDirections.PartyCardPage.home(partyCard)
        )
    }

    /* 獲取會員派對卡視圖項目 */
    private fun getPartyCardViewItem(): PartyCardViewItem? {
        // The first party card item in the list is used; later ones are ignored.
        val partyCardItem = currentState.purchaseItems.firstOrNull {
            it.data is PurchaseItemData.PartyCardData
        } ?: return null
        // The cast cannot fail, because the item was chosen by that same type check.
        val partyCardData = partyCardItem.data as PurchaseItemData.PartyCardData
        // The view item carries the subscription end time from user info, overriding whatever
        // endTime the item held.
        return partyCardData.data.copy(endTime = currentState.userInfoState.endTime)
    }

}
