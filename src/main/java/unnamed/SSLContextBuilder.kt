package unnamed

import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

/** A TLS context that checks servers with the given trust manager (no client key). */
class SSLContextBuilder(private val trustManager: X509TrustManager) {

    fun build(): SSLContext {
        val context = SSLContext.getInstance("TLS")
        context.init(null, arrayOf(trustManager), SecureRandom())
        return context
    }
}
