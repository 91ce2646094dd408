package unnamed

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/** Writes the client's failed requests to the SDK's log: an error status, or no response. */
class ErrorLoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = try {
            chain.proceed(request)
        } catch (e: IOException) {
            Logger.log(TAG, "${request.method} ${request.url} failed", e)
            throw e
        }
        if (!response.isSuccessful) Logger.warn(TAG, "${request.method} ${request.url} -> ${response.code}")
        return response
    }

    private companion object {
        const val TAG = "HttpError"
    }
}
