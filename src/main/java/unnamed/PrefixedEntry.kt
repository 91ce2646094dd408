package unnamed

/**
 * Pairs a key with its raw bytes and also keeps a private order value and prefix.
 */
internal class PrefixedEntry(
    private val orderValue: Long,
    private val prefix: String,
    val key: String,
    val value: ByteArray,
)
