package unnamed

import android.annotation.SuppressLint
import android.os.Build
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol

class PlatformSocketProvider : TlsProvider() {
    /**
     * Adapters without ALPN support are dropped; list order decides which adapter wins when
     * several support one socket.
     */
    private val socketAdapters = listOf(
        AndroidSocketAdapter.buildIfSupported(),
        DelegatingSslSocketAdapter(Platform.platform()),
        DelegatingSslSocketAdapter(ConscryptSocketAdapter.buildIfSupported()),
        DelegatingSslSocketAdapter(BouncyCastleAlpnPlatform.buildIfSupported())
    ).filter { it.isAlpnSupported() }

    override fun buildTrustRootIndex(trustManager: X509TrustManager): TrustRootIndex {
        // Falls back to the base index when the Android chain cleaner cannot be built.
        return AndroidCertificateChainCleaner.buildIfSupported(trustManager)
            ?: super.buildTrustRootIndex(trustManager)
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // With no supporting adapter, no TLS extensions are set and getSelectedProtocol returns
        // null.
        socketAdapters.find { it.isSupported(sslSocket) }?.configureProtocols(
            sslSocket, hostname, protocols
        )
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return socketAdapters.find { it.isSupported(sslSocket) }?.selectProtocol(sslSocket)
    }

    @SuppressLint("NewApi")
    override fun isCleartextTrafficPermitted(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }

    companion object {
        /**
         * Computed once when the class loads; needs API 29 or higher and TlsProvider.isEnabled().
         */
        private val supported: Boolean = TlsProvider.isEnabled() && Build.VERSION.SDK_INT >= 29

        fun isSupported(): Boolean = supported

        fun buildIfSupported(): TlsProvider? {
            return if (isSupported()) PlatformSocketProvider() else null
        }
    }
}
