/*
 * Fetches the log list and then its signature, and wraps both in a Loaded value. A failure at
 * either step returns an empty or error result for that step instead of throwing.
 */
package unnamed

import ru.domesticroots.certificatetransparency.datasource.DataSource

class LogListDataSource(
    private val logListService: LogListService,
) : DataSource<LogListValue> {

    /**
     * Only a fully loaded value counts as valid, so the empty and error results do not.
     */
    override suspend fun isValid(value: LogListValue) = value is LogListValue.Loaded

    override suspend fun get(): LogListValue {
        val tree = try {
            logListService.getLogList()
        } catch (ex: Exception) {
            return when {
                // Exceptions that isIgnorable accepts give an empty result, and any other
                // exception is kept in an error result.
                ex.isIgnorable() -> LogListEmptyResult
                else -> LogListErrorResult(ex)
            }
        }

        val byteArrayLog = try {
            // The signature is requested only after the log list has been fetched.
            logListService.getLogListSignature()
        } catch (ex: Exception) {
            return when {
                ex.isIgnorable() -> SignatureEmptyResult
                else -> SignatureErrorResult(ex)
            }
        }

        return LogListValue.Loaded(tree, byteArrayLog)
    }

    /**
     * Writing is a no-op, so this source is read-only.
     */
    override suspend fun set(value: LogListValue) = Unit
}
