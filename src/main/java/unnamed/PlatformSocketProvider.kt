/*
 * Provides an OkHttp Platform for Android API 29 and above. Its TLS work goes to the first socket
 * adapter that claims a socket. At construction it builds its adapter list, keeping only the
 * adapters that report support. configureTlsExtensions and getSelectedProtocol both search that
 * list for a match. Certificate chain cleaning and cleartext checks go to Android-specific code.
 * Instances are meant to come from buildIfSupported, which gates on the API level.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Build
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.Android10SocketAdapter
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter
import okhttp3.internal.platform.android.ConscryptSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.tls.CertificateChainCleaner

class PlatformSocketProvider : Platform() {
    /**
     * listOfNotNull drops the Android 10 adapter when its builder returns null. Order matters
     * because find takes the first matching adapter, so a platform adapter wins over the
     * provider-based ones.
     */
    private val socketAdapters = listOfNotNull(
        Android10SocketAdapter.buildIfSupported(),
        DeferredSocketAdapter(AndroidSocketAdapter.playProviderFactory),
        DeferredSocketAdapter(ConscryptSocketAdapter.factory),
        DeferredSocketAdapter(BouncyCastleSocketAdapter.factory)
    ).filter { it.isSupported() }

    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
        // Falls back to the base cleaner when the Android chain cleaner cannot be built.
        return AndroidCertificateChainCleaner.buildIfSupported(trustManager)
            ?: super.buildCertificateChainCleaner(trustManager)
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // When no adapter matches the socket, no TLS extensions are configured.
        socketAdapters.find { it.matchesSocket(sslSocket) }?.configureTlsExtensions(
            sslSocket, hostname, protocols
        )
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // When no adapter matches the socket, this returns null, meaning no protocol was reported.
        return socketAdapters.find { it.matchesSocket(sslSocket) }?.getSelectedProtocol(sslSocket)
    }

    /**
     * The lint suppression relies on buildIfSupported creating instances only at API 29 or higher.
     */
    @SuppressLint("NewApi")
    override fun isCleartextTrafficPermitted(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }

    companion object {
        /**
         * Computed once when the class loads; needs API 29 or higher and Platform.isAndroid.
         */
        private val supported: Boolean = Platform.isAndroid && Build.VERSION.SDK_INT >= 29

        fun isSupported(): Boolean = supported

        fun buildIfSupported(): Platform? {
            // Below API 29 or off Android this returns null, and the caller must choose another
            // Platform.
            return if (isSupported()) PlatformSocketProvider() else null
        }
    }
}
