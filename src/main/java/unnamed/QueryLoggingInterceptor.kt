package unnamed

import android.util.Log
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/** Writes the messenger's queries (those to its API host) to the log, one formatted line each. */
class QueryLoggingInterceptor(
    private val hosts: HostUrls,
    private val formatter: QueryLogFormatter,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.url.host != hosts.apiHost) return chain.proceed(request)
        val start = System.nanoTime()
        val response = chain.proceed(request)
        Log.d(TAG, formatter.format(request, response, TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)))
        return response
    }

    private companion object {
        const val TAG = "Query"
    }
}
