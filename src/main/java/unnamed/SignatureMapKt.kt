/*
 * Turns a SignatureStatus into a string-keyed map of its five properties.
 */
package unnamed

fun SignatureStatus.toMap(): Map<String, Any?> = mapOf(
    "isValid" to isValid,
    "packName" to packName,
    "code" to code,
    "sigMd5HexString" to sigMd5HexString,
    "isEnabled" to isEnabled,
)
