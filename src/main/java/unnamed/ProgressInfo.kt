/*
 * Holds a private active flag and a public total amount.
 */
package unnamed

class ProgressInfo(
    private val active: Boolean,
    val total: Double
)
