package unnamed

import java.security.PublicKey

import okio.ByteString

/**
 * SHA-256 of the key's full encoded form; the result is always 32 bytes.
 */
fun PublicKey.sha256(): ByteArray {
    return ByteString.of(encoded, 0, encoded.size).sha256().toByteArray()
}
