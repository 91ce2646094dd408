package com.yandex.xplat.payment.sdk

/** A network service call's failure, as NetworkServiceErrorMapper parses, normalizes and creates it. */
open class NetworkServiceError(
    kind: ExternalErrorKind,
    trigger: ExternalErrorTrigger,
    code: Int?,
    status: String?,
    message: String,
) : ExternalConvertibleError(kind, trigger, code, status, message)
