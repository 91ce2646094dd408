/*
 * OkHttp interceptor that retries a request after UnknownHostException, SocketTimeoutException or
 * ConnectException. It waits 500 ms before each retry and retries only while the
 * retryBackgroundPolling flag was "true" at construction and RetryGate allows it.
 */
package unnamed

import com.yandex.payment.sdk.core.utils.orFalse
import com.yandex.xplat.xflags.FlagRegistry
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Response

class RetryInterceptor : Interceptor {

    private val retryEnabled: Boolean

    init {
        // the result is not used here
        RetryGate.instance.canRetry()
        val flag: FlagRegistry.Flag? = FlagRegistry.shared.current().findFlag("retryBackgroundPolling")
        val value = flag?.rawValue() as? String
        // A missing flag, a non-string value, or any string other than "true" disables retries.
        retryEnabled = (value?.let { it == "true" }).orFalse()
    }

    private fun retryOnException(chain: Interceptor.Chain, e: Exception): Response {
        if (!retryEnabled ||
            !RetryGate.instance.canRetry()
        ) {
            throw e
        }

        // This blocks the calling thread. Each retry recurses through proceed, so retries continue
        // until the gate refuses or a call succeeds.
        Thread.sleep(500)
        return proceed(chain)
    }

    /**
     * Other exceptions pass through without a retry.
     */
    private fun proceed(chain: Interceptor.Chain): Response {
        return try {
            chain.proceed(chain.request())
        } catch (e: UnknownHostException) {
            retryOnException(chain, e)
        } catch (e: SocketTimeoutException) {
            retryOnException(chain, e)
        } catch (e: ConnectException) {
            retryOnException(chain, e)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return proceed(chain)
    }

    companion object
}
