/*
 * Upload request that turns a response carrying a Throwable error into a result through fromError,
 * and otherwise defers to the base parsing. execute only delegates to super.
 */
package unnamed

import com.yandex.browser.rtm.RTMUploadResult
import java.io.IOException

internal class RtmUploadRequest(
    url: String,
    payload: String,
    network: HttpPoster,
    threadStatsTagDelegate: ThreadStats?
) : HttpUploadRequest(url, payload, network) {
    @Throws(IOException::class)
    override fun execute(): RTMUploadResult {
        return super.execute()
    }

    override fun parseResponse(response: HttpResponse): RTMUploadResult {
        return if (response.error != null && response.error is Throwable) {
            fromError(response.error as Throwable)
        } else {
            super.parseResponse(response)
        }
    }
}
