/*
 * Supplies a sealed-class serializer limited to the two PaymentDetailItem subtypes, keyed by the
 * PaymentDetailItem serial name rather than the DepositResultItem one. Classes and serializers
 * pair by index, so their order must stay matched.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

// Builds the polymorphic serializer covering every PaymentDetailItem subtype.
internal object DepositResultItemPaymentDetailItemCompanion1 : () -> KSerializer<Any> {
	/**
	 * Mismatched array lengths make the constructor throw when invoked.
	 */
	@OptIn(InternalSerializationApi::class)
	@Suppress("UNCHECKED_CAST")
	override fun invoke(): KSerializer<Any> = SealedClassSerializer(
		"com.fendavo.sdk.data.model.api.deposit.response.DepositResultItem.PaymentDetailItem",
		DepositResultItem.PaymentDetailItem::class,
		arrayOf(
			DepositResultItem.PaymentDetailItem.OenPaySupermarketBarcode::class,
			DepositResultItem.PaymentDetailItem.OenPayVaccount::class
		),
		arrayOf(
			DepositResultItem.PaymentDetailItem.OenPaySupermarketBarcode.serializer(),
			DepositResultItem.PaymentDetailItem.OenPayVaccount.serializer()
		)
	) as KSerializer<Any>
}
