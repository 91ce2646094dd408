package unnamed

import com.yandex.xplat.common.YSError

/**
 * The cross-platform result: a value or a YSError. getValue() throws the error when there is one.
 */
class FileResult<T>(private val value: T?, private val error: YSError?) {
    fun isError(): Boolean = error != null
    fun isValue(): Boolean = error == null
    @Suppress("UNCHECKED_CAST")
    fun getValue(): T = if (error != null) throw error else value as T
    fun unwrap(): T = getValue()
    fun getError(): YSError = error ?: throw IllegalStateException("Result has no error")
    fun tryGetValue(): T? = value
    fun tryGetError(): YSError? = error
    fun <U> map(transform: (T) -> U): FileResult<U> = if (error != null) FileResult(null, error) else FileResult(transform(getValue()), null)
    fun <U> flatMap(transform: (T) -> FileResult<U>): FileResult<U> = if (error != null) FileResult(null, error) else transform(getValue())
}
