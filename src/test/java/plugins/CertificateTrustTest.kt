/*
 * Builds the trust manager and socket factory from the application and checks them against two
 * X.509 certificates. One is read from the app's certificate provider; the other is loaded from
 * test resources. The shipped certificate passes the server check and is listed among the accepted
 * issuers. The other one makes the check throw CertificateException.
 */
package plugins

import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.CertificateProvider
import unnamed.SslFactories

/**
 * The custom trust chain (`SslFactories`, called by nothing in the app): the app's raw certificate
 * (a self-signed stand-in, see README) is trusted besides the system's; another one is refused.
 */
@RunWith(RobolectricTestRunner::class)
class CertificateTrustTest {

    /**
     * Parses the given bytes into an X.509 certificate using the standard factory.
     */
    private fun certificate(bytes: ByteArray): X509Certificate =
        CertificateFactory.getInstance("X.509").generateCertificate(bytes.inputStream()) as X509Certificate

    @Test
    fun trustsTheShippedCertificateOnly() {
        val app = RuntimeEnvironment.getApplication()
        val trustManager = SslFactories.createTrustManagerForContext(app)
        // `single()!!` requires the provider to yield exactly one non-null chunk.
        val shipped = certificate(CertificateProvider(app).byteChunks.single()!!)
        trustManager.checkServerTrusted(arrayOf(shipped), "RSA")
        assertTrue(trustManager.acceptedIssuers.contains(shipped))

        val other = certificate(javaClass.getResourceAsStream("/plugins/other_certificate.pem")!!.readBytes())
        // runCatching turns the expected throw into a value so its type can be checked.
        val refused = runCatching { trustManager.checkServerTrusted(arrayOf(other), "RSA") }.exceptionOrNull()
        assertTrue(refused is CertificateException)
        assertNotNull(SslFactories.createSocketFactory(app))
    }
}
