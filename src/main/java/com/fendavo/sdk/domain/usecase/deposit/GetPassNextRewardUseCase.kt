/*
 * Turns a pass's next-reward response from the deposit repository into one ready-to-render reward
 * value. It emits Loading once, then one Error or Success for each upstream result. Coin and power
 * totals come from the first pack's first content item. Each coupon reward triggers its own detail
 * lookup, and the outer flow waits for that lookup to finish.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.CouponDetail
import com.fendavo.sdk.data.model.api.deposit.response.PackContentItem
import com.fendavo.sdk.data.model.vo.deposit.HCoinType
import com.fendavo.sdk.data.model.vo.deposit.PackContentType
import com.fendavo.sdk.data.model.vo.deposit.PartyCardNextReward
import com.fendavo.sdk.data.network.diagnostic.ApiDiagnostics
import com.fendavo.sdk.data.rep.DepositRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

/**
 * Resolves the next reward of a pass in a form the UI can render
 * without additional lookups:
 *
 * - Free coins and power come straight from the pack rewards by id.
 * - Coupons are hydrated via [GetCouponDetailUseCase], one flow each.
 */
class GetPassNextRewardUseCase(
    private val rep: DepositRepository = DepositRepository(),
    private val getCouponDetailUseCase: GetCouponDetailUseCase = GetCouponDetailUseCase(),
) : IGetPassNextRewardUseCase {

    override suspend fun execute(passId: Int): Flow<Result<PartyCardNextReward>> = flow {
        emit(Result.Loading)
        rep.fetchPassNextReward(passId).collect { result ->
            when (result) {
                // Upstream Loading is dropped because Loading was already emitted once when
                // collection started.
                Result.Loading -> Unit
                is Result.Error -> emit(result)
                is Result.Success -> {
                    val dto = result.data
                    if (dto == null) {
                        // A success without a body is reported as an error rather than as an empty
                        // reward.
                        emit(Result.Error(ApiDiagnostics.rewrite("F14", 9999)))
                        return@collect
                    }

                    // Only the first pack and its first content item are read; any further packs
                    // or items never affect the result.
                    val pack = dto.packs.firstOrNull()
                    val contentItem = pack?.pack?.content?.firstOrNull()
                    // Missing content yields a reward with zero counts, no coupons and hasNextReward
                    // false, while nextTime is still passed through.
                    if (contentItem == null) {
                        emit(
                            Result.Success(
                                PartyCardNextReward(
                                    nextTime = dto.next_time,
                                    hc = 0,
                                    hp = 0,
                                    coupons = emptyList(),
                                    hasNextReward = false,
                                )
                            )
                        )
                        return@collect
                    }

                    val freeCoins = contentItem.count
                    val normalRewards = contentItem.rewards ?: emptyList()
                    // The item's own count and a FREE_COIN reward are summed, so count 5 plus a
                    // FREE_COIN reward of 3 gives hc 8. Only the first reward with each id
                    // is used.
                    val extraCoins = normalRewards.firstOrNull { it.id == HCoinType.FREE_COIN.id }?.count ?: 0
                    val powerCount = normalRewards.firstOrNull { it.id == HCoinType.POWER.id }?.count ?: 0
                    // Coupon lookups run one after another, so this emission waits until every
                    // coupon's detail flow has produced a success or completed.
                    val coupons = resolveCoupons(contentItem)

                    emit(
                        Result.Success(
                            PartyCardNextReward(
                                nextTime = dto.next_time,
                                hc = freeCoins + extraCoins,
                                hp = powerCount,
                                coupons = coupons,
                                hasNextReward = true,
                            )
                        )
                    )
                }
                else -> {}
            }
        }
    }

    private suspend fun resolveCoupons(
        contentItem: PackContentItem,
    ): List<CouponDetail> {
        // Coupons are matched by reward type, whereas coins and power above are matched by reward
        // id.
        val couponRewards = contentItem.rewards
            ?.filter { it.type == PackContentType.COUPON.id }
            ?: return emptyList()

        // Error results are skipped rather than returned, and the first Success is kept. A coupon
        // is dropped if its flow ends without a Success or if that Success has no coupon. The
        // detail's count is replaced by the reward's count.
        return couponRewards.mapNotNull { reward ->
            getCouponDetailUseCase.execute(reward.id)
                .dropWhile { it == Result.Loading }
                .firstOrNull { it is Result.Success }
                ?.let { (it as Result.Success).data?.coupon }
                ?.copy(count = reward.count)
        }
    }
}
