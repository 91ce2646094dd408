/*
 * Contract for turning network responses into payment errors: parsing a JSON error body, building
 * an error from a body and a status code, normalizing an error, and choosing a retry strategy
 * through a promise.
 */
package unnamed

import com.yandex.xplat.payment.sdk.NetworkServiceError
import com.yandex.xplat.payment.sdk.NetworkServiceRetryingStrategy

internal interface NetworkServiceErrorMapper {
    fun parseErrorBody(body: com.yandex.xplat.common.JsonItem?): NetworkServiceError?

    fun normalizeError(error: NetworkServiceError?): NetworkServiceError?

    fun getRetryingStrategy(error: NetworkServiceError?): Promise<NetworkServiceRetryingStrategy?>?

    fun createError(errorBody: com.yandex.xplat.common.JsonItem?, code: Int): NetworkServiceError?
}
