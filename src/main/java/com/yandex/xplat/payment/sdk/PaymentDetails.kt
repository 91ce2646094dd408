package com.yandex.xplat.payment.sdk

/** An initialized payment's methods and settings, loaded together. */
class PaymentDetails(val methods: AvailableMethods, val settings: PaymentSettings)
