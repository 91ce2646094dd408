/*
 * Copies every field of an outgoing request into a new RequestData unchanged, except for the extra
 * headers, which gain a "Webauth-Authorization: OAuth <token>" entry when a token is set.
 */
package unnamed

import com.yandex.xplat.common.MapJsonItem
import com.yandex.xplat.common.resolve

open class AuthInterceptor(private val token: String?): RequestInterceptor {
    override fun intercept(originalRequest: HttpRequest): Promise<HttpRequest> {
        return resolve(
            RequestData(
                originalRequest.method(),
                originalRequest.targetPath(),
                originalRequest.params(),
                originalRequest.urlExtra(),
                addAuthHeader(originalRequest.headersExtra()),
                originalRequest.encoding()
            )
        )
    }

    private fun addAuthHeader(headers: MapJsonItem): MapJsonItem {
        // With a null token the headers are returned as they are, and the request goes out without
        // auth.
        val token = token ?: return headers
        return headers.putString("Webauth-Authorization", "OAuth $token")
    }
}
