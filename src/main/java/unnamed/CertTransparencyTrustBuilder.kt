package unnamed

import javax.net.ssl.X509TrustManager

import ru.domesticroots.certificatetransparency.CertTransparencyLogger
import ru.domesticroots.certificatetransparency.CertTransparencyObserver
import ru.domesticroots.certificatetransparency.CertTransparencyTrustManager
import ru.domesticroots.certificatetransparency.CtLog
import ru.domesticroots.certificatetransparency.LogListService
import ru.domesticroots.certificatetransparency.chaincleaner.CertificateChainCleanerFactory
import ru.domesticroots.certificatetransparency.datasource.DataSource

class CertTransparencyTrustBuilder internal constructor(
    private val delegate: X509TrustManager,
    private var logListService: LogListService
) {
    private val trustedLogs = mutableSetOf<CtLog>()
    private val blockedLogs = mutableSetOf<CtLog>()
    /**
     * Left null unless set; build passes null through as is.
     */
    private var chainCleanerFactory: CertificateChainCleanerFactory? = null
    private var logSource: DataSource<ServersResult>? = null
    private var observer: CertTransparencyObserver? = null
    /**
     * These public properties and the matching with* methods set the same fields; either may be
     * used.
     */
    var diskCache: CertificateDataSource? = null
    /**
     * Defaults to true unless changed before build.
     */
    var failOnError = true
    var logger: CertTransparencyLogger? = null

    @Suppress("WeakerAccess")
    fun build(): X509TrustManager {
        return CertTransparencyTrustManager(
            delegate = delegate,
            trustedLogs = trustedLogs.toList(),
            blockedLogs = blockedLogs.toList(),
            chainCleanerFactory = chainCleanerFactory,
            logListService = logListService,
            logSource = logSource,
            observer = observer,
            diskCache = diskCache,
            failOnError = failOnError,
            logger = logger
        )
    }

    /**
     * Sets disk cache for [CertTransparencyTrustManager].
     *
     * @param diskCache The disk cache implementation.
     * @return Builder instance for further customization.
     */
    @Suppress("WeakerAccess")
    fun withDiskCache(diskCache: CertificateDataSource): CertTransparencyTrustBuilder {
        this.diskCache = diskCache
        return this
    }

    /**
     * Specifies whether error situations are treated as failures.
     *
     * By default, failOnError is true.
     *
     * @param failOnError Specifies if the error situations should recognized as failures.
     * @return Builder instance for further customization.
     */
    @Suppress("WeakerAccess")
    fun withFailOnError(failOnError: Boolean): CertTransparencyTrustBuilder {
        this.failOnError = failOnError
        return this
    }

    /**
     * Sets the logger for [CertTransparencyTrustManager].
     *
     * @param logger Logger implementation.
     * @return Builder instance for further customization.
     */
    @Suppress("WeakerAccess")
    fun withLogger(logger: CertTransparencyLogger): CertTransparencyTrustBuilder {
        this.logger = logger
        return this
    }
}
