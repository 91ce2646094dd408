package unnamed

import com.yandex.xplat.common.YSError
import com.yandex.xplat.common.resolve
import com.yandex.xplat.payment.sdk.NetworkServiceErrorProcessor

/** The error processor of the banks' directory: it needs no authorization, so a failed call is final. */
class ResponseMapper : NetworkServiceErrorProcessor {
    override fun shouldRetry(error: YSError): Promise<Boolean> = resolve(false)
}
