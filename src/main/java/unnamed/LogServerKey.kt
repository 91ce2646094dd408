/*
 * Pairs a public key with an optional validity limit and keeps the result of key.sha256() as
 * keyBytes.
 */
package unnamed

import java.security.PublicKey

class LogServerKey(val key: PublicKey, val validUntil: Long?) {
    val keyBytes: ByteArray = key.sha256()

    /**
     * Equality and hashCode use only key and validUntil. keyBytes is ignored, since it derives
     * from key.
     */
    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogServerKey) return false

        if (key != other.key) return false
        if (validUntil != other.validUntil) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + (validUntil?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LogServer(key=$key, validUntil=$validUntil)"
    }

    companion object
}
