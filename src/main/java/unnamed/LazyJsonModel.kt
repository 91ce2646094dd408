/*
 * Holds an enabled flag and raw ExperimentLogValue. The subclass's parse runs on the first
 * getParsed call and the result is kept. Any throwable from parse surfaces as a JSONException, and
 * because lazy keeps no value after a failure, the next call parses again.
 */
package unnamed

import org.json.JSONException

abstract class LazyJsonModel<T>(private val enabled: Boolean, private val jsonData: ExperimentLogValue) {
    private val parsedData by lazy {
        try {
            parse(jsonData)
        } catch (e: Throwable) {
            throw JSONException("data not parsed")
        }
    }

    @Throws(JSONException::class)
    fun getParsed() : T = parsedData

    protected abstract fun parse(jsonData: ExperimentLogValue) : T

    open val isEnabled: Boolean get() = enabled
}
