/*
 * The channels of every company of a payment type that can be shown, in company order.
 */
package com.fendavo.sdk.data.model.api.deposit.response

fun getAllChannelsOfEachCompany(paymentType: PaymentType): List<Channel> =
    paymentType.companies.values.flatMap { company -> company.channels.filter { it.isShow() } }
