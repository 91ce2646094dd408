/*
 * Convenience overloads build a TTypedCallbackRequest from plain arguments and hand it to the
 * interface method. The message overload packs the proto into an AnyMessage, encodes it to bytes
 * and calls the ByteString overload. That overload fills the request's payload, analytics module
 * and request params. By default a call is parallel, with speech output and listening disabled,
 * unless the caller overrides these.
 */
package com.yandex.quark.platform.utils.typedcallback

import com.squareup.wire.AnyMessage
import com.squareup.wire.Message
import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.utils.Result

import okio.ByteString

import ru.yandex.alice.protos.api.request_parts.platform.utils.TAnalyticsTrackingModule
import ru.yandex.alice.protos.api.request_parts.platform.utils.TRequestParams
import ru.yandex.alice.protos.api.typed_callbacks.platform.utils.TTypedCallbackRequest

/**
 * Те же аргументы что и у TTypedCallbackRequest с дефолтными значениями
 *
 * @see TypedCallbackDirectiveFactory
 */
@InternalApi
public fun TypedCallbackDirectiveFactory.createTypedCallbackDirective(
    /**
     * То же самое что serialized_payload в TTypedCallbackRequest, но только упакованное
     */
    typedCallbackProto: Message<*, *>,
    purpose: String,
    origin: TAnalyticsTrackingModule.EOrigin,
    isParallel: Boolean = true,
    isParallelForIOSDK: Boolean = false,
    disableOutputSpeech: Boolean = true,
    disableShouldListen: Boolean = true
): Result<ByteArray, TypedCallbackError> {
    // Packing wraps the message together with its type URL, so the receiver can tell which message
    // type the payload bytes hold.
    return createTypedCallbackDirective(
        typedCallback = AnyMessage.pack(typedCallbackProto).encodeByteString(),
        purpose = purpose,
        origin = origin,
        isParallel = isParallel,
        isParallelForIOSDK = isParallelForIOSDK,
        disableOutputSpeech = disableOutputSpeech,
        disableShouldListen = disableShouldListen
    )
}

/**
 * Те же аргументы что и у TTypedCallbackRequest с дефолтными значениями
 *
 * @see TypedCallbackDirectiveFactory
 */
@InternalApi
public fun TypedCallbackDirectiveFactory.createTypedCallbackDirective(
    /**
     * То же самое что serialized_payload в TTypedCallbackRequest
     */
    typedCallback: ByteString,
    purpose: String,
    origin: TAnalyticsTrackingModule.EOrigin,
    isParallel: Boolean = true,
    isParallelForIOSDK: Boolean = false,
    disableOutputSpeech: Boolean = true,
    disableShouldListen: Boolean = true
): Result<ByteArray, TypedCallbackError> {
    // Argument names differ from the proto fields: purpose becomes analytics_module.name,
    // disableOutputSpeech becomes no_voice_response and disableShouldListen becomes
    // server_dont_listen. isParallelForIOSDK is not stored in the request and goes to the factory
    // separately.
    return createTypedCallbackDirective(
        typedCallbackRequest = TTypedCallbackRequest(
            serialized_payload = typedCallback,
            analytics_module = TAnalyticsTrackingModule(
                origin = origin,
                name = purpose
            ),
            request_params = TRequestParams(
                no_voice_response = disableOutputSpeech,
                server_dont_listen = disableShouldListen,
                is_parallel = isParallel
            )
        ),
        isParallelForIOSDK = isParallelForIOSDK
    )
}
