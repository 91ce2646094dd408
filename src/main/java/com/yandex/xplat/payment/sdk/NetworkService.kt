package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.JsonItem
import com.yandex.xplat.common.NetworkError
import com.yandex.xplat.common.YSError
import com.yandex.xplat.common.reject
import com.yandex.xplat.common.resolve
import unnamed.FileResult
import unnamed.HttpNetwork
import unnamed.HttpRequest
import unnamed.ItemCodec
import unnamed.Promise
import unnamed.RequestData
import unnamed.RequestInterceptor

enum class NetworkServiceRetryingStrategy { noRetry, retryOnce }

/** Decides whether a failed call may be tried again (after whatever the processor did). */
interface NetworkServiceErrorProcessor {
    fun shouldRetry(error: YSError): Promise<Boolean>
}

/**
 * Sends requests through the network and decodes the replies; a reply whose status is not
 * "success" is an error too. With retryOnce a failure is tried once more if the error processor
 * agrees.
 */
open class NetworkService(
    private val network: HttpNetwork,
    private val serializer: ItemCodec,
    private val errorProcessor: NetworkServiceErrorProcessor,
) {
    fun <T> execute(request: HttpRequest, decoder: (JsonItem) -> FileResult<T>, strategy: NetworkServiceRetryingStrategy): Promise<T> {
        val first = send(request, decoder)
        if (strategy == NetworkServiceRetryingStrategy.noRetry) return first
        return first.recover { error ->
            errorProcessor.shouldRetry(error).flatMap { retry -> if (retry) send(request, decoder) else reject(error) }
        }
    }

    private fun <T> send(request: HttpRequest, decoder: (JsonItem) -> FileResult<T>): Promise<T> =
        network.execute(request).flatMap { item ->
            val decoded = decoder(item)
            if (decoded.isError()) reject(decoded.getError()) else resolve(decoded.getValue())
        }
}

/**
 * On 401 the payer's exchanged token is dropped and the call may be tried again with a fresh one;
 * other errors are final.
 */
class MobileBackendErrorProcessor(private val dropToken: () -> Promise<Boolean>) : NetworkServiceErrorProcessor {
    override fun shouldRetry(error: YSError): Promise<Boolean> =
        if (error is NetworkError && error.code == 401) dropToken() else resolve(false)
}

/** Adds the service token, the payer's OAuth token and uid, and the device id to each call. */
class MobileBackendNetworkInterceptor(
    private val authorization: () -> Promise<Authorization?>,
    private val serviceToken: String,
    private val deviceId: String?,
) : RequestInterceptor {
    override fun intercept(originalRequest: HttpRequest): Promise<HttpRequest> =
        authorization().map { auth ->
            val headers = originalRequest.headersExtra()
            headers.putString("X-Service-Token", serviceToken)
            if (auth != null) {
                headers.putString("Authorization", "OAuth ${auth.oauthToken}")
                headers.putString("X-Uid", auth.uid)
            }
            if (deviceId != null) headers.putString("X-Device-Id", deviceId)
            RequestData(originalRequest.method(), originalRequest.targetPath(), originalRequest.params(), originalRequest.urlExtra(), headers, originalRequest.encoding())
        }
}

/**
 * Repeats a backend call once more when it fails with a network error (not a backend answer), and
 * logs the retry under the event name.
 */
fun <T> withRetryLogic(eventName: String, eventReporter: unnamed.PaymentEventReporter, call: () -> Promise<T>): Promise<T> =
    call().recover { error ->
        if (error is NetworkError) reject(error)
        else {
            unnamed.PaymentSdkLogger.log("$eventName failed, retrying: ${error.message}")
            call()
        }
    }
