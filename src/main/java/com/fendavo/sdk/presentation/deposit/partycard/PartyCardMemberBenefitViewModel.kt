/*
 * Backs the party card member benefit screen: it holds one Compose state object, fills it from a
 * LevelDetail, then refreshes the avatar and the next party pass reward through use cases. UI
 * events arrive through submitAction, go through a shared flow and are handled one at a time by
 * the collector that init starts, and most of them end in a navigate call. cachedPartyPassId is
 * shared between initState, the reward loader and the navigation handlers, and it decides whether
 * initState fetches the reward again.
 */
package com.fendavo.sdk.presentation.deposit.partycard

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fendavo.sdk.config.ApiConfig
import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.vo.deposit.LevelDetail
import com.fendavo.sdk.data.model.vo.deposit.LevelInfo
import com.fendavo.sdk.data.model.vo.deposit.MembershipLvArg
import com.fendavo.sdk.domain.usecase.deposit.GetAvatarUseCase
import com.fendavo.sdk.domain.usecase.deposit.GetPassNextRewardUseCase
import com.fendavo.sdk.domain.usecase.deposit.IGetAvatarUseCase
import com.fendavo.sdk.domain.usecase.deposit.IGetPassNextRewardUseCase
import com.fendavo.sdk.presentation.deposit.BaseDepositViewModel
import com.fendavo.sdk.presentation.deposit.navi.DepositNavigationDirections

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch

internal class PartyCardMemberBenefitViewModel(
    private val getAvatarUseCase: IGetAvatarUseCase = GetAvatarUseCase(),
    private val getPassNextRewardUseCase: IGetPassNextRewardUseCase = GetPassNextRewardUseCase(),
) : ViewModel(), BaseDepositViewModel {

    /**
     * The one collector from init handles actions in the order they were emitted, so two actions
     * never run handleAction at the same time.
     */
    private val _intents = MutableSharedFlow<PartyCardMemberBenefitAction>()

    /**
     * Only this class can write the state, and every update copies it, so fields that an update
     * leaves out keep their earlier values.
     */
    var state by mutableStateOf(
        PartyCardMemberBenefitViewState(
            levelInfo = LevelInfo(),
            avatarFrameUrl = "",
            avatarImageUrl = "",
            email = "",
        )
    )
        private set

    init {
        processIntents()
    }

    private fun processIntents() {
        viewModelScope.launch {
            _intents.collect { handleAction(it) }
        }
    }

    private suspend fun loadAvatar() {
        // Waits for the flow to complete and keeps its last non-Loading result; any other result
        // leaves the avatar fields as they were.
        val result = getAvatarUseCase.execute().dropWhile { it == Result.Loading }.last()
        if (result is Result.Success) {
            state = state.copy(
                avatarFrameUrl = result.data.frameUrl,
                avatarImageUrl = result.data.avatarUrl,
            )
        }
    }

    /**
     * The card id whose reward was fetched last; initState skips the reward fetch when it gets the
     * same id again.
     */
    private var cachedPartyPassId: Int? = null
    private suspend fun loadNextPartyPassReward(partyCardId: Int) {
        // The id is set before the fetch, so a second initState with the same id that starts
        // during this fetch also skips the reload.
        cachedPartyPassId = partyCardId
        val result =
            getPassNextRewardUseCase.execute(passId = partyCardId).dropWhile { it == Result.Loading }.last()
        if (result is Result.Success) {
            // Amounts are replaced only while the status is holding and a next reward exists;
            // otherwise the values that initState seeded from levelDetail stay, while nextTime and
            // hasNextReward are always updated.
            val isHoldingAndHasNextAward = state.status.isHolding && result.data.hasNextReward
            state = state.copy(
                rewardHc = if (isHoldingAndHasNextAward) result.data.hc else state.rewardHc,
                rewardHp = if (isHoldingAndHasNextAward) result.data.hp else state.rewardHp,
                coupons = if (isHoldingAndHasNextAward) result.data.coupons else state.coupons,
                nextRewardTime = result.data.nextTime,
                hasNextReward = result.data.hasNextReward,
            )
        } else {
            // A failed fetch clears the id, so the next initState with the same card retries.
            cachedPartyPassId = null
        }
    }

    private fun handleAction(action: PartyCardMemberBenefitAction) {
        when (action) {
            PartyCardMemberBenefitAction.OnClickAdjustPlan -> openBuyPartyCardPage()
            PartyCardMemberBenefitAction.OnClickCancelSubs -> openCancelSubsPage()
            PartyCardMemberBenefitAction.OnClickFAQs -> openFAQPage()
            PartyCardMemberBenefitAction.OnClickIntro -> openIntroPage()
            PartyCardMemberBenefitAction.OnClickGoToStore -> openStorePage()
            PartyCardMemberBenefitAction.OnClickLevelOverview -> openMembershipLvPage()
            // The rewards list opens the same buy page as adjusting the plan.
            PartyCardMemberBenefitAction.OnClickRewardsList -> openBuyPartyCardPage()
        }
    }

    private fun openBuyPartyCardPage() {
        // Does nothing, and keeps the cache, while the state has no card item.
        val partyCardViewItem = state.partyCardViewItem ?: return
        // Clearing makes the next initState reload the reward, since the plan may have changed on
        // these pages.
        clearPartyPassRewardCache()
        navigate(DepositNavigationDirections.PartyCardPage.home(partyCardViewItem))
    }

    private fun openMembershipLvPage() {
        navigate(DepositNavigationDirections.MembershipLvPage.home(MembershipLvArg(state.levelInfo.level)))
    }

    private fun openFAQPage() {
        navigate(DepositNavigationDirections.FAQ)
    }

    private fun openIntroPage() {
        navigate(DepositNavigationDirections.intro)
    }

    private fun openCancelSubsPage() {
        clearPartyPassRewardCache()
        navigate(DepositNavigationDirections.OpenWeb.result(ApiConfig.cancelSubsUrl))
    }

    private fun openStorePage() {
        navigate(DepositNavigationDirections.OpenWeb.result(ApiConfig.storeUrl))
    }

    private fun clearPartyPassRewardCache() {
        cachedPartyPassId = null
    }

    /**
     * Launching lets non-suspending UI callbacks emit into the shared flow.
     */
    internal fun submitAction(action: PartyCardMemberBenefitAction) {
        viewModelScope.launch {
            _intents.emit(action)
        }
    }

    fun initState(levelDetail: LevelDetail) {
        viewModelScope.launch {
            showLoading()
            // 先用 levelDetail 的資料更新 State
            state = state.copy(
                levelInfo = levelDetail.levelInfo,
                partyCardViewItem = levelDetail.partyCardViewItem,
                email = levelDetail.email,
                status = levelDetail.status,
                priceAmount = levelDetail.priceAmount,
            )
            val partyCardId = levelDetail.partyCardViewItem.id
            // coroutineScope suspends until both child loads finish, so hideLoading runs only
            // after the avatar and reward updates.
            coroutineScope {
                launch { loadAvatar() }

                // ID 與已快取的相同時，略過重新讀取下次獎勵
                val isPartyPassIdChanged = cachedPartyPassId != partyCardId
                // For example, a first call with id 5 seeds the reward values and fetches; a
                // second call with id 5 keeps the fetched values and skips the fetch.
                if (isPartyPassIdChanged) {
                    state = state.copy(
                        rewardHc = levelDetail.rewardHc,
                        rewardHp = levelDetail.rewardHp,
                        coupons = levelDetail.coupons,
                    )
                    launch { loadNextPartyPassReward(partyCardId = partyCardId) }
                }
            }
            hideLoading()
        }
    }

}
