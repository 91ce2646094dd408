// Stand-in for the RTM library's upload helpers (the maker's library, not in the tree): the HTTP client and the upload request.
// The RTM host is not reachable here, so the client's posts fail as a transport failure does.
package unnamed

import java.io.IOException

internal fun createHttpClient(interceptor: RequestInterceptor? = null): HttpPoster = object : HttpPoster {
    override fun post(url: String, payload: String): HttpResponse = throw IOException("$url is not reachable")
}

internal fun createUploadRequest(url: String, payload: String, network: HttpPoster, threadStats: ThreadStats?): RtmUploadRequest =
    RtmUploadRequest(url, payload, network, threadStats)
