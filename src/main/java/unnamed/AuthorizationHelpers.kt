package unnamed

import com.yandex.xplat.common.YSError
import com.yandex.xplat.common.reject
import com.yandex.xplat.common.resolve
import com.yandex.xplat.payment.sdk.ExternalConvertibleError

/** A result as a settled promise. */
fun <T> FileResult<T>.toPromise(): Promise<T> = if (isError()) reject(getError()) else resolve(getValue())

/** Why a passport step cannot run: the host app carries no passport adapter. */
fun missingPassportAdapterMessage(action: String): String =
    "Cannot $action the OAuth token: the passport SDK is not present in the host application"

/** SDK errors that already say what went wrong go on as they are; others are wrapped. */
fun YSError.shouldPropagateAsIs(): Boolean = this is ExternalConvertibleError
