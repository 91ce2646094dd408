package unnamed

import java.security.SecureRandom
import kotlin.random.asKotlinRandom

object PkceVerifier {

  /** Generates a verifier of length 43..128 per RFC 7636. */
  @JvmStatic
  fun generate(): String {
    // Wrapped so Kotlin's random() extensions draw from SecureRandom.
    val random = SecureRandom().asKotlinRandom()
    // The upper bound of nextInt is exclusive, so 128 + 1 keeps 128 reachable.
    val length = random.nextInt(43, 128 + 1) // [43..128]
    // RFC 7636 allowed characters: unreserved = A-Z a-z 0-9 - . _ ~
    val chars = ('a'..'z') + ('A'..'Z') + ('0'..'9') + '-' + '.' + '_' + '~'
    return buildString(length) {
      repeat(length) {
        append(chars.random(random))
      }
    }
  }

  /** Quick sanity validator. */
  @JvmStatic
  fun isValid(codeVerifier: String?): Boolean {
    if (codeVerifier.isNullOrEmpty()) return false
    if (codeVerifier.length !in 43..128) return false
    // Same 66-character set that generate() draws from.
    return codeVerifier.matches(Regex("^[-._~A-Za-z0-9]+$"))
  }
}
