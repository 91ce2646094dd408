/*
 * Adds an X-USER-UUID header to outgoing requests that lack one. It asks the supplied provider for
 * the UUID, then rebuilds the request with the same method, path, params, URL extras and encoding.
 * A request that already carries the header is resolved unchanged without calling the provider.
 */
package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.MapJsonItem
import com.yandex.xplat.common.resolve
import unnamed.HttpRequest
import unnamed.Promise
import unnamed.RequestData
import unnamed.RequestInterceptor

internal class UserUuidInterceptor(
    private val uuidProvider: () -> Promise<String?>
) : RequestInterceptor {
    override fun intercept(originalRequest: HttpRequest): Promise<HttpRequest> {
        return if (originalRequest.headersExtra().getStringOrNull("X-USER-UUID") == null) {
            uuidProvider.invoke().then(
                {
                    RequestData(
                        originalRequest.method(),
                        originalRequest.targetPath(),
                        originalRequest.params(),
                        originalRequest.urlExtra(),
                        withUserUuid(originalRequest.headersExtra(), it),
                        originalRequest.encoding()
                    )
                },
                // Без UUID запрос уходит как есть
                { reason -> originalRequest }
            )
        } else {
            resolve(originalRequest)
        }
    }

    /**
     * If the provider yields a null UUID, the headers come back without X-USER-UUID, so the
     * rebuilt request goes out without that header.
     */
    private fun withUserUuid(headersExtra: MapJsonItem, uuid: String?): MapJsonItem {
        if (uuid != null) {
            headersExtra.putString("X-USER-UUID", uuid)
        }
        return headersExtra
    }
}
