package unnamed

import com.yandex.xplat.common.YSError
import com.yandex.xplat.payment.sdk.ExternalConvertibleError

/** Why a passport step cannot run: the host app carries no passport adapter. */
fun missingPassportAdapterMessage(action: String): String =
    "Cannot $action the OAuth token: the passport SDK is not present in the host application"

/** SDK errors that already say what went wrong go on as they are; others are wrapped. */
fun YSError.shouldPropagateAsIs(): Boolean = this is ExternalConvertibleError
