/*
 * Groups the payer info, the mobile backend API and an event reporter as private constructor
 * fields.
 */
package com.yandex.xplat.payment.sdk

import unnamed.PayerInfo
import unnamed.PaymentEventReporter

internal open class PaymentDependencies(
    private val payer: PayerInfo,
    private val mobileBackendAPI: MobileBackendApi,
    private val eventReporter: PaymentEventReporter
)
