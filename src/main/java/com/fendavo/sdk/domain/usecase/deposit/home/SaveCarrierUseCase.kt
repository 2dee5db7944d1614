/*
 * Stores the user's invoice carrier on this device, for the next invoice form's defaults.
 */
package com.fendavo.sdk.domain.usecase.deposit.home

import com.fendavo.sdk.data.model.api.deposit.both.Carrier
import com.fendavo.sdk.data.rep.DepositRepository

interface ISaveCarrierUseCase {
    fun execute(carrier: Carrier)
}

class SaveCarrierUseCase(private val rep: DepositRepository = DepositRepository()) : ISaveCarrierUseCase {
    override fun execute(carrier: Carrier) = rep.saveCarrier(carrier)
}
