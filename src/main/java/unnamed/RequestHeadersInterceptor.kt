/*
 * Request interceptor that rebuilds each outgoing request with the same method, path, params, URL
 * extras and encoding. It adds a force-CVV header when the constructor flag is set, and returns
 * the result as an already resolved promise.
 */
package unnamed

import com.yandex.xplat.common.MapJsonItem
import com.yandex.xplat.common.resolve

public open class RequestHeadersInterceptor(
    private val forceCvv: Boolean
) : RequestInterceptor {
    private fun addForceCvvHeader(headersExtra: MapJsonItem): MapJsonItem {
        if (forceCvv) {
            // putInt writes into the map it is given, and that same map is returned.
            headersExtra.putInt("X-SDK-Force-CVV", 1)
        }
        return headersExtra
    }

    override fun intercept(originalRequest: HttpRequest): Promise<HttpRequest> {
        return resolve(
            RequestData(originalRequest.method(), originalRequest.targetPath(), originalRequest.params(),
                originalRequest.urlExtra(),
                addForceCvvHeader(originalRequest.headersExtra()), originalRequest.encoding()))
    }
}
