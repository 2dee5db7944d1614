/*
 * The invoice carrier stored on this device (an empty Carrier when none was saved).
 */
package com.fendavo.sdk.domain.usecase.deposit.home

import com.fendavo.sdk.data.model.api.deposit.both.Carrier
import com.fendavo.sdk.data.rep.DepositRepository

class GetCarrierUseCase(private val rep: DepositRepository = DepositRepository()) {
    fun execute(): Carrier? = rep.getCarrier()
}
