package unnamed

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object HashUtils {
    /** The MD5 of the parts written one after another, in hex; null when the platform lacks MD5. */
    fun md5(vararg parts: String): String? {
        val digest = try {
            MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            return null
        }
        parts.forEach { digest.update(it.toByteArray(Charsets.UTF_8)) }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
