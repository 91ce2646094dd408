package unnamed

/**
 * Which GSM cells go into an LBS request: only the registered ones if registeredOnly, none older
 * than maxAgeMs (0 or less: any age), and predicted cells only if includePredicted.
 */
data class CellFilter(
    val registeredOnly: Boolean,
    val maxAgeMs: Long,
    val includePredicted: Boolean,
)
