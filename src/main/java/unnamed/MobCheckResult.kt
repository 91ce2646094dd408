/*
 * Holds the outcome of a check plus a flag for ignoring DNS.
 */
package unnamed

data class MobCheckResult(
    val ok: Boolean,
    val ignoreDns: Boolean,
)
