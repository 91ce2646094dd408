package com.yandex.payment.common.result

/** The payment's result as PaymentResultTypeListener.onResult receives it (no member is read). */
interface ResultType
