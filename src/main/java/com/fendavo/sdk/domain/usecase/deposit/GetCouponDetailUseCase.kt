/*
 * One coupon's detail, by coupon id, as a flow of results.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.data.Result
import com.fendavo.sdk.data.model.api.deposit.response.CouponDetailResponse
import com.fendavo.sdk.data.rep.DepositRepository
import kotlinx.coroutines.flow.Flow

class GetCouponDetailUseCase(private val rep: DepositRepository = DepositRepository()) {
    fun execute(id: Int): Flow<Result<CouponDetailResponse>> = rep.fetchCouponCouponDetail(id)
}
