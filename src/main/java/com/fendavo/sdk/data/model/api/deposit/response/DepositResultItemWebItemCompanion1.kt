/*
 * Supplies a sealed-class serializer for the seven WebItem subtypes under the WebItem serial name,
 * a subset of the full DepositResultItem list. When decoding, the type discriminator chooses among
 * these seven, and any PaymentDetailItem name or unlisted name fails. Classes and serializers pair
 * by index, so both arrays must change together.
 */
package com.fendavo.sdk.data.model.api.deposit.response

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

// Builds the polymorphic serializer covering every WebItem subtype.
internal object DepositResultItemWebItemCompanion1 : () -> KSerializer<Any> {
	/**
	 * Each call returns a new, uncached instance cast to KSerializer<Any>.
	 */
	@OptIn(InternalSerializationApi::class)
	@Suppress("UNCHECKED_CAST")
	override fun invoke(): KSerializer<Any> = SealedClassSerializer(
		"com.fendavo.sdk.data.model.api.deposit.response.DepositResultItem.WebItem",
		DepositResultItem.WebItem::class,
		arrayOf(
			DepositResultItem.WebItem.BrowserURLItem::class,
			DepositResultItem.WebItem.HappyPayItem::class,
			DepositResultItem.WebItem.OENURLItem::class,
			DepositResultItem.WebItem.SunPayItem::class,
			DepositResultItem.WebItem.SunnyPayPointCardItem::class,
			DepositResultItem.WebItem.URLItem::class,
			DepositResultItem.WebItem.UniPayCreditItem::class
		),
		arrayOf(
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
