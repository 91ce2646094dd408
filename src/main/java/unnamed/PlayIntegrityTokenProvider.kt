/*
 * Requests Play Integrity tokens for one cloud project and blocks the caller until the token task
 * finishes or times out. The integrity manager is built once from the application context rather
 * than the passed context, and every request reuses it.
 */
package unnamed

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import java.util.concurrent.TimeUnit

class PlayIntegrityTokenProvider(
    context: Context,
    private val cloudProjectNumber: Long,
    private val requestTimeoutMillis: Long,
) {

    private val appContext: Context = context.applicationContext
    private val integrityManager = IntegrityManagerFactory.create(appContext)

    /**
     * Tasks.await blocks and must not run on the main thread; the metadata is sent as the nonce. A
     * failed task surfaces as an ExecutionException, and a timed wait that runs out throws a
     * TimeoutException.
     */
    fun requestToken(requestMetadata: String): String {
        val request = IntegrityTokenRequest.builder()
            .setCloudProjectNumber(cloudProjectNumber)
            .setNonce(requestMetadata)
            .build()

        // A non-positive timeout waits for the token without a limit.
        return if (requestTimeoutMillis > 0) {
            Tasks.await(integrityManager.requestIntegrityToken(request), requestTimeoutMillis, TimeUnit.MILLISECONDS)
        } else {
            Tasks.await(integrityManager.requestIntegrityToken(request))
        }.token()
    }

    private companion object
}
