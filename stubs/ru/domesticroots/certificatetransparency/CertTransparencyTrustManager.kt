// Stand-in for the certificate-transparency library's trust manager (ru.domesticroots, not held),
// built by the tree's CertTransparencyTrustBuilder: the library checks the server's certificate
// timestamps against its logs on top of the delegate's chain check. The stand-in holds the
// settings and checks through the delegate alone.
package ru.domesticroots.certificatetransparency

import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager
import ru.domesticroots.certificatetransparency.chaincleaner.CertificateChainCleanerFactory
import ru.domesticroots.certificatetransparency.datasource.DataSource

class CertTransparencyTrustManager(
    private val delegate: X509TrustManager,
    val trustedLogs: List<CtLog>,
    val blockedLogs: List<CtLog>,
    val chainCleanerFactory: CertificateChainCleanerFactory?,
    val logListService: LogListService,
    val logSource: DataSource<*>?,
    val observer: CertTransparencyObserver?,
    val diskCache: DataSource<*>?,
    val failOnError: Boolean,
    val logger: CertTransparencyLogger?,
) : X509TrustManager {
    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) =
        delegate.checkClientTrusted(chain, authType)

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) =
        delegate.checkServerTrusted(chain, authType)

    override fun getAcceptedIssuers(): Array<X509Certificate> = delegate.acceptedIssuers
}
