package unnamed

import com.yandex.xplat.common.YSError

/** Builds results: a value or an error. */
object UnbindTracker {
    fun <T> resolved(value: T): FileResult<T> = FileResult(value, null)
    fun <T> rejected(error: YSError): FileResult<T> = FileResult(null, error)

    /** Notes an SBP token unbinding in the SDK's log (the binding API calls it once the backend unbound it). */
    fun track() = PaymentSdkLogger.log("SBP token unbound")
}
