/*
 * Carries card fields and turns them into a JSON map for a request, writing each key through
 * putStringOptional after normalizing the expiration year.
 */
package unnamed

import com.yandex.xplat.common.MapJsonItem as JsonMap

open class CardDetails(
    val pan: String?,
    private val expiration_year: String?, // format 2099 or 99
    private val expiration_month: String?,
    private val holder_name: String?,
    val cvn: String?
) {

    companion object {
        private var EMPTY = CardDetails(null, null, null, null, null)
    }

    open fun toRequestParams(): JsonMap = JsonMap()
        .putStringOptional("pan", pan)
        .putStringOptional("expiration_year", getFullExpirationYear())
        .putStringOptional("expiration_month", expiration_month)
        .putStringOptional("holder_name", holder_name)
        .putStringOptional("cvn", cvn)

    /**
     * A two-character year gets a "20" prefix, so "99" becomes "2099"; four digits, any other
     * length and null (its length is null) fall to else unchanged.
     */
    private fun getFullExpirationYear(): String? = when (expiration_year?.length) {
        2 -> "20$expiration_year"
        else -> expiration_year
    }
}
