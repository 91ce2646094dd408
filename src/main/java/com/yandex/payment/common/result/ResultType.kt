package com.yandex.payment.common.result

/** The payment's result as PaymentResultListener2.onResult receives it (no member is read). */
interface ResultType
