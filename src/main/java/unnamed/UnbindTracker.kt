package unnamed

import com.yandex.xplat.common.YSError

/** Builds results: a value or an error. */
object UnbindTracker {
    fun <T> resolved(value: T): FileResult<T> = FileResult(value, null)
    fun <T> rejected(error: YSError): FileResult<T> = FileResult(null, error)
}
