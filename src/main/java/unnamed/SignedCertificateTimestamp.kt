/*
 * Holds one signed certificate timestamp: version, log id, timestamp, signature and raw extension
 * bytes. equals, hashCode and toString are written by hand because extensions is a ByteArray,
 * whose default equality compares identity, not contents.
 */
package unnamed


import ru.domesticroots.certificatetransparency.internal.verifier.model.DigitallySigned
import ru.domesticroots.certificatetransparency.internal.verifier.model.Version

class SignedCertificateTimestamp(
    val sctVersion: Version,
    val logId: LogId,
    val timestamp: Long,
    val signature: DigitallySigned,
    val extensions: ByteArray
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only instances of exactly this class can be equal.
        if (javaClass != other?.javaClass) return false

        other as SignedCertificateTimestamp

        if (sctVersion != other.sctVersion) return false
        if (logId != other.logId) return false
        if (timestamp != other.timestamp) return false
        if (signature != other.signature) return false
        // contentEquals compares bytes, so two separately parsed instances with identical
        // extensions are equal.
        if (!extensions.contentEquals(other.extensions)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sctVersion.hashCode()
        result = 31 * result + logId.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + signature.hashCode()
        // contentHashCode keeps hashing consistent with the content-based equals.
        result = 31 * result + extensions.contentHashCode()
        return result
    }

    override fun toString(): String {
        // logId is printed under the label "id".
        return "SignedCertificateTimestamp(sctVersion=$sctVersion, id=$logId, timestamp=$timestamp, signature=$signature, extensions=${extensions.contentToString()})"
    }
}
