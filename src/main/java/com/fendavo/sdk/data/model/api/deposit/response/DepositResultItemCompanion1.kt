/*
 * Exposes, as a no-argument function object, a factory for a sealed-class serializer over
 * DepositResultItem and its nine concrete subtypes from both the PaymentDetailItem and WebItem
 * branches. The two arrays pair by index: the Nth class is handled by the Nth serializer, so a new
 * subtype must go into both arrays at the same position. Each invoke call builds a fresh
 * serializer instead of reusing one.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

// Builds the polymorphic serializer covering every DepositResultItem subtype.
internal object DepositResultItemCompanion1 : () -> KSerializer<Any> {
	/**
	 * SealedClassSerializer is internal library API, hence the opt-in; the unchecked cast widens
	 * it to KSerializer<Any> so all three factories return the same type.
	 */
	@OptIn(InternalSerializationApi::class)
	@Suppress("UNCHECKED_CAST")
	override fun invoke(): KSerializer<Any> = SealedClassSerializer(
		"com.fendavo.sdk.data.model.api.deposit.response.DepositResultItem",
		DepositResultItem::class,
		arrayOf(
			DepositResultItem.PaymentDetailItem.OenPaySupermarketBarcode::class,
			DepositResultItem.PaymentDetailItem.OenPayVaccount::class,
			DepositResultItem.WebItem.BrowserURLItem::class,
			DepositResultItem.WebItem.HappyPayItem::class,
			DepositResultItem.WebItem.OENURLItem::class,
			DepositResultItem.WebItem.SunPayItem::class,
			DepositResultItem.WebItem.SunnyPayPointCardItem::class,
			DepositResultItem.WebItem.URLItem::class,
			DepositResultItem.WebItem.UniPayCreditItem::class
		),
		arrayOf(
			DepositResultItem.PaymentDetailItem.OenPaySupermarketBarcode.serializer(),
			DepositResultItem.PaymentDetailItem.OenPayVaccount.serializer(),
			DepositResultItem.WebItem.BrowserURLItem.serializer(),
			DepositResultItem.WebItem.HappyPayItem.serializer(),
			DepositResultItem.WebItem.OENURLItem.serializer(),
			DepositResultItem.WebItem.SunPayItem.serializer(),
			DepositResultItem.WebItem.SunnyPayPointCardItem.serializer(),
			DepositResultItem.WebItem.URLItem.serializer(),
			DepositResultItem.WebItem.UniPayCreditItem.serializer()
		)
	) as KSerializer<Any>
}
