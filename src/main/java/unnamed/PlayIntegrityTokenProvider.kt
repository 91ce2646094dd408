package unnamed

import android.content.Context
import java.util.concurrent.TimeUnit

class PlayIntegrityTokenProvider(
    context: Context,
    private val cloudProjectNumber: Long,
    private val requestTimeoutMillis: Long,
) : IntegrityTokenSource {

    /**
     * Keeping the application context stops the provider from holding on to an activity.
     */
    private val appContext: Context = context.applicationContext
    private val integrityManager = IntegrityManagers.create(appContext)

    override fun requestToken(requestMetadata: String): String {
        // A fresh request with the project number and metadata is built on every call.
        val request = com.google.android.play.core.integrity.a.a()
            .b(cloudProjectNumber)
            .c(requestMetadata)
            .a()

        // A non-positive timeout waits for the token without a limit.
        return if (requestTimeoutMillis > 0) {
            // A positive timeout bounds the wait, e.g. 5000 allows at most five seconds.
            TaskResults.await(integrityManager.requestIntegrityToken(request), requestTimeoutMillis, TimeUnit.MILLISECONDS)
        } else {
            TaskResults.await(integrityManager.requestIntegrityToken(request))
        }.a()
    }

    private companion object
}
