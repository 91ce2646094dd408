/*
 * Lets the Android platform trust manager check a server's certificate chain for a hostname,
 * through OkHttp's CertificateChainCleaner. buildIfSupported wraps the trust manager in
 * X509TrustManagerExtensions, and clean passes the chain to those extensions and returns the chain
 * they give back. Equality and hashing both depend only on the identity of the trust manager
 * object.
 */
package unnamed

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.CertificateChainCleaner

/**
 * A chain cleaner that validates certificate chains through [X509TrustManagerExtensions].
 */
internal class AndroidCertificateChainCleaner(
    private val trustManager: X509TrustManager,
    private val extensions: X509TrustManagerExtensions
) : CertificateChainCleaner() {
    @Throws(SSLPeerUnverifiedException::class)
    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
        try {
            @Suppress("UNCHECKED_CAST")
            val certs = (chain as List<X509Certificate>).toTypedArray()
            // The auth type passed is always "RSA", and the chain the platform returns becomes the
            // cleaned result.
            return extensions.checkServerTrusted(certs, "RSA", hostname)
        } catch (e: CertificateException) {
            // The failure is rethrown as SSLPeerUnverifiedException, the only exception clean
            // declares, with the original CertificateException kept as its cause.
            val badCert = SSLPeerUnverifiedException(e.message)
            badCert.initCause(e)
            throw badCert
        }
    }

    override fun equals(`object`: Any?): Boolean {
        // Uses reference equality on the trust manager, which matches hashCode's identityHashCode,
        // so two cleaners built over the same trust manager object compare equal.
        return `object` is AndroidCertificateChainCleaner && `object`.trustManager === trustManager
    }

    override fun hashCode(): Int {
        return System.identityHashCode(trustManager)
    }

    companion object {
        /**
         * Returns a certificate chain cleaner if it's usable for this platform, or null if it isn't
         * usable.
         */
        fun buildIfSupported(trustManager: X509TrustManager): AndroidCertificateChainCleaner? {
            val extensions: X509TrustManagerExtensions?
            try {
                extensions = X509TrustManagerExtensions(trustManager)
            } catch (ignored: IllegalArgumentException) {
                // The extensions constructor throws IllegalArgumentException for a trust manager
                // it cannot wrap, and in that case no cleaner is returned.
                return null
            }

            return AndroidCertificateChainCleaner(trustManager, extensions)
        }
    }
}
