/*
 * Exposes one fixed byte string, decoded from hex once and shared by every read.
 */
package unnamed

import okio.ByteString.Companion.decodeHex

import okio.ByteString

private val CONSTANT_BYTES: ByteString = "000000ffff".decodeHex()

val constantBytes: ByteString
    get() = CONSTANT_BYTES
