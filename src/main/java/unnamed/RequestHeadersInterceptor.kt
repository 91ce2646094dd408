package unnamed

import com.yandex.xplat.common.KromiseKt
import com.yandex.xplat.common.h

public open class RequestHeadersInterceptor(
    private val forceCvv: Boolean
) : RequestInterceptor {
    /**
     * The header is added only when forceCvv is set, and then always with the value 1.
     */
    private fun addForceCvvHeader(headersExtra: h): h {
        if (forceCvv) {
            headersExtra.u("X-SDK-Force-CVV", 1)
        }
        return headersExtra
    }

    /**
     * Method, path, params, URL extras and encoding are copied unchanged. Only the headers may
     * gain the CVV flag.
     */
    override fun intercept(originalRequest: NetworkRequest): Promise<NetworkRequest> {
        return KromiseKt.m(
            RequestData(originalRequest.method(), originalRequest.targetPath(), originalRequest.params(),
                originalRequest.urlExtra(),
                addForceCvvHeader(originalRequest.headersExtra()), originalRequest.encoding()))
    }
}
