// Stand-in for the RTM library's HttpUploadRequest (the maker's library, not in the tree): posts the payload and turns the response into a result.
package unnamed

import com.yandex.browser.rtm.RTMUploadResult
import java.io.IOException

internal open class HttpUploadRequest(
    private val url: String,
    private val payload: String,
    private val network: HttpPoster,
) {
    @Throws(IOException::class)
    open fun execute(): RTMUploadResult = parseResponse(network.post(url, payload))

    open fun parseResponse(response: HttpResponse): RTMUploadResult = RTMUploadResult(response.error)

    protected fun fromError(error: Throwable): RTMUploadResult = RtmUploadResults.fromThrowable(error)
}
