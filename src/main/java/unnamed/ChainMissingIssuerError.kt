/*
 * Singleton parse failure whose text reports a precertificate chain that lacks its issuer.
 */
package unnamed

internal object ChainMissingIssuerError : ParseResult.ParseFailure() {
    override fun toString(): String =
        "Chain with PreCertificate signed by PreCertificate Signing Cert must contain issuer"
}
