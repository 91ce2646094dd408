/*
 * Returns the SHA-256 digest of a public key's encoded bytes, via Okio.
 */
package unnamed

import okio.ByteString.Companion.toByteString

import java.security.PublicKey

import okio.ByteString

fun PublicKey.sha256(): ByteArray {
    return encoded.toByteString(0, encoded.size).sha256().toByteArray()
}
