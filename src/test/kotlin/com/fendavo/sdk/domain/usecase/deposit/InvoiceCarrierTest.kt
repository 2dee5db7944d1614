/*
 * The invoice rules of the deposit use cases: the carrier sent for an invoice state, and a new
 * invoice state whose carrier its required level does not offer.
 */
package com.fendavo.sdk.domain.usecase.deposit

import com.fendavo.sdk.presentation.deposit.invoice.InvoiceOption
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceRequiredType
import com.fendavo.sdk.presentation.deposit.invoice.InvoiceState
import com.fendavo.sdk.presentation.deposit.invoice.LoveCodeInvoiceDetail
import com.fendavo.sdk.presentation.deposit.invoice.LoveCodeItemItem
import com.fendavo.sdk.presentation.deposit.invoice.PersonalInvoiceDetail
import com.fendavo.sdk.presentation.util.StringValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Checks two deposit invoice use cases on hand-built InvoiceState values, with no server involved.
 * CreateCarrierByInvoiceStateUseCase turns a state into a carrier, and the first test reads its
 * type, barcode, love code, e-mail and record flag for a mobile-barcode option and for a love-code
 * option. PerformNewInvoiceStateUseCase takes the current state and a proposed one and returns the
 * state to use. The second test proposes EzPay at the Jiuchang level and at the EzPay level.
 */
@RunWith(RobolectricTestRunner::class)
class InvoiceCarrierTest {
    @Test
    fun carrierFollowsTheChosenOption() {
        val mobile = InvoiceState(
            selectedOption = InvoiceOption.Personal(PersonalInvoiceDetail.Mobile("/ABC1234")),
            isRecord = true,
            email = "a@b.cc",
        )
        val carrier = CreateCarrierByInvoiceStateUseCase().execute(mobile)
        // A mobile-barcode option gives carrier_type 1, with the barcode, e-mail and record flag
        // copied over and no love code.
        assertEquals(1, carrier.carrier_type)
        assertEquals("/ABC1234", carrier.barcode?.barcode)
        assertEquals("a@b.cc", carrier.email)
        assertEquals(true, carrier.is_record)
        assertNull(carrier.lovecode)

        val item = LoveCodeItemItem("919", StringValue.RawString("x"))
        // The love-code detail both lists the item and selects it; the carrier is expected to take
        // the code "919" from it.
        val loveCode = InvoiceState(selectedOption = InvoiceOption.LoveCode(LoveCodeInvoiceDetail(listOf(item), item)))
        val donated = CreateCarrierByInvoiceStateUseCase().execute(loveCode)
        // The love-code option gives carrier_type 2 and leaves the barcode null.
        assertEquals(2, donated.carrier_type)
        assertEquals("919", donated.lovecode?.lovecode)
        assertNull(donated.barcode)
    }

    @Test
    fun ezPayOutsideTheEzPayLevelGivesWay() {
        val mobile = InvoiceOption.Personal(PersonalInvoiceDetail.Mobile("/ABC1234"))
        val current = InvoiceState(InvoiceRequiredType.InvoiceRequiredTypeJiuchang, selectedOption = mobile)
        val ezPay = current.copy(selectedOption = InvoiceOption.Personal(PersonalInvoiceDetail.EzPay))
        val perform = PerformNewInvoiceStateUseCase()

        // At the Jiuchang level, a proposed EzPay leaves the earlier mobile option in place.
        assertEquals(mobile, perform.execute(current, ezPay).selectedOption)
        val fromLoveCode = current.copy(selectedOption = InvoiceOption.LoveCode(LoveCodeInvoiceDetail(emptyList())))
        // Starting from a love-code option, the same proposal gives the personal e-mail option
        // instead.
        assertEquals(InvoiceOption.Personal(PersonalInvoiceDetail.Email), perform.execute(fromLoveCode, ezPay).selectedOption)
        val ezPayLevel = ezPay.copy(invoiceRequiredType = InvoiceRequiredType.InvoiceRequiredTypeEzpay)
        // When the proposed state carries the EzPay level itself, it is returned unchanged,
        // compared by equality.
        assertEquals(ezPayLevel, perform.execute(current, ezPayLevel))
    }
}
