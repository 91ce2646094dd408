package unnamed

import okio.ByteString

/**
 * Built once when the file loads; every read of constantBytes returns this same instance.
 */
private val CONSTANT_BYTES: ByteString = ByteString.c.b("000000ffff")

val constantBytes: ByteString
    get() = CONSTANT_BYTES
