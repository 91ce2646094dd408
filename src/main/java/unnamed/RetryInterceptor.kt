package unnamed

import com.yandex.payment.sdk.core.utils.q
import com.yandex.xplat.xflags.AnyFlag
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Response

class RetryInterceptor : NetworkInterceptor {

    private val retryEnabled: Boolean

    init {
        // the result is not used here
        RetryGate.instance.canRetry()
        // The flag is read once per instance, so later flag changes do not affect it. Only a
        // String value equal to "true" counts as enabled.
        val flag: AnyFlag? = com.yandex.xplat.xflags.m.b.a().b("retryBackgroundPolling")
        val value = flag?.c() as? String
        retryEnabled = q(value?.let { it == "true" })
    }

    /**
     * Each retry waits 500 ms on the calling thread and then goes back through proceed. Retries
     * continue until the flag is off or canRetry returns false, and then the last exception is
     * thrown.
     */
    private fun retryOnException(chain: NetworkInterceptor.Chain, e: Exception): Response {
        if (!retryEnabled ||
            !RetryGate.instance.canRetry()
        ) {
            throw e
        }

        Thread.sleep(500)
        return proceed(chain)
    }

    private fun proceed(chain: NetworkInterceptor.Chain): Response {
        // Only these three exception types are retried. Any other failure propagates at once.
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

    override fun intercept(chain: NetworkInterceptor.Chain): Response {
        return proceed(chain)
    }

    companion object
}
