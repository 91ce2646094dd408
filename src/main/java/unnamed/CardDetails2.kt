/*
 * Holds pan, expiry month and year, and optional holder_name and cvn.
 */
package unnamed

open class CardDetails(
    val pan: String,
    val expiration_month: String,
    val expiration_year: String,
    val holder_name: String?,
    val cvn: String?
)
