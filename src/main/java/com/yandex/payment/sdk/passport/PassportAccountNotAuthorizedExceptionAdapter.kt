package com.yandex.payment.sdk.passport

/** Passport's "account not authorized" as the payment SDK sees it, without passport's type. */
class PassportAccountNotAuthorizedExceptionAdapter(message: String?) : RuntimeException(message)
